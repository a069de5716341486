/*
 * Serves sticker pickers with two independent reloadable feeds, "collage_pe" keyed by minVer and
 * "ani_sticker" keyed by _animMinVer. It also holds the selected sticker.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.StickerInfo
import com.dalrivio.veflow.viewmodel.source.CategorySource

class StickerViewModel : BaseViewModel<Sort>() {

    val sortLiveData = Transformations.switchMap(minVer) {
        CategorySource.getSortData("collage_pe", it)
    }

    var currentSticker = MutableLiveData<StickerInfo?>()
    fun setCurrent(info: StickerInfo?) {
        this.currentSticker.postValue(info)
    }

    /*
    贴纸 总
    */
    private val _animMinVer = MutableLiveData("0")
    private val _animList = ArrayList<Sort>()

    val animLiveData = Transformations.switchMap(_animMinVer) {
        CategorySource.getSortData("ani_sticker", it)
    }

    /**
     * The setter copies into the same backing list, so earlier references see the new contents.
     */
    var animList: List<Sort>
        get() = _animList
        set(list) {
            _animList.clear()
            _animList.addAll(list)
        }

    fun refreshAnim() {
        // Assigns value rather than posting it, so this must run on the main thread.
        this._animMinVer.value = ("0")
    }
}
