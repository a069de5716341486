/*
 * Exposes a paged stream of MusicInfo for one category, loading ten items per page from the app
 * database. The paging source reads _category when Pager creates it, so setCategory has to run
 * before the flow is collected (or before the data is invalidated) to take effect.
 */
package com.dalrivio.music.viewmodel

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.db.AppDatabase
import com.dalrivio.music.entry.MusicSdkInit
import com.dalrivio.music.viewmodel.source.MusicPagingSource
import kotlinx.coroutines.flow.Flow

class MusicCategoryViewModel : ViewModel() {
    private var _category = ""

    fun getPagingData(): Flow<PagingData<MusicInfo>> {
        val pagingConfig = PagingConfig(pageSize = 10) // 一次加载的条数
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                MusicPagingSource(
                    AppDatabase.getDatabase(MusicSdkInit.context),
                    _category
                )
            }
        )
        return pager.flow
    }

    /**
     * A null argument keeps the previous category, which starts as an empty string.
     */
    fun setCategory(category: String?) {
        if (category != null)
            _category = category
    }
}
