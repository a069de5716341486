/*
 * Exposes mask category data, reloading the "mask" entries from CategorySource each time minVer
 * emits.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.Transformations
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.viewmodel.source.CategorySource

class MaskViewModel : BaseViewModel<CategoryInfo>() {

    val maskLiveData = Transformations.switchMap(minVer) {
        CategorySource.getData("mask")
    }

}
