package com.welvivio.video.ui.weight.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.welvivio.video.R
import com.welvivio.video.databinding.PopupTimedOffBinding

/**
 * The sleep timer ran out: counts down [SECONDS] seconds, then [onStop] stops playback and the
 * popup closes; "继续播放" closes it and playback goes on.
 */
class TimedOffPopup(context: Context, private val onStop: () -> Unit) : CenterPopupView(context) {

    private var time = SECONDS

    private lateinit var binding: PopupTimedOffBinding

    private val tick = object : Runnable {
        override fun run() {
            binding.time = time
            if (time == 0L) {
                onStop()
                dismiss()
            } else {
                time--
                postDelayed(this, 1000)
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_timed_off

    override fun onCreate() {
        super.onCreate()
        binding = PopupTimedOffBinding.bind(popupImplView)
        binding.tvContinue.setOnClickListener { dismiss() }
        post(tick)
    }

    override fun onDismiss() {
        removeCallbacks(tick)
    }

    companion object {
        const val SECONDS = 10L
    }
}
