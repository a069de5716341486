// Stand-in for the XPopup library (com.lxj.xpopup): XPopup.Builder collects the options of one
// popup and hands them to it in asCustom(popup); popup.show() then opens it.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

object XPopup {
    class Builder(private val context: Context) {
        private val popupInfo = PopupInfo()

        fun dismissOnBackPressed(value: Boolean) = apply { popupInfo.isDismissOnBackPressed = value }
        fun dismissOnTouchOutside(value: Boolean) = apply { popupInfo.isDismissOnTouchOutside = value }
        fun hasShadowBg(value: Boolean) = apply { popupInfo.hasShadowBg = value }
        fun isDestroyOnDismiss(value: Boolean) = apply { popupInfo.isDestroyOnDismiss = value }
        fun autoOpenSoftInput(value: Boolean) = apply { popupInfo.autoOpenSoftInput = value }
        fun moveUpToKeyboard(value: Boolean) = apply { popupInfo.isMoveUpToKeyboard = value }
        fun popupWidth(px: Int) = apply { popupInfo.popupWidth = px }
        fun popupHeight(px: Int) = apply { popupInfo.popupHeight = px }
        fun maxWidth(px: Int) = apply { popupInfo.maxWidth = px }
        fun maxHeight(px: Int) = apply { popupInfo.maxHeight = px }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }
    }
}
