package com.welvivio.core.weight.dialog

/**
 * The side share panel of layout share_right_dialog (full-screen player). Nothing opens it yet; its
 * binding declares the panel's click handler, typed by [ShareRightDialogClickListener].
 */
class ShareRightDialog {
    interface ShareRightDialogClickListener
}
