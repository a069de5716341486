// Stand-in for the XPopup library (com.lxj.xpopup): the options of one popup, set by XPopup.Builder
// or assigned directly (popup.popupInfo = PopupInfo()).
package com.lxj.xpopup.core

class PopupInfo {
    var isDismissOnBackPressed = true
    var isDismissOnTouchOutside = true
}
