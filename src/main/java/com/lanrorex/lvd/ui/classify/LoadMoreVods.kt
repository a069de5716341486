/*
 * Loads one page of the activity's video type into the paging layout and sets the toolbar title
 * from the reply. The layout's index picks the page, and each load call waits on one GET.
 */
package com.lanrorex.lvd.ui.classify

import request.RequestConfig
import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.HomeMoreData
import com.lanrorex.lvd.databinding.ActivityMoreBinding
import kotlinx.coroutines.CoroutineScope

class LoadMoreVods(private val activity: MoreActivity, private val layout: PageRefreshLayout, private   val binding: ActivityMoreBinding ) {
    suspend fun load(scope: CoroutineScope) {
        val url =
            "/api.php/v1.home/morevod?type_id=${activity.typeId}&page=${layout.index}&hotvod=${activity.hotvod}"
        val scopeNet = scope.Get<HomeMoreData>(url) {
            RequestConfig.setupGet(this)
        }

            val homeMoreData = scopeNet.await()
        // An empty type name leaves the current title as it is.
        if (homeMoreData.type_name.isNotEmpty()){
            binding.barMore.titleView.text = homeMoreData.type_name
        }
            // The lambda tells the layout whether more pages exist, so an empty page ends paging.
            layout.addData(homeMoreData.morevodList){
                homeMoreData.morevodList.isNotEmpty()
            }

    }

}
