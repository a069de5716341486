package com.lanrorex.lvd.ui.novel.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrorex.lvd.bean.novel.FileTxtBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** Browses the device's folders: [getFileList] lists the sub-folders of one, [getSysLocalBean] gives each listing. */
class LocalViewModel : ViewModel() {

    /** One folder's listing. */
    data class SysLocalBean(val list: List<FileTxtBean>)

    private val sysLocalBean = MutableLiveData<SysLocalBean>()

    /** Whether back goes up a folder (a folder was entered). */
    var pressBack = false
        private set

    fun setPressBack(pressBack: Boolean) {
        this.pressBack = pressBack
    }

    fun getSysLocalBean(): LiveData<SysLocalBean> = sysLocalBean

    /** Lists the sub-folders of [dir] by name; [isRoot] creates [dir] first when it is missing. */
    fun getFileList(dir: File, isRoot: Boolean = false) {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                if (isRoot) dir.mkdirs()
                dir.listFiles().orEmpty().filter { it.isDirectory && !it.isHidden }.sortedBy { it.name }.map { FileTxtBean(it) }
            }
            sysLocalBean.value = SysLocalBean(list)
        }
    }
}
