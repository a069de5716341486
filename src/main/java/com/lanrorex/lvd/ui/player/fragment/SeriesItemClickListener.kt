/*
 * Click handler for a series item that switches playback to the clicked series within the current
 * source.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean.SourceBean.UrlBean
import toast.showToast

internal class SeriesItemClickListener(private val fragment: PlayerFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        fragment.viewModel.run {
            val seriesName = p1.getModel<UrlBean>().seriesName
            // Clicking the series that is already playing only shows a toast and returns, so
            // selSeriesData is not called.
            if (mPlayBean.seriesName == seriesName) {
                "正在播放当前集，请切换其他剧集~".showToast()
                return
            }
            selSeriesData(mPlayBean, mPlayBean.sourceName, seriesName)
        }
    }

}
