/*
 * Loads the hot list, ranks its entries from 1, stores them in the activity's hotBeans and adds
 * getHistory's result for them to the given page layout.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.Hot
import com.lanrorex.lvd.bean.SearchHotBean
import kotlinx.coroutines.CoroutineScope

suspend fun SearchActivity.fetchSearchHot(scope: CoroutineScope, layout: PageRefreshLayout) {
    val searchHotBean = scope.Get<SearchHotBean>("/api.php/v1.search/hot", block = NetGetInit).await()
    val hotBeans = ArrayList<Hot>()
    searchHotBean.commend_data.forEachIndexed { index, data ->
        hotBeans.add(Hot(index + 1, data.vod_name))
    }
    this.hotBeans = hotBeans
    layout.addData(getHistory(hotBeans))
}
