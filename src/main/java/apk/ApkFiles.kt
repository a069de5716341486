/*
 * Names the update package after its version, checks whether it is already on disk, and hands it
 * to the system installer.
 */
package apk

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.lanrorex.lvd.App
import com.welvivio.core.bean.UpdateBean
import java.io.File

/** 更新包：下载到应用外部文件目录的 apk 文件夹，按版本命名；安装走 FileProvider。 */
object ApkFiles {

    fun downloadDir(bean: UpdateBean): String = File(App.getContext().getExternalFilesDir(null), "apk").absolutePath

    /**
     * Version 2.1 gives update_2.1.apk, so each version has its own file.
     */
    fun downloadName(bean: UpdateBean): String = "update_${bean.version}.apk"

    fun apkFile(bean: UpdateBean): File = File(downloadDir(bean), downloadName(bean))

    fun isDownloaded(bean: UpdateBean): Boolean = apkFile(bean).isFile

    fun install(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI, and NEW_TASK allows starting
            // it from a context that is not an activity.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
