/*
 * Loads the items of one Sort: init stores the sort, refreshCategoryData pushes it into
 * _sortLiveData, and switchMap turns it into a CategorySource query by the sort's type and id.
 * Nothing loads before refreshCategoryData is called. The list shown can be kept in _categoryList
 * and emptied by release.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.viewmodel.source.CategorySource
import kotlinx.coroutines.Dispatchers

/**
 * 分类数据viewModel
 */
class CategoryDataViewModel : ViewModel()
{
    private var _sort: Sort? = null
    private val _sortLiveData = MutableLiveData<Sort?>()
    private val _categoryList = ArrayList<CategoryInfo>()
    private val _dataLiveData = Transformations.switchMap(_sortLiveData) {
        // A null sort yields a LiveData that emits one failure, "sort is none", instead of
        // querying.
        it?.run {
            CategorySource.getCategoryData(type, id)
        } ?: liveData(Dispatchers.IO)
        {
            emit(Result.failure(Exception("sort is none")))
        }
    }

    /**
     * 获取分类的数据列表
     */
    fun getDataLiveData(): LiveData<Result<List<CategoryInfo>>>
    {
        return _dataLiveData
    }

    /**
     * 初始化
     */
    fun init(sort: Sort?)
    {
        // Only stores the sort; the query waits for refreshCategoryData.
        _sort = sort
    }

    fun getSort(): Sort?
    {
        return _sort
    }

    /**
     * 刷新分类数据
     */
    fun refreshCategoryData()
    {
        // postValue allows any thread, and each call runs the switchMap query again.
        _sortLiveData.postValue(_sort)
    }

    /**
     * 设置分类列表
     */
    fun setCategoryList(list: List<CategoryInfo>)
    {
        _categoryList.clear()
        _categoryList.addAll(list)
    }

    /**
     * 获取分类列表
     */
    fun getCategoryList(): List<CategoryInfo>
    {
        // Returns the backing list, so release and setCategoryList change it for callers.
        return _categoryList
    }

    fun release()
    {
        _categoryList.clear()
    }
}
