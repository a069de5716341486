// Stand-in for the lannovo UI SDK's template view model (closed SDK). The SDK's template server cannot be
// reached, so loading the sorts always yields an empty list.
package com.lannovo.uisdk.data.vm.template

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lannovo.bean.SortBean

class TemplateActivityVM(application: Application) : AndroidViewModel(application) {
    private val sorts = MutableLiveData<List<SortBean>?>()

    val sortData: LiveData<List<SortBean>?> get() = sorts

    fun loadSort() {
        sorts.value = emptyList()
    }
}
