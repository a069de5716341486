/*
 * Fetches one page of filtered videos for the activity and appends it to the refresh layout. The
 * page number comes from layout.index, the body is postClassifyContent serialized as JSON with
 * Gson, and that JSON plus the url are handed to RequestConfig.setupPost. Paging stops once a page
 * comes back empty.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.drake.net.request.MediaConst
import com.google.gson.Gson
import com.lanrorex.lvd.bean.ClassifyContent
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody.Companion.toRequestBody
import request.RequestConfig

class LoadContentCoroutine(
    private val layout: PageRefreshLayout,
    private val activity: ClassifyActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The page travels in the query string, while the filter values travel in the request
        // body.
        val url = "/api.php/v1.classify/content?page=${layout.index}"
        val content =
            scope.Post<ClassifyContent>(
                url,
                block =
                    PostRequestBuilder(
                        activity,
                        url
                    )
            ).await()
        layout.addData(content.video_list, hasMore = ContentHasVideosPredicate(content))
    }

    class PostRequestBuilder(
        private val activity: ClassifyActivity,
        private val url: String,
    ) : Lambda<Unit>(1), Function1<BodyRequest, Unit> {
        override fun invoke(it: BodyRequest) {
            // postClassifyContent is read when the request is built, so filter values stored by
            // the checked listeners before a refresh are included.
            val json =
                Gson().toJson(activity.postClassifyContent)
            val requestBody = json?.toRequestBody(MediaConst.JSON)
            it.body = requestBody
            // setupPost gets the JSON body and url joined by "--", e.g.
            // "{...}--/api.php/v1.classify/content?page=1".
            RequestConfig.setupPost(it, "$json--$url")
        }
    }

    // More pages are expected only while the last page still returned videos
    class ContentHasVideosPredicate(
        private val content: ClassifyContent
    ) : Lambda<Boolean>(1), Function1<BindingAdapter, Boolean> {
        override fun invoke(it: BindingAdapter) = content.video_list.isNotEmpty()
    }
}
