package com.lanrorex.lvd.ui.player.dialog

import com.lanrorex.lvd.databinding.SendFullDmDialogBinding

// Clears the selected state of the dialog's danmaku selector
class ClearCheckedAction(private val dialog: SendFullDanMuDialog) : () -> Unit {
    /**
     * The cast assumes mBinding is a SendFullDmDialogBinding; any other binding throws
     * ClassCastException.
     */
    override fun invoke() {
        (dialog.mBinding as SendFullDmDialogBinding).checkDmSel.isSelected = false
    }
}
