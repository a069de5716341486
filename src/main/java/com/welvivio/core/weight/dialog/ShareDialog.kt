package com.welvivio.core.weight.dialog

/**
 * The share sheet of layout share_dialog. Nothing opens it yet; its binding declares the sheet's
 * click handler, typed by [ShareDialogClickListener].
 */
class ShareDialog {
    interface ShareDialogClickListener
}
