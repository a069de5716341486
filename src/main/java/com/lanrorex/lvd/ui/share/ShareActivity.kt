package com.lanrorex.lvd.ui.share

import android.content.Intent
import app.player.PlayerSettings
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivityShareBinding
import com.yslkjgs.azmzwtds.R

/** Shares the app's link from the server config through the system share sheet, then closes. */
class ShareActivity : LBaseActivity<ActivityShareBinding>(R.layout.activity_share) {

    override fun initData() {
        val text = "${getString(R.string.app_name)} ${PlayerSettings.share_url}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, "分享"))
        finish()
    }
}
