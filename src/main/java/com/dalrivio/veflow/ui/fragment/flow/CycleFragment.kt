/*
 * Offers three loop modes, Continuous, Bounce and Rewind, as checkable buttons. It reports the
 * tapped one to an OnMenuCycleListener and tells that listener to cancel on back press. The
 * listener must be set before init, since the first checked button is read from its initCycle
 * once.
 */
package com.dalrivio.veflow.ui.fragment.flow

import android.view.View
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.veflow.R
import com.dalrivio.veflow.listener.menu.OnMenuCycleListener
import kotlinx.android.synthetic.main.flow_fragment_cycle.*

class CycleFragment : BaseFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(): CycleFragment {
            return CycleFragment()
        }
    }

    private var mCycleListener: OnMenuCycleListener? = null

    override fun init() {
        initView()
    }

    private fun initView() {
        btnContinuous.setOnClickListener(this)
        btnBounce.setOnClickListener(this)
        btnRewind.setOnClickListener(this)

        // An initCycle of 1 checks Continuous and 2 checks Bounce. Any other value, including null
        // when no listener is set, checks Rewind.
        val type: Int? = mCycleListener?.initCycle
        when (type == 1) {
            true -> btnContinuous.isChecked = true
            else -> {
                when (type == 2) {
                    true -> btnBounce.isChecked = true
                    else -> btnRewind.isChecked = true
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Clicks report Continuous as 0, Bounce as 1 and Rewind as 2. With no listener, clicks are
        // dropped.
        mCycleListener?.let { listener ->
            when (view.id) {
                R.id.btnContinuous -> {
                    listener.onCycleType(0)
                }
                R.id.btnBounce -> {
                    listener.onCycleType(1)
                }
                R.id.btnRewind -> {
                    listener.onCycleType(2)
                }
                else -> {
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_cycle
    }

    fun setListener(listener: OnMenuCycleListener) {
        mCycleListener = listener
    }

    // Returns 0 whether or not a listener is set.
    override fun onBackPressed(): Int {
        mCycleListener?.onCancel()
        return 0
    }
}
