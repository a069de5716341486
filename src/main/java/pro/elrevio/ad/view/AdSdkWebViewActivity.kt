package pro.elrevio.ad.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

/** Shows a page of an ad (the app's permissions, privacy policy or features) in a WebView. */
class AdSdkWebViewActivity : Activity() {
    companion object {
        private const val EXTRA_URL = "url"

        fun startUrl(context: Context, url: String?) {
            context.startActivity(Intent(context, AdSdkWebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }
}
