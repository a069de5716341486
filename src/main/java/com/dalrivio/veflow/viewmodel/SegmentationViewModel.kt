/*
 * Exposes "skyv" sort groups reloaded on each minVer emission and counts model downloads.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.Transformations
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.viewmodel.source.CategorySource

class SegmentationViewModel : BaseViewModel<Sort>() {

    val sortLiveData = Transformations.switchMap(minVer) {
        CategorySource.getSortData("skyv", it)
    }

    /**
     * 是否能取消下载模型
     */
    private var downloadModelNum = 0
    fun addDownModel() {
        downloadModelNum++
    }

    /**
     * Stays true until addDownModel has run three times. For example, after two calls the count is
     * 2 and it still returns true.
     */
    fun isCancelDownloadModel(): Boolean {
        return downloadModelNum < 3
    }

}
