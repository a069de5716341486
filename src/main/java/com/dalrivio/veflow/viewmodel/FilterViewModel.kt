/*
 * Supplies the sort list for the "filter" category: each value from the inherited minVer is passed
 * with that type to CategorySource.getSortData, and the result is exposed to observers.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.viewmodel.source.CategorySource

/**
 * 滤镜viewModel
 */
class FilterViewModel : BaseViewModel<Sort>()
{
    private val _sortLiveData: LiveData<Result<List<Sort>>>

    init
    {
        // switchMap drops the earlier query whenever minVer changes, so only the latest one
        // reaches observers.
        _sortLiveData = Transformations.switchMap(minVer) {
            CategorySource.getSortData("filter", it)
        }
    }

    /**
     * 获取分类数据
     */
    fun getSortLiveData(): LiveData<Result<List<Sort>>>
    {
        return _sortLiveData
    }
}
