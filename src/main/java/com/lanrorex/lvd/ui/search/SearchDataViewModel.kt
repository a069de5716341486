package com.lanrorex.lvd.ui.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welvivio.core.base.LBaseViewModel

class SearchDataViewModel(application: Application) : LBaseViewModel(application) {
    /**
     * Created once on first access, then shared by every observer.
     */
    val searchName: MutableLiveData<String> by lazy(SearchNameFactory)
}
