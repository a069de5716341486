/*
 * Shows a ruler-style speed picker and reports to an OnSpeedListener only when a seek ends, so
 * values passed while dragging are not reported. The starting value comes from the listener, or 1f
 * when none is set, so setListener must come before init.
 */
package com.dalrivio.veflow.ui.fragment.common

import com.dalrivio.common.base.BaseFragment
import com.dalrivio.veflow.R
import com.dalrivio.veflow.listener.menu.OnSpeedListener
import com.dalrivio.veflow.widget.SeekBarRulerView
import kotlinx.android.synthetic.main.flow_fragment_music_speed.*

class SpeedFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): SpeedFragment {
            return SpeedFragment()
        }
    }

    private var mListener: OnSpeedListener? = null

    override fun init() {
        initView()
    }

    private fun initView() {
        speed.setOnSeekListener(object : SeekBarRulerView.OnSeekListener {
            override fun onSeek(value: Float) {}
            override fun onSeekStart(value: Float) {}
            override fun onSeekEnd(value: Float) {
                mListener?.onChange(value)
            }
        })
        // Posted to the view's message queue, so setValue runs after init returns rather than
        // during it.
        speed.post {
            speed.setValue(if (mListener == null) 1f else mListener!!.getInitValue())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_music_speed
    }

    fun setListener(listener: OnSpeedListener) {
        this.mListener = listener
    }
}
