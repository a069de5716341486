/*
 * Lets the user browse folders in a list and confirm one as the download root. initView binds the
 * title, the current path and a click handler, and registers one item type for FileTxtBean rows.
 * initData asks LocalViewModel for the entries under downPath, and observerData pushes each result
 * into the list. The back key pops FileStack states to restore an earlier folder with its rows and
 * scroll offset. downPath holds the current folder: the back handler rewrites it and the confirm
 * dialog shows it.
 */
package com.lanrorex.lvd.ui.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import app.adapter.FileItemType
import app.adapter.RootPathConfirm
import app.file.FileStack
import app.file.FileStack.FileStackState
import app.recycler.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import viewmodel.ViewModelHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvivio.core.base.LBaseDialogFragment
import com.lanrorex.lvd.bean.novel.FileTxtBean
import com.lanrorex.lvd.databinding.DownPathDialogBinding
import com.lanrorex.lvd.ui.novel.local.LocalViewModel
import com.yslkjgs.azmzwtds.R
import java.io.File
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class DownPathDialog(
    private val name: String = "",
    var downPath: String = "",
    val callback: (String) -> Unit = {}
) : LBaseDialogFragment<DownPathDialogBinding>(R.layout.down_path_dialog) {

    companion object {
        val TAG = DownPathDialog.Companion::class.simpleName
    }

    inner class ClickHandler : DownPathDialogBinding.ActionClick {
        /**
         * Action 0 closes the dialog at once. Action 1 only opens a second confirmation that shows
         * downPath, and its positive button passes this dialog to RootPathConfirm. Any other
         * action is ignored.
         */
        override fun onActionClick(action: Int) {
            when (action) {
                //取消
                0 -> {
                    dismiss()
                }
                //确定
                1 -> {
                    val message = "确定选择以下文件夹作为下载的根目录吗？"
                    MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(message)
                        .setMessage(downPath)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", RootPathConfirm(this@DownPathDialog))
                        .show()
                }
            }
        }

    }

    val localViewModel: LocalViewModel by lazy {
        ViewModelHelper.get(this, LocalViewModel::class.java)
    }
    val mFileStack: FileStack by lazy { FileStack() }
    // Holds the last list delivered by the view model and is replaced whole on every emission.
    var list: List<FileTxtBean> = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.title = name
        mBinding.rootPath = downPath
        mBinding.click = ClickHandler()
        mBinding.sysRecycler.linear().setup {
            // interface models are registered separately from concrete types
            if (Modifier.isInterface(FileTxtBean::class.java.modifiers)) {
                interfacePool[typeOf<FileTxtBean>()] = FileItemType()
            } else {
                typePool[typeOf<FileTxtBean>()] = FileItemType()
            }
            onClick(R.id.item, DirectoryClickHandler(this@DownPathDialog))
        }
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart, once the dialog window exists, at 80% by 70% of the screen,
        // so 1080x2340 pixels gives 864x1638.
        val dm: DisplayMetrics = resources.displayMetrics
        dialog?.window?.setLayout(
            (dm.widthPixels * 0.8).toInt(),
            (dm.heightPixels * 0.7).toInt()
        )
    }

    override fun initListener() {
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val fileStackState: FileStackState? = mFileStack.pop()
                if (fileStackState != null) {
                    mBinding.run {
                        // A null path becomes an empty string, and the same value is copied into
                        // downPath so a later confirm shows the restored folder.
                        rootPath = (fileStackState.path ?: "").apply {
                            downPath = this
                        }
                        sysRecycler.bindingAdapter.models = fileStackState.models
                        // scrollBy is relative, and it runs after the models are swapped in to
                        // return to the saved offset.
                        sysRecycler.scrollBy(0, fileStackState.scrollY)
                    }
                }
                fileStackState != null
            } else {
                false
            }
        }
    }

    override fun initData() {
        localViewModel.getFileList(File(downPath), true)
    }

    override fun observerData() {
        localViewModel.getSysLocalBean().observe(viewLifecycleOwner) {
            list = it.list
            mBinding.sysRecycler.bindingAdapter.models = list
        }
    }

}
