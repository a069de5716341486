/*
 * Loads one video's details from the server and fills the player page's list from them. The
 * details request is awaited first, then its result feeds activity.playModel, the player
 * controller and the detail fields. Sources are built only from play URL groups that have URLs.
 * activity.detail, the ad, the comment hint and any cached comments are appended to
 * activity.detailsList in that order before it is given to the refresh layout. Later steps read
 * activity.detail and playModel.recordBean, so they depend on the earlier assignments.
 */
package com.lanrorex.lvd.ui.player

import app.ads.AdController
import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.welvivio.video.bean.AdBean
import com.lanrorex.lvd.bean.DetailsBean
import kotlinx.coroutines.CoroutineScope
import request.RequestConfig

suspend fun CoroutineScope.DetailsLoadCoroutine(
    activity: DetailsActivity,
    layout: PageRefreshLayout
) {
    val url1 = "/api.php/v1.player/details?vod_id=${activity.vodId}"
    val detailsBean = Get<DetailsBean>(url1) {
        RequestConfig.setupGet(this)
    }.await()
    activity.playModel.setRecordAndCollectBean(detailsBean)
    if (activity.isLive != detailsBean.live) {
        activity.isLive = detailsBean.live
        //直播状态变化时移除原有控制组件并重新添加
        val controller = activity.controller
        // Each component's view is detached before the map is cleared, since clearing first would
        // lose the references needed to remove those views.
        for ((component, _) in controller.controlComponents) {
            controller.removeView(component.view)
        }
        controller.controlComponents.clear()
        val controller1 = activity.controller
        controller1.addControlComponents(activity.isLive)
    }
    val playBean = detailsBean.playBean
    // Because each source is inserted at index 0, the order ends up reversed: groups A, B become
    // B, A, placed ahead of any sources already present.
    detailsBean.detail.play_url_list.filter { it.urls.isNotEmpty() }.forEach {
        playBean.sourceList.add(0, activity.playModel.getSourceBean(it, activity.vodId))
    }
    activity.detail = detailsBean.detail
    activity.controller.setFullScreen(activity.detail.type_id == 7)
    activity.detail.commentCount = 1
    activity.detailsList.add(activity.detail)
    // Series selection and title setup run only if at least one source exists; a null recorded
    // source name is passed as an empty string.
    if (playBean.sourceList.isNotEmpty()) {
        val bean = activity.playModel.recordBean
        activity.viewModel.selSeriesData(
            playBean,
            bean.sourceName ?: "", bean.seriesName
        )
        activity.viewModel.setTitleAndImg(
            activity.detail.vod_id,
            activity.detail.vod_name,
            activity.detail.vod_pic
        )
    }
    activity.detailsList.add(AdBean(0, AdController(activity.requireActivity())))
    activity.detailsList.add(activity.playModel.commentSpan)
    if (activity.commentList.isNotEmpty()) {
        activity.detailsList.addAll(activity.commentList)
    }
    // The trailing lambda returns false, so the layout treats this data as the last page.
    layout.addData(activity.detailsList) { false }
}
