/*
 * Backs the music picker. It supplies "cloud_music" sort groups reloaded on each minVer emission
 * and the selected track, which is posted so any thread may set it.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.MusicInfo
import com.dalrivio.veflow.bean.info.MusicEffectInfo
import com.dalrivio.veflow.viewmodel.source.CategorySource
import com.dalrivio.veflow.viewmodel.source.MusicSource

class MusicViewModel : BaseViewModel<Sort>() {

    private val _musicSource = MusicSource()

    val sortLiveData = Transformations.switchMap(minVer) {
        CategorySource.getSortData("cloud_music", it)
    }

    var currentMusic = MutableLiveData<MusicInfo?>()
    fun setCurrent(info: MusicInfo?) {
        this.currentMusic.postValue(info)
    }

    /**
     * Creates a new list on each call via the view model's own MusicSource.
     */
    fun getMusicEffect(): MutableList<MusicEffectInfo> = _musicSource.getMusicEffect()
}
