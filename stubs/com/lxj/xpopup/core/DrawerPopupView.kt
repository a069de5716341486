// Stand-in for the XPopup library (com.lxj.xpopup): a popup along the right edge of the window.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class DrawerPopupView(context: Context) : BasePopupView(context) {
    override val popupGravity = Gravity.END or Gravity.CENTER_VERTICAL
}
