/*
 * Lists local drafts that can be uploaded, lets the user tick them and starts a backup upload
 * through a BackupViewModel shared with the host activity. The adapter is built on the view
 * model's data list, so the LiveData observer fills that list and then redraws the adapter. The
 * refresh call at the end of init starts the load. When the host context implements
 * OnDraftListener, it is told to close this screen after an upload starts and on back press.
 */
package com.dalrivio.veflow.ui.fragment.home

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.init
import com.dalrivio.common.ui.dialog.OptionsDialog
import com.dalrivio.common.utils.PathUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.BackupInfo
import com.dalrivio.veflow.bean.type.UploadStatue
import com.dalrivio.veflow.listener.OnDraftListener
import com.dalrivio.veflow.ui.adapter.BackupDraftAdapter
import com.dalrivio.veflow.viewmodel.BackupViewModel
import kotlinx.android.synthetic.main.flow_fragment_backup.*
import java.io.File

/**
 * 用于备份草稿的界面
 */
class BackupFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): BackupFragment {
            return BackupFragment()
        }
    }

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance and its
     * upload list.
     */
    internal val mBackupViewModel by lazy {
        ViewModelProvider(requireActivity())[BackupViewModel::class.java]
    }
    internal var mListener: OnDraftListener? = null
    private lateinit var mBackupDraftAdapter: BackupDraftAdapter

    override fun init() {
        if (requireContext() is OnDraftListener) {
            mListener = requireContext() as OnDraftListener?
        }

        initDraft()

        btnBackup.setOnClickListener {
            val list: MutableList<BackupInfo> = ArrayList()
            var isArticulation = false
            // Only ticked drafts still flagged isCancelCloud are queued, and each is marked WAIT.
            // A single queued draft with a cloudId is enough to need the prompt.
            for (info in mBackupDraftAdapter.data) {
                if (info.isSelected && info.draft!!.isCancelCloud) {
                    info.uploadStatue = UploadStatue.WAIT
                    list.add(info)
                    if (!isArticulation && info.draft!!.cloudId != null) {
                        isArticulation = true
                    }
                }
            }
            // If any draft has a cloudId, the cover-or-new dialog decides. Otherwise the upload
            // starts at once and the screen closes. If nothing eligible is ticked, a toast is
            // shown instead.
            if (list.isNotEmpty()) {
                if (isArticulation) {
                    showDialog(list)
                } else {
                    mBackupViewModel.setUploadList(list)
                    mBackupViewModel.startUpload()
                    mListener?.onCancel(this@BackupFragment)
                }
            } else {
                onToast(getString(R.string.flow_backup_selected))
            }
        }
        btnExport.visibility = View.INVISIBLE
        btnClose.setOnClickListener {
            onBackPressed()
        }
        mBackupViewModel.getDataLiveData().observe(this) {
            if (it != null) {
                val list: MutableList<BackupInfo> = ArrayList()
                for (item in it) {
                    // Each kept draft is wrapped in a new BackupInfo whose totalSize is the size
                    // of its local folder. Drafts failing either isCancelCloud or isCanUpload are
                    // left out.
                    if (item.isCancelCloud && mBackupViewModel.isCanUpload(item)) {
                        val adapterItem = BackupInfo(item)
                        adapterItem.totalSize = PathUtils.getFolderSize(File(item.localpath))
                        list.add(adapterItem)
                    }
                }
                mBackupViewModel.addDataList(list)
            }
            // Runs even for a null emission, so the list is redrawn from whatever the view model
            // already holds.
            mBackupDraftAdapter.notifyDataSetChanged()
        }
        mBackupViewModel.refresh()
    }

    private fun initDraft() {
        mBackupDraftAdapter = BackupDraftAdapter(mBackupViewModel.getDataList())
        rvDraft.init(mBackupDraftAdapter, requireContext(), 1)
        mBackupDraftAdapter.addChildClickViewIds(R.id.cbSelected)
        // Tapping the checkbox flips the item's isSelected flag, which the backup button reads
        // later.
        mBackupDraftAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.cbSelected) {
                mBackupDraftAdapter.getItem(position).isSelected =
                    !mBackupDraftAdapter.getItem(position).isSelected
                mBackupDraftAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun showDialog(list: List<BackupInfo>) {
        val dialog = OptionsDialog.create(
            requireContext(),
            getString(R.string.flow_upload_prompt_title),
            getString(R.string.flow_upload_prompt),
            getString(R.string.flow_upload_cover), getString(R.string.flow_upload_new), false, false,
            BackupUploadDialogListener(list, this), null
        )
        dialog.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_backup
    }

    /**
     * Without a host listener this falls back to the base handling. Otherwise it asks the host to
     * close this fragment and returns 0.
     */
    override fun onBackPressed(): Int {
        if (mListener == null) {
            return super.onBackPressed()
        }
        mListener!!.onCancel(this)
        return 0
    }
}
