/*
 * Gives view models network results and the local music table. The network calls run through fire,
 * which runs a block on the IO dispatcher inside a liveData builder and emits one Result. Nonzero
 * response codes and thrown exceptions both become failures. Each fetched item is merged with its
 * stored collect flag, browse count and download state. The collect and browsed lists come
 * straight from the DAO, and the two delete methods keep a row while its other mark still applies.
 */
package com.dalrivio.music.viewmodel.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.bean.Sort
import com.dalrivio.music.db.AppDatabase
import com.dalrivio.music.db.entity.Music
import com.dalrivio.music.utils.MusicPathUtils
import com.dalrivio.music.viewmodel.repository.NetworkRepository

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

class MusicSource(private val dataBase: AppDatabase) {
    fun getMusicSort(minVer: String): LiveData<Result<List<Sort>>> {
        return fire(Dispatchers.IO) {
            val sort = NetworkRepository.getMusicSort(minVer)
            // Only code 0 counts as success. Any other code becomes a failure whose message
            // carries the code and msg.
            if (sort.code == 0)
                Result.success(sort.sorts)
            else
                Result.failure(RuntimeException("response status is ${sort.code} and ${sort.msg}"))
        }
    }

    fun getMusicData(category: String): LiveData<Result<List<MusicInfo>>> {
        return fire(Dispatchers.IO) {
            // A single call with no page number, unlike MusicPagingSource.
            val pageData = NetworkRepository.getMusicData(category)
            if (pageData.code == 0) {
                val list = ArrayList<MusicInfo>();
                pageData.dataList.forEach { network ->
                    val mediaInfo = getMediaInfo(network.id)
                    val item = MusicInfo(network)
                    item.collect = mediaInfo?.collect ?: false
                    item.browsed = mediaInfo?.browsed ?: 0
                    // The download state comes from whether a file exists at the item's local
                    // path, not from the database.
                    item.downStatue =
                        if (MusicPathUtils.isDownload(item.localPath)) DownloadStatue.DOWN_SUCCESS else DownloadStatue.DOWN_NONE
                    item.category = category
                    list.add(item)
                }
                Result.success(list)
            } else Result.failure(RuntimeException("response status is ${pageData.code} and ${pageData.msg}"))
        }
    }

    fun getCollectList(): LiveData<List<Music>> {
        return dataBase.musicDao.getCollectList()
    }

    fun getBrowsedList(): LiveData<List<Music>> {
        return dataBase.musicDao.getBrowsedList()
    }

    /**
     * The delete methods use this to write back a row after clearing one of its marks.
     */
    fun insertMusic(info: MusicInfo) {
        dataBase.musicDao.insert(Music(info))
    }

    /**
     * A song browsed 3 times keeps its row with collect cleared. With no browse count the row is
     * deleted. Nothing happens if no row is stored.
     */
    fun deleteCollect(info: MusicInfo) {
        getMediaInfo(info.networkData.id)?.let {
            if (it.browsed > 0) {
                it.collect = false
                insertMusic(it)
            } else
                dataBase.musicDao.deleteMusic(Music(it))
        }
    }

    /**
     * Works like deleteCollect: a collected song keeps its row with browsed reset to 0, and
     * otherwise the row is deleted.
     */
    fun deleteBrowsed(info: MusicInfo) {
        getMediaInfo(info.networkData.id)?.let {
            if (it.collect) {
                it.browsed = 0
                insertMusic(it)
            } else
                dataBase.musicDao.deleteMusic(Music(it))
        }
    }

    fun getMediaInfo(id: String): MusicInfo? {
        val list = dataBase.musicDao.getMusicInfo(id)
        return if (list.isNotEmpty()) {
            MusicInfo(list[0])
        } else null
    }

    /**
     * Emits exactly once per observation start of the returned LiveData.
     */
    private fun <T> fire(
        content: CoroutineContext,
        block: suspend () -> Result<T>
    ) =
        liveData<Result<T>>(content) {
            // Exceptions thrown inside block, such as network errors, are caught here and emitted
            // as a failure rather than thrown to the observer.
            val result = try {
                block()
            } catch (e: Exception) {
                Result.failure<T>(e)
            }
            emit(result)
        }
}
