/*
 * A dialog fragment that lists one row per external files directory the context reports. Each
 * row's TextView shows the StorageBean's name. Taps on the name go to StoragePathClickHandler,
 * which receives the dialog itself.
 */
package com.lanrorex.lvd.ui.dialog

import android.os.Bundle
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lanrorex.lvd.databinding.SelectPathDialogBinding
import com.welvivio.core.base.LBaseDialogFragment
import com.welvivio.core.bean.StorageBean
import com.yslkjgs.azmzwtds.R

/** The storages downloads can go to (the app's folder on each); a pick calls [callback] with its path and name. */
class SelectPathDialog(
    val callback: (String, String) -> Unit = { _, _ -> }
) : LBaseDialogFragment<SelectPathDialogBinding>(R.layout.select_path_dialog) {

    override fun initView(savedInstanceState: Bundle?) {
        // getExternalFilesDirs can return null for a storage that is not mounted. Nulls are
        // dropped before numbering, so index 0 is labelled 手机存储 and the rest SD卡1, SD卡2 and so on
        // by their position in the filtered list.
        mBinding.rvPath.linear().setup {
            addType<StorageBean>(R.layout.storage_path_item)
            // The row's root view is cast to TextView, so storage_path_item must be a bare
            // TextView or the bind fails.
            onBind { (itemView as TextView).text = getModel<StorageBean>().name }
            onClick(R.id.tv_name, StoragePathClickHandler(this@SelectPathDialog))
        }.models = requireContext().getExternalFilesDirs(null).filterNotNull().mapIndexed { index, dir ->
            StorageBean(dir.absolutePath, if (index == 0) "手机存储" else "SD卡$index")
        }
    }
}
