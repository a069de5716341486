/*
 * Holds whether the send-danmaku popup is showing, starting at false; showOrDismiss sets each
 * change for observers.
 */
package com.lanrorex.lvd.ui.player.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** 发送弹幕弹窗的状态：弹窗是否正在显示。 */
class SendDanMuViewModel : ViewModel() {

    val showing = MutableLiveData(false)

    fun showOrDismiss(show: Boolean) {
        showing.value = show
    }
}
