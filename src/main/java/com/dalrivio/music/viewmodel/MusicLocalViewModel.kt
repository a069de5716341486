package com.dalrivio.music.viewmodel

import androidx.lifecycle.ViewModel
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.entry.MusicSdkInit
import com.dalrivio.music.viewmodel.repository.MediaStoreRepository
import kotlinx.coroutines.flow.Flow

/**
 * The device's audio and video files (MediaStore) for the local tabs.
 */
class MusicLocalViewModel : ViewModel() {
    private val mMusicList = mutableListOf<MusicInfo>()

    private val mVideoList = mutableListOf<MusicInfo>()

    /**
     * Setting replaces the list's content, so the adapter holding it shows the new files.
     */
    var videoList: List<MusicInfo>
        get() = mVideoList
        set(value) {
            mVideoList.clear()
            mVideoList.addAll(value)
        }

    fun refreshMusic(): Flow<List<MusicInfo>> = MediaStoreRepository.getMusicAll(MusicSdkInit.context)

    fun refreshVideo(): Flow<List<MusicInfo>> = MediaStoreRepository.getVideoAll(MusicSdkInit.context)

    fun getMusicList(): MutableList<MusicInfo> = mMusicList

    /**
     * Replaces the list's content, so the adapter holding it shows the new files.
     */
    fun setMusicList(list: List<MusicInfo>) {
        mMusicList.clear()
        mMusicList.addAll(list)
    }
}
