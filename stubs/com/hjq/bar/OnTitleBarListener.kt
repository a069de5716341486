// Stand-in for the TitleBar library (com.hjq.bar): clicks on the parts of a TitleBar.
package com.hjq.bar

interface OnTitleBarListener {
    fun onLeftClick()
    fun onTitleClick()
    fun onRightClick()
}
