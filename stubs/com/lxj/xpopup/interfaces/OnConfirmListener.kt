// Stand-in for the XPopup library (com.lxj.xpopup): called when a confirm popup is confirmed.
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}
