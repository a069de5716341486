/*
 * Callbacks for the two buttons of a confirm dialog.
 */
package com.dalrivio.common.listener

interface PopupDialogListener {
    fun onDialogSure()
    fun onDialogCancel()
}
