package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrivio.veflow.bean.data.CollageInfo

/**
 * The picture-in-picture selected in the editor, shared by its panel and the mask panel.
 */
class CollageViewModel : ViewModel() {

    val currentCollage: LiveData<CollageInfo?> = MutableLiveData(null)

    fun setCurrent(collage: CollageInfo?) {
        (currentCollage as MutableLiveData).value = collage
    }
}
