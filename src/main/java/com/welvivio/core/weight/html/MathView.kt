package com.welvivio.core.weight.html

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** WebView that shows the HTML text it is given. */
@SuppressLint("SetJavaScriptEnabled")
class MathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /** Gets the address of a link tapped in the text; while null, links open in the browser. */
    var listener: ((String) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                listener?.invoke(url) ?: try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link.
                }
                return true
            }
        }
    }

    fun setDisplayText(html: String) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
