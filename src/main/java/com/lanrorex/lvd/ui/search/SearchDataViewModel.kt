/*
 * ViewModel that holds the current search text and has suspend functions that fetch the hot list
 * and typing suggestions from the search API. Every GET request gets its common setup through
 * NetGetInit.
 */
package com.lanrorex.lvd.ui.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.welvivio.core.base.LBaseViewModel
import com.lanrorex.lvd.bean.Hot
import com.lanrorex.lvd.bean.SearchHotBean
import com.lanrorex.lvd.bean.SearchTip
import com.lanrorex.lvd.bean.SearchTipsBean
import kotlinx.coroutines.coroutineScope

class SearchDataViewModel(application: Application) : LBaseViewModel(application) {
    /**
     * Built on first access by SearchNameFactory, so it starts with no value.
     */
    val searchName: MutableLiveData<String> by lazy(SearchNameFactory)

    /** The hot list, ranked from 1. */
    suspend fun getHotList(): List<Hot> = coroutineScope {
        // The rank is index + 1, so the third entry gets rank 3.
        Get<SearchHotBean>("/api.php/v1.search/hot", block = NetGetInit).await()
            .commend_data.mapIndexed { index, data -> Hot(index + 1, data.vod_name) }
    }

    /** Names suggested for the text typed so far. */
    suspend fun getSearchTips(name: String): List<SearchTip> = coroutineScope {
        Get<SearchTipsBean>("/api.php/v1.search/tips") {
            // The text parameter is added before the common setup runs.
            param("text", name)
            NetGetInit(this)
        }.await().tips
    }
}
