package com.lanrorex.lvd.ui.home

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.Topic
import com.lanrorex.lvd.bean.TopicDetailList
import kotlinx.coroutines.CoroutineScope
import request.RequestConfig
import kotlin.coroutines.Continuation

/** Loads the layout's current page of a schedule day's videos; an empty page ends the list. */
class TopicDetailLoader(
    private val topic: Topic,
    private val layout: PageRefreshLayout,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = scope.Get<TopicDetailList>("/api.php/v1.home/topic?topic_id=${topic.id}&page=${layout.index}") {
            RequestConfig.setupGet(this)
        }.await().video_list
        layout.addData(list) { list.isNotEmpty() }
    }
}
