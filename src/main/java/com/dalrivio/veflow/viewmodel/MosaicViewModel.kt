/*
 * Holds the mosaic currently selected in the mosaic panel as observable data; null means none is
 * selected.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrivio.veflow.bean.data.MosaicInfo

/**
 * The mosaic selected in the editor's mosaic panel.
 */
class MosaicViewModel : ViewModel() {

    val currentMosaic: LiveData<MosaicInfo?> = MutableLiveData(null)

    fun setCurrent(mosaic: MosaicInfo?) {
        (currentMosaic as MutableLiveData).value = mosaic
    }
}
