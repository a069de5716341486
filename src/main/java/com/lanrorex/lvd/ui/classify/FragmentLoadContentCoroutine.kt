/*
 * Loads one page of classified videos by posting the fragment's current filters as JSON, then
 * appends the result to the refresh layout.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import com.drake.net.request.MediaConst
import com.google.gson.Gson
import com.lanrorex.lvd.bean.ClassifyContent
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody.Companion.toRequestBody
import request.RequestConfig

class FragmentLoadContentCoroutine(private val refreshLayout: PageRefreshLayout, private val fragment: ClassifyFragment) {
    suspend fun load(scope: CoroutineScope) {
        // The page comes from the layout's index; for example, index 2 requests page=2.
        val url = "/api.php/v1.classify/content?page=${refreshLayout.index}"
        val content = scope.Post<ClassifyContent>(url) {
            val params = Gson().toJson(fragment.postClassifyContent)
            body = params?.toRequestBody(MediaConst.JSON)
            // The JSON body and the path are passed on together, joined by "--"
            RequestConfig.setupPost(this, "$params--$url")
        }.await()
        // The trailing lambda reports whether more pages may exist, so an empty video_list ends
        // paging.
        refreshLayout.addData(content.video_list) {
            content.video_list.isNotEmpty()
        }
    }
}
