/*
 * Binds the drawer's rows once, when it is created. Each tap stores its choice in PlayerSettings,
 * passes it to controlWrapper and marks its group so that only the tapped row is red. On opening,
 * each group's mark is restored from the stored value, and the collect row's state is asked of the
 * listener. The download and cast rows dismiss the drawer before handing off to the listener.
 */
package com.welvivio.video.ui.weight.dialog

import a7.VodControlListener
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.player.PlayerSettings
import com.lxj.xpopup.core.DrawerPopupView
import com.welvivio.video.R
import com.welvivio.video.databinding.DialogSettingBinding
import r6.ControlWrapper

/**
 * The player settings: 收藏 and 下载 (the details page's rows, through [listener]), the picture
 * ratio (kept in [PlayerSettings.playerScreen]), the proxy on or off, the sleep timer (the choice
 * marked, kept in [PlayerSettings.stateText]), the opening and ending lengths to skip, and the cast row.
 */
class SettingDialog(context: Context, private val controlWrapper: ControlWrapper, private val listener: () -> VodControlListener?) :
    DrawerPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_setting

    override fun onCreate() {
        super.onCreate()
        DialogSettingBinding.bind(popupImplView).run {
            // Passing View.NO_ID reads the collect state without toggling it. The row is selected
            // only if the call returns true, so with no listener it shows unselected.
            smallCollect.isSelected = listener()?.clickDetails(View.NO_ID) == true
            llCollect.setOnClickListener { smallCollect.isSelected = listener()?.clickDetails(R.id.ll_collect) == true }
            llDown.setOnClickListener {
                dismiss()
                listener()?.clickDetails(R.id.ll_down)
            }
            // The list position is the value stored in playerScreen: tvDefault 0, tv169 1, through
            // tvCenter 5. Reordering this list changes what the stored values mean.
            val screens = listOf(tvDefault, tv169, tv43, tvMatch, tvOriginal, tvCenter)
            screens.forEachIndexed { index, view ->
                view.setOnClickListener {
                    PlayerSettings.playerScreen = index
                    controlWrapper.fitPicture()
                    mark(screens, view)
                }
            }
            // getOrNull means a stored index outside 0..5 marks no row, and all of them stay
            // black.
            mark(screens, screens.getOrNull(PlayerSettings.playerScreen))
            tvProxyOpen.setOnClickListener { setProxy(true) }
            tvProxyClose.setOnClickListener { setProxy(false) }
            val timers = mapOf(tvNoClose to 0, tvPlay30 to 30, tvPlay60 to 60, tvPlay90 to 90)
            timers.forEach { (view, minutes) ->
                view.setOnClickListener {
                    PlayerSettings.stateText = view.text.toString()
                    controlWrapper.setTimedOff(minutes)
                    mark(timers.keys, view)
                }
            }
            mark(timers.keys, timers.keys.firstOrNull { it.text == PlayerSettings.stateText })
            bindSkipBars(seekT, tvSkipT, seekW, tvSkipW)
            llTp.setOnClickListener {
                dismiss()
                listener()?.cast()
            }
        }
    }

    /**
     * Unlike the other groups, the two proxy rows are never marked, so neither shows which state
     * is active.
     */
    private fun setProxy(enable: Boolean) {
        PlayerSettings.enableProxy = enable
        controlWrapper.setEnableProxy(enable)
    }

    /** Marks [chosen] among [views] in red. */
    private fun mark(views: Collection<TextView>, chosen: TextView?) =
        views.forEach { it.setTextColor(if (it == chosen) Color.RED else Color.BLACK) }
}
