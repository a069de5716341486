// Stand-in for the XPopup library (com.lxj.xpopup): the options of one popup, set by XPopup.Builder
// or assigned directly (popup.popupInfo = PopupInfo()). Sizes are pixels; 0 leaves the layout's own.
package com.lxj.xpopup.core

class PopupInfo {
    var isDismissOnBackPressed = true
    var isDismissOnTouchOutside = true
    var hasShadowBg = true
    var isDestroyOnDismiss = false
    var autoOpenSoftInput = false
    var isMoveUpToKeyboard = true
    var popupWidth = 0
    var popupHeight = 0
    var maxWidth = 0
    var maxHeight = 0
}
