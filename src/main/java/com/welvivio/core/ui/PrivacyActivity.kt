package com.welvivio.core.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welvivio.core.R
import com.welvivio.core.weight.html.MathView

/**
 * Shows one legal page, chosen by the "type" extra: MZSM disclaimer, YHGY user conventions, YHXY
 * user agreement, anything else the privacy policy (YSZC).
 */
class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        val (title, page) = when (intent.getStringExtra("type")) {
            "MZSM" -> "免责声明" to R.raw.core_privacy_mzsm
            "YHGY" -> "用户公约" to R.raw.core_privacy_yhgy
            "YHXY" -> "用户协议" to R.raw.core_privacy_yhxy
            else -> "隐私政策" to R.raw.core_privacy_yszc
        }
        findViewById<TextView>(R.id.privacy_title).text = title
        findViewById<View>(R.id.privacy_back).setOnClickListener { finish() }
        val html = resources.openRawResource(page).bufferedReader().use { it.readText() }
        findViewById<MathView>(R.id.privacy_page).setDisplayText(html)
    }
}
