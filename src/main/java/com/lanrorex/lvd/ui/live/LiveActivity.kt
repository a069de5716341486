/*
 * Lists live channels from the find API under the title 直播. A tap retitles the bar with the
 * channel name and plays its url in videoLive, above the list. The player is released before each
 * new start and again when the screen is destroyed.
 */
package com.lanrorex.lvd.ui.live

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.Live
import com.lanrorex.lvd.bean.LiveList
import com.lanrorex.lvd.databinding.ActivityLiveBinding
import com.lanrorex.lvd.ui.find.showSection
import com.welvivio.video.bean.SniffBean
import com.yslkjgs.azmzwtds.R
import request.RequestConfig

/** The live channels; a channel plays in the view above the list. */
class LiveActivity : LBaseActivity<ActivityLiveBinding>(R.layout.activity_live) {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            recyclerList.linear().setup {
                addType<Live>(R.layout.live_item)
                onClick(R.id.item) {
                    val live = getModel<Live>()
                    titleBar.titleView.text = live.name
                    // Releasing first stops the channel already playing before the new one starts.
                    videoLive.release()
                    videoLive.startPlay(SniffBean(live.url, "", true), false, 0, null)
                }
            }
            showSection("直播") {
                Get<LiveList>("/api.php/v1.find/live") { RequestConfig.setupGet(this) }.await().live_list
            }
        }
    }

    override fun onDestroy() {
        mBinding.videoLive.release()
        super.onDestroy()
    }
}
