package com.welvivio.video.ui.weight.dialog

import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import app.player.PlayerSettings
import com.lxj.xpopup.core.DrawerPopupView
import com.welvivio.video.R
import com.welvivio.video.databinding.PopupSkipPtBinding

/**
 * Skipping the opening and the ending of this video's episodes: the switch turns it on, the bars
 * set the lengths (up to 300 s), kept in [PlayerSettings] in ms.
 */
class SkipPtPopup(context: Context) : DrawerPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_skip_pt

    override fun onCreate() {
        super.onCreate()
        PopupSkipPtBinding.bind(popupImplView).run {
            swBottom.isChecked = PlayerSettings.skipPt
            swBottom.setOnCheckedChangeListener { _, checked -> PlayerSettings.skipPt = checked }
            bindSkipBars(seekT, tvSkipT, seekW, tvSkipW)
        }
    }
}

/** The opening and ending bars (up to 300 s) and their labels, on [PlayerSettings]' lengths in ms. */
internal fun bindSkipBars(seekT: SeekBar, tvSkipT: TextView, seekW: SeekBar, tvSkipW: TextView) {
    bindBar(seekT, PlayerSettings.seekPTou) {
        PlayerSettings.seekPTou = it
        tvSkipT.text = "片头 ${it / 1000}秒"
    }
    bindBar(seekW, PlayerSettings.seekPWei) {
        PlayerSettings.seekPWei = it
        tvSkipW.text = "片尾 ${it / 1000}秒"
    }
}

private fun bindBar(bar: SeekBar, value: Int, onValue: (Int) -> Unit) {
    bar.max = 300
    bar.progress = value / 1000
    onValue(value)
    bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onValue(progress * 1000)
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
}
