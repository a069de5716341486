package com.lanrorex.lvd.ui.share

import android.content.Intent
import app.player.PlayerSettings
import com.lanrorex.lvd.databinding.FragmentShareBinding
import com.welvivio.core.base.BaseFragment
import com.yslkjgs.azmzwtds.R

/** The share tab: the app's download link from the server config, shared through the system share sheet. */
class ShareFragment : BaseFragment<FragmentShareBinding>(R.layout.fragment_share) {

    override fun initBind() {
        mBinding.tvShareMsg.text = PlayerSettings.share_msg
        mBinding.tvShareUrl.text = PlayerSettings.share_url
        mBinding.tvShare.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "${PlayerSettings.share_msg}${PlayerSettings.share_url}")
            startActivity(Intent.createChooser(send, "分享到"))
        }
    }
}
