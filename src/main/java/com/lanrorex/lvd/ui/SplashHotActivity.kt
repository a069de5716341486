/*
 * Shows a splash ad on a hot start and finishes itself once the ad ends or the 6-second countdown
 * fires. Exit depends on canJump: jump() only finishes on its second trigger, so leaving needs
 * both an ad or timer event and the activity being resumed. Without an ad, the first jump() in
 * initView arms canJump and the following onResume finishes.
 */
package com.lanrorex.lvd.ui

import android.os.Bundle
import app.ads.AdConfig
import app.ads.AdController
import app.download.NetworkUtils
import timer.CountdownTimer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivio.core.base.BaseActivity
import com.lanrorex.lvd.databinding.ActivitySplashBinding
import com.yslkjgs.azmzwtds.R
import java.util.concurrent.TimeUnit

class SplashHotActivity :BaseActivity<ActivitySplashBinding>(R.layout.activity_splash){
    var ad: AdController ? = null
    private val internal by lazy { CountdownTimer(6, TimeUnit.SECONDS) }
    private var canJump = false
    override fun initView(bundle: Bundle?) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        internal.attach(requireActivity())
        internal.listeners.add { _, _ ->
            jump()
        }
        if (AdConfig.isSplash) {
            if (!NetworkUtils.isVip()) {
                requestAd()
            } else {
                jump()
            }
        } else {
            jump()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing, for example after an ad click opens another screen, disarms the flag so the
        // next ad callback only re-arms it and onResume performs the exit.
        canJump = false
    }

    override fun onResume() {
        super.onResume()
        if (canJump) jump()
        canJump = true
    }

    private var lastClickTime: Long = 0
    private fun requestAd() {
        if (ad == null) {
            ad = AdController(requireActivity())
        }
        internal.start()
        ad?.showSplash(AdConfig.splashId, mBinding.spContent) {
            internal.cancel()
            val currentTime = System.currentTimeMillis()
            // Callbacks within 500 ms of the previous one are ignored; lastClickTime starts at 0,
            // so the first always passes.
            if (currentTime - lastClickTime >= 500L) {
                jump()
            }
            lastClickTime = currentTime
        }
    }

    private fun jump() {
        if (!canJump) {
            canJump = true
            return
        }
        finish()
    }
}
