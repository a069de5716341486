/*
 * Handles a tap on a folder row in DownPathDialog by saving the current listing on the dialog's
 * file stack, then loading the tapped folder.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.novel.FileTxtBean
import app.file.FileStack

class DirectoryClickHandler(private val dialog: DownPathDialog) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(item: BindingAdapter.BindingViewHolder, _position: Int) {
        val mFileBean = item.getModel<FileTxtBean>()
        val mFile = mFileBean.mFile ?: return
        // The snapshot is pushed before downPath is overwritten, so it records the folder being
        // left, with its list and scroll offset.
        val state = FileStack.FileStackState()
        state.models = dialog.list
        state.path = dialog.downPath
        state.scrollY =
            dialog.mBinding.sysRecycler.computeVerticalScrollOffset()
        dialog.mFileStack.push(state)
        dialog.localViewModel.setPressBack(true)
        dialog.downPath = mFile.absolutePath
        dialog.mBinding.rootPath = dialog.downPath
        dialog.localViewModel.getFileList(mFile)
    }
}
