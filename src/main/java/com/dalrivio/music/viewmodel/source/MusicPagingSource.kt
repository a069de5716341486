/*
 * Loads pages of music items for one category from the network and merges each item with its
 * stored collect flag, browse count and whether its file is already downloaded. Paging calls load
 * with a page key that starts at 1. Each page's nextKey comes from the server's lastPage, and
 * prevKey is always null, so pages load only forward. getRefreshKey picks the key of the page
 * nearest the anchor when the list is refreshed.
 */
package com.dalrivio.music.viewmodel.source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.db.AppDatabase
import com.dalrivio.music.utils.MusicPathUtils
import com.dalrivio.music.viewmodel.repository.NetworkRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicPagingSource(private val dataBase: AppDatabase, val category: String?) :
    PagingSource<Int, MusicInfo>() {
    override fun getRefreshKey(state: PagingState<Int, MusicInfo>): Int? {
        // Since prevKey is always null here, this falls through to nextKey minus one: a closest
        // page with nextKey 4 was page 3, so the refresh restarts at 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, MusicInfo> {
        var nextPageNumber = 1
        // Stays -1 when category is null, and the null check in nextKey then ends paging.
        var lastPage = -1
        val list = ArrayList<MusicInfo>()
        params.key?.let { key ->
            nextPageNumber = key
        }
        //从网络获取数据
        return try {
        // With no category nothing is fetched, and an empty page with no next key is returned.
        category?.let {
            withContext(Dispatchers.IO) {
                val pageData = NetworkRepository.getMusicData(category, nextPageNumber)
                pageData.pageData.dataList.forEach { network ->
                    val mediaInfo = getMediaInfo(network.id)
                    val item = MusicInfo(network)
                    item.collect = mediaInfo?.collect ?: false
                    item.browsed = mediaInfo?.browsed ?: 0
                    item.category = category
                    item.downStatue =
                        if (MusicPathUtils.isDownload(item.localPath)) DownloadStatue.DOWN_SUCCESS else DownloadStatue.DOWN_NONE
                    list.add(item)
                }
                lastPage = pageData.pageData.lastPage
            }
        }
            PagingSource.LoadResult.Page(
                data = list,
                prevKey = null,
                // 判断是否存在下一页，返回 null 时代表没有下一页
                nextKey =
                if (category == null || lastPage in 0..nextPageNumber) {
                    null
                } else {
                    // 页码自增
                    nextPageNumber + 1
                }
            )
        } catch (e: Exception) {
            // Network and database exceptions become an Error result that Paging passes to the UI.
            PagingSource.LoadResult.Error(e)
        }
    }

    /**
     * Returns the first stored row for the id as a MusicInfo, or null when none exists.
     */
    fun getMediaInfo(id: String): MusicInfo? {
        val list = dataBase.musicDao.getMusicInfo(id)
        return if (list.isNotEmpty()) {
            MusicInfo(list[0])
        } else null
    }
}
