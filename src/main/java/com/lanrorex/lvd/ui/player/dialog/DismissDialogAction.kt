package com.lanrorex.lvd.ui.player.dialog

// Dismisses the full-screen send-danmaku dialog
class DismissDialogAction(private val dialog: SendFullDanMuDialog) : () -> Unit {
    override fun invoke() {
        // Acts as a plain callback, so the action keeps this dialog instance referenced.
        dialog.dismiss()
    }
}
