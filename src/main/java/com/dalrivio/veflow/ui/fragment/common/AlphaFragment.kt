/*
 * Shows an opacity slider that reports the chosen value to an OnAlphaListener as a fraction of the
 * bar's maximum. setListener must be called before init, because init reads the listener once to
 * place the thumb.
 */
package com.dalrivio.veflow.ui.fragment.common

import android.widget.SeekBar
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.veflow.R
import com.dalrivio.veflow.listener.menu.OnAlphaListener
import kotlinx.android.synthetic.main.flow_fragment_alpha.*

class AlphaFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): AlphaFragment {
            return AlphaFragment()
        }
    }

    private var mListener: OnAlphaListener? = null

    override fun init() {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Progress 25 on a bar whose max is 100 is reported as 0.25. The fromUser
                    // check stops the setProgress call below from echoing back to the listener.
                    mListener?.onChange(progress * 1.0f / seekBar.max)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // With no listener the bar starts full, at 1f times max.
        val progress = if (mListener == null) 1f else mListener!!.getInitValue()
        seekBar.setProgress((progress * seekBar.getMax()).toInt())
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_alpha
    }

    fun setListener(listener: OnAlphaListener) {
        mListener = listener
    }
}
