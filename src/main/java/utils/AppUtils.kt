/*
 * Reads the installed package's version name for the given context through the package manager.
 */
package utils

import android.content.Context

object AppUtils {

    /** 已安装版本的 versionName，取不到时为空串。 */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
