// Stand-in for the XPopup library (com.lxj.xpopup): a popup across the bottom of the window.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class BottomPopupView(context: Context) : BasePopupView(context) {
    override val popupGravity = Gravity.BOTTOM
}
