package com.lanrorex.lvd.ui

import android.content.Intent
import android.os.Bundle
import app.ads.AdConfig
import app.ads.AdController
import app.download.AppState
import app.download.NetworkUtils
import app.player.PlayerSettings
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lanrorex.lvd.bean.AppConfigBean
import com.lanrorex.lvd.databinding.ActivitySplashBinding
import com.lxj.xpopup.XPopup
import com.welvivio.core.base.BaseActivity
import com.welvivio.core.weight.dialog.PrivacyPopup
import com.yslkjgs.azmzwtds.R
import config.AppConfig
import kotlinx.coroutines.CancellationException
import prefs.PreferenceDelegate
import request.RequestConfig

/**
 * The launcher (cold start). On the first start the privacy consent comes before anything else:
 * agree stores it and goes on, disagree leaves the app. Then the server config is loaded into
 * AppState, AdConfig and the share settings, the splash ad is shown where AdConfig says so, and
 * MainActivity opens; a failed load opens MainActivity with the defaults.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        if (privacyAgreed) {
            loadConfig()
        } else {
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(PrivacyPopup(this) { agreed ->
                    if (agreed) {
                        privacyAgreed = true
                        loadConfig()
                    } else {
                        finish()
                    }
                })
                .show()
        }
    }

    private fun loadConfig() {
        scopeNetLife {
            val bean = Get<AppConfigBean>(AppConfig.config) { RequestConfig.setupGet(this) }.await()
            AppState.config = bean.config
            AppState.notice = bean.notice
            PlayerSettings.share_url = bean.share_url
            PlayerSettings.share_msg = bean.share_msg
            saveAdConfig(bean.ad)
        }.catch {
            // the defaults stay
        }.finally {
            if (it !is CancellationException) showSplashAd()
        }
    }

    private fun saveAdConfig(ad: AppConfigBean.Ad) {
        AdConfig.isShowAd = ad.isShowAd
        AdConfig.isSplash = ad.isSplash
        AdConfig.isDownReward = ad.isDownReward
        AdConfig.isClingReward = ad.isClingReward
        AdConfig.isPlayerInsert = ad.isPlayerInsert
        AdConfig.isMainInsert = ad.isMainInsert
        AdConfig.isPlayerNative = ad.isPlayerNative
        AdConfig.isHomeNative = ad.isHomeNative
        AdConfig.isMineNative = ad.isMineNative
        AdConfig.isSearchNative = ad.isSearchNative
        AdConfig.playerReward = ad.playerReward
        AdConfig.appId = ad.appId
        AdConfig.appKey = ad.appKey
        AdConfig.splashId = ad.splashId
        AdConfig.nativeId = ad.nativeId
        AdConfig.insertId = ad.insertId
        AdConfig.rewardId = ad.rewardId
        AdConfig.rewardCount = ad.rewardCount
        AdConfig.rewardTime = ad.rewardTime
    }

    private fun showSplashAd() {
        if (AdConfig.isSplash && !NetworkUtils.isVip()) {
            AdController(this).showSplash(AdConfig.splashId, mBinding.spContent) { openMain() }
        } else {
            openMain()
        }
    }

    private fun openMain() {
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        /** Whether the user has agreed to the user agreement and the privacy policy. */
        private var privacyAgreed by PreferenceDelegate(false, Boolean::class.javaObjectType, { "privacy_agreed" }, null)
    }
}
