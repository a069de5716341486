// Stand-in for the XPopup library (com.lxj.xpopup): XPopup.Builder collects the options of one
// popup and hands them to it in asCustom(popup); popup.show() then opens it.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

object XPopup {
    class Builder(context: Context) {
        private val popupInfo = PopupInfo()

        fun dismissOnBackPressed(value: Boolean) = apply { popupInfo.isDismissOnBackPressed = value }
        fun dismissOnTouchOutside(value: Boolean) = apply { popupInfo.isDismissOnTouchOutside = value }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }
    }
}
