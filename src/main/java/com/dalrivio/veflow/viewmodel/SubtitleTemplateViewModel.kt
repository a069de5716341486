/*
 * Provides "text_template" sort groups, reloaded whenever minVer emits, and the currently chosen
 * subtitle template.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.SubtitleExtInfo
import com.dalrivio.veflow.viewmodel.source.CategorySource

class SubtitleTemplateViewModel : BaseViewModel<Sort>() {

    val sortLiveData = Transformations.switchMap(minVer) {
        CategorySource.getSortData("text_template", it)
    }

    var currentSubtitleTemplate = MutableLiveData<SubtitleExtInfo?>()
    /**
     * Posts the value, so callers on background threads are allowed, and observers receive it
     * asynchronously on the main thread.
     */
    fun setCurrent(info: SubtitleExtInfo?) {
        this.currentSubtitleTemplate.postValue(info)
    }

}
