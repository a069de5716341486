/*
 * Holds the state for the music screens: the collected, browsed and recommended tracks, the sort
 * categories, the selected category and download events. Each query is exposed as LiveData built
 * with switchMap over a trigger LiveData, so setting the trigger runs the matching MusicSource
 * call again. Observers then copy the results into the plain lists through the add*List methods.
 * addSortList also starts the recommend query for the first sort. Collect and browse writes run on
 * the IO dispatcher inside viewModelScope.
 */
package com.dalrivio.music.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.bean.NetworkData
import com.dalrivio.music.bean.Sort
import com.dalrivio.music.db.AppDatabase
import com.dalrivio.music.db.entity.Music
import com.dalrivio.music.entry.MusicSdkInit
import com.dalrivio.music.utils.MusicPathUtils
import com.dalrivio.music.viewmodel.source.MusicSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicViewModel : ViewModel() {
    var mMusicSource = MusicSource(AppDatabase.getDatabase(MusicSdkInit.context))

    /**
     * Both triggers start at "0", so each query runs once when it is first observed.
     */
    private val _collectRefresh = MutableLiveData("0")
    private val _browsedRefresh = MutableLiveData("0")

    private val _collectLiveData = Transformations.switchMap(_collectRefresh) {
    mMusicSource.getCollectList()
    }

    private val _browsedLiveData = Transformations.switchMap(_browsedRefresh) {
        mMusicSource.getBrowsedList()
    }

    private val _collectList = mutableListOf<MusicInfo>()
    private val _browsedList = mutableListOf<MusicInfo>()
    val collectLiveData: LiveData<List<Music>>
        get() = _collectLiveData

    val browsedLiveData: LiveData<List<Music>>
        get() = _browsedLiveData

    /**
     * setValue dispatches even when the value is unchanged, so every call runs the collect query
     * again. It must be called on the main thread.
     */
    fun refreshCollect() {
        _collectRefresh.value = ""
    }

    fun refreshBrowsed() {
        _browsedRefresh.value = ""
    }

    /**
     * Clears the list and rebuilds it from the database rows. Each item is marked DOWN_SUCCESS
     * when MusicPathUtils.isDownload accepts its localPath, otherwise DOWN_NONE.
     */
    fun addCollectList(musicList: List<Music>) {
        _collectList.clear()
        musicList.forEach { music ->
            val musicInfo = MusicInfo(NetworkData(music))
            musicInfo.collect = music.collect
            musicInfo.browsed = music.browsed
            musicInfo.category = music.category
            musicInfo.downStatue = if (MusicPathUtils.isDownload(musicInfo.localPath)) {
                DownloadStatue.DOWN_SUCCESS
            } else {
                DownloadStatue.DOWN_NONE
            }
            _collectList.add(musicInfo)
        }
    }

    val collectList: MutableList<MusicInfo>
        get() = _collectList

    fun addBrowsedList(musicList: List<Music>) {
        _browsedList.clear()
        musicList.forEach { music ->
            val musicInfo = MusicInfo(NetworkData(music))
            musicInfo.collect = music.collect
            musicInfo.browsed = music.browsed
            musicInfo.category = music.category
            musicInfo.downStatue = if (MusicPathUtils.isDownload(musicInfo.localPath)) {
                DownloadStatue.DOWN_SUCCESS
            } else {
                DownloadStatue.DOWN_NONE
            }
            _browsedList.add(musicInfo)
        }
    }

    val browsedList: MutableList<MusicInfo>
        get() = _browsedList

    /**
     * Toggles the favourite state on the IO thread. An item that is already collected has its flag
     * cleared and its row deleted, and any other item gets collect = true and is inserted. The
     * flag changes on the caller's own object.
     */
    fun addCollect(music: MusicInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            if (music.collect) {
                music.collect = false
                mMusicSource.deleteCollect(music)
            } else {
                music.collect = true
                mMusicSource.insertMusic(music)
            }
        }
    }

    /**
     * Increments the view count before saving, so an item with browsed = 2 is stored with 3.
     */
    fun addBrowsed(music: MusicInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            music.browsed += 1
            mMusicSource.insertMusic(music)
        }
    }

    fun deleteBrowsed(music: MusicInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            mMusicSource.deleteBrowsed(music)
        }
    }

    private val _recommendList = mutableListOf<MusicInfo>()
    /**
     * This trigger has no initial value, so no recommendations load until refreshCommend sets an
     * id.
     */
    private val _recommendRefresh = MutableLiveData<String>()
    private val _recommendLiveData = Transformations.switchMap(_recommendRefresh) {
        mMusicSource.getMusicData(it)
    }

    val recommendLiveData: LiveData<Result<List<MusicInfo>>>
        get() = _recommendLiveData

    private fun refreshCommend(id: String) {
        _recommendRefresh.value = id
    }

    /**
     * Reloads recommendations only when the selected category is the first sort. For example, with
     * sorts [A, B] and A selected, getMusicData(A.id) runs again; with B selected, nothing
     * happens.
     */
    fun closeCategory() {
        val id = _categoryLiveData.value?.id
        if (id != null && _sortList.size > 0 && _sortList[0].id == id) {
            refreshCommend(id)
        }
    }

    fun addRecommendList(musicList: List<MusicInfo>) {
        _recommendList.clear()
        _recommendList.addAll(musicList)
    }

    val recommendList: MutableList<MusicInfo>
        get() = _recommendList

    private val _sortList = mutableListOf<Sort>()
    /**
     * The value "0" is the default minVer, so the sort list loads on the first observation.
     */
    private val _minVer = MutableLiveData("0")
    private val _sortLiveData = Transformations.switchMap(_minVer) {
        mMusicSource.getMusicSort(it)
    }

    val sortLiveData: LiveData<Result<List<Sort>>>
        get() = _sortLiveData

    fun refreshSort(minVer: String = "0") {
        _minVer.value = minVer
    }

    /**
     * Appends to the list without clearing it, then requests recommendations for the first sort in
     * this batch.
     */
    fun addSortList(sortList: List<Sort>) {
        _sortList.addAll(sortList)
        if (sortList.size > 0) {
            refreshCommend(sortList[0].id)
        }
    }

    val sortList: MutableList<Sort>
        get() = _sortList

    private val _categoryLiveData = MutableLiveData<Sort>()
    val musicCategoryLiveData: MutableLiveData<Sort>
        get() = _categoryLiveData

    /**
     * postValue can be called from any thread. If several values are posted before the main thread
     * runs, observers receive only the last one.
     */
    fun refreshCategory(sort: Sort) {
        _categoryLiveData.postValue(sort)
    }

    private val _musicDownloadLiveData = MutableLiveData<MusicInfo>()
    val musicDownloadLiveData: MutableLiveData<MusicInfo>
        get() = _musicDownloadLiveData

    /**
     * Passes the track to download observers through postValue, so it can be called from a
     * background thread.
     */
    fun refreshDownloadMusic(music: MusicInfo) {
        _musicDownloadLiveData.postValue(music)
    }
}
