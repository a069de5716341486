/*
 * Shows a screen whose content comes entirely from the activity_video_cast layout; the only
 * behaviour in code is wiring its title bar so the left button closes the activity.
 */
package com.lanrorex.lvd.ui.mine.setting

import android.os.Bundle
import com.welvivio.core.base.BaseActivity
import com.lanrorex.lvd.databinding.ActivityVideoCastBinding
import com.yslkjgs.azmzwtds.R
import com.hjq.bar.OnTitleBarListener

class VideoCastActivity : BaseActivity<ActivityVideoCastBinding>(R.layout.activity_video_cast) {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            // Inside apply, mBinding.titleBar is the same view as titleBar passed to setTitleView
            // above; title and right clicks do nothing.
            mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onTitleClick() {
                }

                override fun onRightClick() {
                }
            })
        }
    }
}
