// Stand-in for the XPopup library (com.lxj.xpopup): called when a confirm popup is cancelled.
package com.lxj.xpopup.interfaces

fun interface OnCancelListener {
    fun onCancel()
}
