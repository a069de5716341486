/*
 * Keeps the selected subtitle and loads four data sets for the subtitle panel: bubble, animation,
 * flower text and preset styles. Each set maps a trigger LiveData through
 * Transformations.switchMap to a fresh source LiveData, so writing the trigger reloads it. The
 * last three also keep an ArrayList that the caller fills through a setter.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.SubtitleInfo
import com.dalrivio.veflow.bean.info.PresetStyle
import com.dalrivio.veflow.viewmodel.source.AssetSource
import com.dalrivio.veflow.viewmodel.source.CategorySource

class SubtitleViewModel : BaseViewModel<Sort>() {

    /**
     * Public, so views may set or observe it directly besides setCurrent.
     */
    var currentSubtitle = MutableLiveData<SubtitleInfo?>()

    /**
     * Requests the "text" sorts with each value minVer emits, but only while bubbleLiveData is
     * observed, because switchMap subscribes to its source lazily.
     */
    private val _bubbleSortLiveData: LiveData<Result<List<Sort>>>
        = Transformations.switchMap(minVer) {
            CategorySource.getSortData("text",it)
        }

    val bubbleLiveData: LiveData<Result<List<Sort>>>
        get() = _bubbleSortLiveData

    ///////////////////////////////////////////////////////////////////////////
    // 动画
    ///////////////////////////////////////////////////////////////////////////

    private val _animMinVer: MutableLiveData<String> = MutableLiveData("0")

    private val _animList: ArrayList<Sort> = ArrayList()

    private val _animLiveData: LiveData<Result<List<Sort>>> = Transformations.switchMap(_animMinVer) {
        CategorySource.getSortData("ani_subtitle",it)
    }

    val animLiveData: LiveData<Result<List<Sort>>>
        get() = _animLiveData

    /**
     * Returns the backing list itself, so a later set changes what earlier callers hold.
     */
    var animList: List<Sort>
        get() = _animList
        set(list) {
            // Copies into the backing list instead of replacing it, so the getter's reference
            // stays the same object.
            _animList.clear()
            _animList.addAll(list)
        }

    fun refreshAnim(){
        // Writing "0" again still reloads, since LiveData dispatches every setValue even when the
        // value is unchanged; call this on the main thread.
        _animMinVer.value = "0"
    }

    ///////////////////////////////////////////////////////////////////////////
    // 花字
    ///////////////////////////////////////////////////////////////////////////

    private val _flowerMinVer: MutableLiveData<String> = MutableLiveData("0")

    private val _flowerList: ArrayList<CategoryInfo> = ArrayList()

    /**
     * Ignores the trigger's value: each emission calls getData("flower") with no version.
     */
    private val _flowerLiveData: LiveData<Result<MutableList<CategoryInfo>>> = Transformations.switchMap(_flowerMinVer) {
        CategorySource.getData("flower")
    }

    val flowerLiveData: LiveData<Result<MutableList<CategoryInfo>>>
        get() = _flowerLiveData

    var flowerList: List<CategoryInfo>
        get() = _flowerList
        set(list) {
            _flowerList.clear()
            _flowerList.addAll(list)
        }

    fun refreshFlower(){
        _flowerMinVer.value = ""
    }

    ///////////////////////////////////////////////////////////////////////////
    // 模版
    ///////////////////////////////////////////////////////////////////////////

    private val _assetSource = AssetSource()

    private val _presetMinVer: MutableLiveData<String> = MutableLiveData("0")

    private val _presetList: ArrayList<PresetStyle> = ArrayList()

    /**
     * Each emission switches to whatever LiveData presetStyleAll returns at that moment.
     */
    private val _presetLiveData: LiveData<List<PresetStyle>> = Transformations.switchMap(_presetMinVer) {
        _assetSource.presetStyleAll
    }

    val presetLiveData: LiveData<List<PresetStyle>>
        get() = _presetLiveData

    var presetList: List<PresetStyle>
        get() = _presetList
        set(list) {
            _presetList.clear()
            _presetList.addAll(list)
        }

    fun refreshPreset(){
        _presetMinVer.value = ""
    }

    ///////////////////////////////////////////////////////////////////////////
    // 其他API
    ///////////////////////////////////////////////////////////////////////////

    fun setCurrent(info: SubtitleInfo?) {
        // postValue works off the main thread; if several values are posted before dispatch,
        // observers get only the last.
        currentSubtitle.postValue(info)
    }

}
