/*
 * Hosts a WebView with JavaScript enabled, titled with the "name" extra and loading the "url"
 * extra; both default to empty strings when missing.
 */
package com.lanrorex.lvd.ui.game

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import com.drake.serialize.intent.bundle
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivityGameWebBinding
import com.yslkjgs.azmzwtds.R

/** A game's web page (extras "name" and "url"). */
class GameWebActivity : LBaseActivity<ActivityGameWebBinding>(R.layout.activity_game_web) {

    val name: String by bundle("")

    val url: String by bundle("")

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            titleBar.titleView.text = name
            webGame.settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webGame.webViewClient = WebViewClient()
            webGame.loadUrl(url)
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed when the screen goes away, before the base class's teardown.
        mBinding.webGame.destroy()
        super.onDestroy()
    }
}
