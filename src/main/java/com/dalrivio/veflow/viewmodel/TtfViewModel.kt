/*
 * Exposes font categories: each value the base class's minVer emits while ttfLiveData is observed
 * triggers CategorySource.getData("font"), ignoring the emitted value.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.viewmodel.source.CategorySource

class TtfViewModel : BaseViewModel<CategoryInfo>() {

    private val _ttfLiveData: LiveData<Result<MutableList<CategoryInfo>>> = Transformations.switchMap(minVer) {
        CategorySource.getData("font")
    }

    val ttfLiveData: LiveData<Result<MutableList<CategoryInfo>>>
        get() = _ttfLiveData

}
