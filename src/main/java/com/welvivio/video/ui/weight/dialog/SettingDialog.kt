package com.welvivio.video.ui.weight.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import app.player.PlayerSettings
import com.lxj.xpopup.core.DrawerPopupView
import com.welvivio.video.R
import com.welvivio.video.databinding.DialogSettingBinding
import r6.ControlWrapper

/**
 * The player settings: the proxy on or off, the sleep timer (the choice marked, kept in
 * [PlayerSettings.stateText]), the opening and ending lengths to skip, and the cast row ([onCast]).
 */
class SettingDialog(context: Context, private val controlWrapper: ControlWrapper, private val onCast: () -> Unit) :
    DrawerPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_setting

    override fun onCreate() {
        super.onCreate()
        DialogSettingBinding.bind(popupImplView).run {
            tvProxyOpen.setOnClickListener { setProxy(true) }
            tvProxyClose.setOnClickListener { setProxy(false) }
            val timers = mapOf(tvNoClose to 0, tvPlay30 to 30, tvPlay60 to 60, tvPlay90 to 90)
            timers.forEach { (view, minutes) ->
                view.setOnClickListener {
                    PlayerSettings.stateText = view.text.toString()
                    controlWrapper.setTimedOff(minutes)
                    markTimer(timers.keys)
                }
            }
            markTimer(timers.keys)
            bindSkipBars(seekT, tvSkipT, seekW, tvSkipW)
            llTp.setOnClickListener {
                dismiss()
                onCast()
            }
        }
    }

    private fun setProxy(enable: Boolean) {
        PlayerSettings.enableProxy = enable
        controlWrapper.setEnableProxy(enable)
    }

    private fun markTimer(views: Collection<TextView>) =
        views.forEach { it.setTextColor(if (it.text == PlayerSettings.stateText) Color.RED else Color.BLACK) }
}
