/*
 * Creates a loading dialog with the given cancel rules and message, but leaves showing it to the
 * caller, as BaseFragment does with showDialog.
 */
package com.dalrivio.common.utils

import android.content.Context
import com.lannovo.ui.dialog.LoadingDialog

object LoadingUtils {
    @JvmStatic
    fun showLoading(
        context: Context, message: String?, cancelable: Boolean, canceledOnTouchOutside: Boolean,
        listener: LoadingDialog.OnLoadingListener?
    ): LoadingDialog = LoadingDialog(context, listener).apply {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        setMessage(message)
    }
}
