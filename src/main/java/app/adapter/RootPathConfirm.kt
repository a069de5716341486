/*
 * Dialog button listener that reports the directory the path dialog is showing, then closes that
 * dialog.
 */
package app.adapter

import android.content.DialogInterface
import com.lanrorex.lvd.ui.dialog.DownPathDialog

/** 确认以当前浏览的目录作为下载根目录：回调该路径并关闭选择框。 */
class RootPathConfirm(private val dialog: DownPathDialog) : DialogInterface.OnClickListener {
    override fun onClick(alert: DialogInterface?, which: Int) {
        dialog.callback(dialog.downPath)
        dialog.dismiss()
    }
}
