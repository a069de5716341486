/*
 * Builds an AlertDialog with sure and cancel buttons but does not show it; the caller does that.
 */
package com.dalrivio.common.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dalrivio.common.R
import com.dalrivio.common.listener.PopupDialogListener

/**
 * Title, message and two buttons: sure calls onDialogSure, cancel calls onDialogCancel.
 */
object OptionsDialog {

    @JvmStatic
    fun create(
        context: Context, title: String?, message: String?, sure: String?, cancel: String?,
        cancelable: Boolean, canceledOnTouchOutside: Boolean, listener: PopupDialogListener?, tag: Any?
    ): AlertDialog {
        // A null button label falls back to the common sure or cancel string, and a null listener
        // makes both buttons only close the dialog.
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(sure ?: context.getString(R.string.common_sure)) { _, _ -> listener?.onDialogSure() }
            .setNegativeButton(cancel ?: context.getString(R.string.common_cancel)) { _, _ -> listener?.onDialogCancel() }
            .setCancelable(cancelable)
            .create()
        // Set on the dialog after create, because the builder offers only setCancelable.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return dialog
    }

    /**
     * Shorter form that passes null labels, so both buttons use the default strings.
     */
    @JvmStatic
    fun create(
        context: Context, title: String?, message: String?,
        cancelable: Boolean, canceledOnTouchOutside: Boolean, listener: PopupDialogListener?, tag: Any? = null
    ): AlertDialog = create(context, title, message, null, null, cancelable, canceledOnTouchOutside, listener, null)
}
