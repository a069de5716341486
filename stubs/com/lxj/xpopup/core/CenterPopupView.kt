// Stand-in for the XPopup library (com.lxj.xpopup): a popup centred in the window, at most 80% of
// the app width.
package com.lxj.xpopup.core

import android.content.Context
import com.lxj.xpopup.util.XPopupUtils

open class CenterPopupView(context: Context) : BasePopupView(context) {
    override fun getMaxWidth(): Int = (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
}
