/*
 * Loads a video's details for the player fragment and builds its play sources from them. It then
 * fills the fragment's list with the detail, an ad entry and the likes, and passes that list to
 * the refresh layout as the only page. When any play source exists, it also selects the series
 * from the saved record and sets the title and image.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import app.ads.AdController
import com.welvivio.video.bean.AdBean
import com.welvivio.video.bean.PlayBean
import com.lanrorex.lvd.bean.DetailsBean
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadDetailsCoroutine(fragment: PlayerFragment, layout: PageRefreshLayout) {
    val data = Get<DetailsBean>("/api.php/v1.player/details?vod_id=${fragment.vodId}").await()
    fragment.playModel.setRecordAndCollectBean(data)
    data.playBean.apply {
        vod_type = data.detail.type_id
        isShortVideo = data.detail.isShort
        // Each non-empty source is inserted at index 0, so sources end up in reverse play_url_list
        // order.
        data.detail.play_url_list.filter { it.urls.isNotEmpty() }.forEach {
            sourceList.add(0, fragment.playModel.getSourceBean(it, fragment.vodId))
        }
    }
    fragment.playModel.detail = data.detail
    fragment.detailsList.add(data.detail)
    fragment.detailsList.add(AdBean(0, AdController(fragment.requireActivity())))
    fragment.detailsList.add(data.likes)//添加猜你喜欢
    if (data.playBean.sourceList.isNotEmpty()) {
        fragment.run {
            val playBean: PlayBean = data.playBean
            playBean.run {
                viewModel.selSeriesData(
                    this,
                    playModel.recordBean.sourceName.orEmpty(),
                    playModel.recordBean.seriesName
                )
            }
            playModel.detail.run {
                viewModel.setTitleAndImg(vod_id, vod_name, vod_pic)
            }
        }
    }
    // AddDataNoMoreAction makes this the last page, so no load-more follows.
    layout.addData(fragment.detailsList, hasMore = AddDataNoMoreAction)
}
