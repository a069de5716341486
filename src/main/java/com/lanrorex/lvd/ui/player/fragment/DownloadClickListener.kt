/*
 * Click handler that starts a download, or first offers a rewarded-video prompt when the ad
 * settings call for one.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.lxj.xpopup.XPopup
import com.lanrorex.lvd.ui.dialog.AdTipPopup
import app.ads.AdConfig
import app.download.NetworkUtils

internal class DownloadClickListener(private val fragment: PlayerFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        // The prompt appears only when download rewards are on, the user is not VIP and
        // checkRewardWindow returns false; in any other case the download starts at once.
        if (AdConfig.isDownReward && !NetworkUtils.isVip() && !AdConfig.checkRewardWindow()) {
            XPopup.Builder(fragment.requireActivity())
                .asCustom(AdTipPopup(fragment.requireActivity(), "观看一段视频广告后即可下载", RewardVideoLoader(fragment)))
                .show()
        } else {
            fragment.startDown()
        }
    }

}
