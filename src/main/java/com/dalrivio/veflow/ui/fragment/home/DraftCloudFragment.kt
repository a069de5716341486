/*
 * Shows the user's cloud drafts in a list and lets them be downloaded and opened. The
 * activity-scoped BackupViewModel delivers the list as a Result. Items whose files are already on
 * disk are marked downloaded, then the list goes to both view models and the adapter. Tapping an
 * item parses it straight away if its file is present, and otherwise downloads it first. The
 * fragment is its own download listener: mDownList ties each download key to its item until
 * completion or failure, and completion starts parsing.
 */
package com.dalrivio.veflow.ui.fragment.home

import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.vecore.base.lib.utils.CoreUtils
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.download.DownLoadHelper
import com.dalrivio.common.download.DownloadManager
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.DraftCloudInfo
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.BackupDraftHelper
import com.dalrivio.veflow.listener.OnDraftListener
import com.dalrivio.veflow.ui.adapter.CloudDraftAdapter
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.FlowUtils
import com.dalrivio.veflow.utils.fileExists
import com.dalrivio.veflow.viewmodel.BackupViewModel
import com.dalrivio.veflow.viewmodel.HomeViewModel
import com.dalrivio.veflow.widget.dialog.SelectDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *@description 云草稿列表
 */
class DraftCloudFragment : BaseFragment(), DownLoadHelper.DownloadListener {
    private lateinit var mCloudDraftAdapter: CloudDraftAdapter
    private val mHomeViewModel by lazy { ViewModelProvider(requireActivity()).get(HomeViewModel::class.java) }
    private val mBackupViewModel by lazy { ViewModelProvider(requireActivity()).get(BackupViewModel::class.java) }
    /**
     * Read once when the fragment is built; init and delete use this copy, while pull-to-refresh
     * reads the config again.
     */
    private var mFlowConfig = FlowSdkInit.getFlowConfig()
    private var mSelectDialog: SelectDialog? = null
    private var mNullPrompt: String? = null
    /**
     * Holds the downloads started here, keyed by the value CommonUtils.getKey builds from the
     * draft's ubid and url; entries leave on completion or failure.
     */
    private val mDownList = mutableMapOf<String, DraftCloudInfo>()
    private var mNotMedia: View? = null

    internal var mListener: OnDraftListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): DraftCloudFragment {
            return DraftCloudFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_draft_cloud
    }

    override fun init() {
        // The host context becomes the listener only if it implements OnDraftListener; otherwise
        // mListener stays null.
        if (requireContext() is OnDraftListener) {
            mListener = requireContext() as OnDraftListener
        }

        initView()
        initDraft()
        mNullPrompt = getString(R.string.flow_draft_cloud_none)
        // The empty view shows the default prompt until the first result arrives and hides it.
        draftNull()
        mBackupViewModel.getCloudDraftLiveData().observe(viewLifecycleOwner) {
            // The refresh spinner is stopped whatever the result, success or failure.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
            val onSuccess = it.getOrNull()
            if (onSuccess != null) {
                val resultList = mutableListOf<DraftCloudInfo>()
                // Items already on disk are marked DOWN_SUCCESS so that a later tap parses them
                // instead of downloading them again.
                onSuccess.forEach { info ->
                    if (isDownload(info)) {
                        info.downStatue = DownloadStatue.DOWN_SUCCESS
                    }
                    resultList.add(info)
                }
                mHomeViewModel.updateCloud(resultList)
                mBackupViewModel.setCloudDraftList(resultList)
                mCloudDraftAdapter.notifyDataSetChanged()

                if (resultList.size > 0) {
                    mNotMedia?.visibility = View.GONE
                } else {
                    mNullPrompt = getString(R.string.flow_draft_cloud_none)
                    draftNull()
                }
            } else {
                // On failure the prompt is the exception message, or the Result's own text when
                // the exception has no message.
                mNullPrompt = it.exceptionOrNull()?.message
                if (mNullPrompt == null) {
                    mNullPrompt = it.toString()
                }
                draftNull()
            }
        }
        // A fetch starts only when the activity-scoped list is empty, so going back to this
        // fragment reuses the data already loaded.
        if (mBackupViewModel.getCloudDraftList().size <= 0) {
            mBackupViewModel.freshCloud(mFlowConfig.uuid)
        }
    }

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            mBackupViewModel.freshCloud(FlowSdkInit.getFlowConfig().uuid)
        }
    }

    private fun initDraft() {
        mCloudDraftAdapter = CloudDraftAdapter(mBackupViewModel.getCloudDraftList())
        com.dalrivio.common.helper.init(
            requireView().findViewById(R.id.rvDraft),
            mCloudDraftAdapter,
            requireContext(),
            1
        )
        mCloudDraftAdapter.addChildClickViewIds(R.id.btnMore)
        mCloudDraftAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btnMore) {
                // Rows hold DraftCloudInfo items, so the cast takes the item of the tapped row.
                showMenuDialog(mCloudDraftAdapter.data[position] as DraftCloudInfo)
            }
        }

        mCloudDraftAdapter.setOnItemClickListener { _, _, position ->
            val info = mCloudDraftAdapter.data[position] as DraftCloudInfo
            val filePath = info.downPath
            // All three checks must pass: a row marked DOWN_SUCCESS whose file was since deleted
            // is downloaded again.
            if (filePath != null && filePath.fileExists() && info.downStatue == DownloadStatue.DOWN_SUCCESS) {
                parsing(info)
            } else {
                //下载再解析
                downloadDraft(info)
            }
        }
    }

    /**
     * 是否下载过
     */
    private fun isDownload(draft: DraftCloudInfo): Boolean {
        // An item counts as downloaded if the folder it parses into (keyed by title and update
        // time) exists, or else if the downloaded file itself exists.
        val draftType = FlowPathUtils.getTemplatePath(
            draft.cloudDraft.title,
            FlowUtils.dateToLong(draft.cloudDraft.updatetime)
        )
        if (draftType != null && draftType.fileExists()) {
            return true
        }
        val filePath = draft.downPath
        return filePath != null && filePath.fileExists()
    }

    private fun parsing(draft: DraftCloudInfo) {
        showLoading()
        // Path lookup and parsing run off the main thread; the loading indicator is hidden on each
        // exit path.
        lifecycleScope.launch(Dispatchers.IO) {
            //解析到的本地目录
            val path = FlowPathUtils.getTemplatePath(
                draft.cloudDraft.title,
                FlowUtils.dateToLong(draft.cloudDraft.updatetime)
            ) ?: run {
                // With no target folder, parsing stops without a message.
                hideLoading()
                return@launch
            }
            //下载到的云草稿路径
            val filePath = draft.downPath
            if (filePath == null) {
                hideLoading()
                onToast("path is null")
                return@launch
            }
            // 解析草稿
            val ubid = draft.cloudDraft.ubid
            // The first callback handles success and the second handles errors; both hide the
            // loading indicator, and the error text is shown as a toast.
            BackupDraftHelper.draftParsing(filePath, path, ubid, {
                hideLoading()
            }, { error ->
                hideLoading()
                onToast(error)
            })
        }
    }

    private fun showMenuDialog(info: DraftCloudInfo) {
        val context = requireContext()
        // A second dialog is not opened while one is already showing.
        if (mSelectDialog?.isShowing == true) return
        val list = mutableListOf<SelectDialog.SelectOption>()
        // The order of the adds matters: onSelect treats position 0 as delete and position 1 as
        // download.
        ContextCompat.getDrawable(context, R.drawable.flow_ic_home_delete)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            list.add(SelectDialog.SelectOption(getString(R.string.flow_menu_delete), it))
        }
        ContextCompat.getDrawable(context, R.drawable.flow_ic_draft_upload)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            list.add(SelectDialog.SelectOption(getString(R.string.flow_menu_down), it))

        }
        mSelectDialog = SelectDialog.Builder(context)
            .setOption(list)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setListener(object : SelectDialog.OnClickSelectListener {
                override fun onSelect(position: Int) {
                    mSelectDialog?.dismiss()
                    when (position) {
                        0 -> {
                            // The server delete returns LiveData; the row is removed only after it
                            // reports success.
                            val data = mBackupViewModel.deleteCloudDraft(mFlowConfig.uuid, info.cloudDraft.ubid)
                            data.observe(this@DraftCloudFragment) {
                                if (it.isSuccess) {
                                    mCloudDraftAdapter.remove(info)
                                    if (mCloudDraftAdapter.data.size <= 0) {
                                        draftNull()
                                    }
                                    // The home view model gets the list with the deleted row
                                    // already removed.
                                    mHomeViewModel.updateCloud(mCloudDraftAdapter.data)
                                } else {
                                    onToast(getString(R.string.flow_cloud_draft_delete_error))
                                }
                            }
                        }
                        1 -> {
                            // The old file is removed before downloading again, so the download
                            // starts from nothing.
                            FileUtils.deleteAll(info.downPath)
                            //下载草稿
                            downloadDraft(info)
                        }
                    }
                }
            }).create()
        mSelectDialog?.show()
    }

    /**
     * The first call inflates the ViewStub and later calls only make it visible again; callers set
     * mNullPrompt first because its text is applied on every call.
     */
    private fun draftNull() {
        val notMediaView = mNotMedia
        if (notMediaView == null) {
            mNotMedia = requireView().findViewById<ViewStub>(R.id.draftNone).inflate()
        } else {
            notMediaView.visibility = View.VISIBLE
        }
        view?.findViewById<TextView>(R.id.tvPrompt)?.text = mNullPrompt
    }

    /**
     * 下载草稿
     */
    private fun downloadDraft(info: DraftCloudInfo) {
        val url = info.url
        val key = CommonUtils.getKey(info.cloudDraft.ubid, url)
        // When DownloadManager allows the download, the item is marked DOWN_ING, its row is
        // refreshed and it is registered under its key before any transfer starts.
        if (DownloadManager.isCanDownload(requireContext(), info, key)) {
            info.downStatue = DownloadStatue.DOWN_ING
            mCloudDraftAdapter.refreshItem(info)
            mDownList[key] = info
            // Without a target path no transfer starts.
            val filePath = info.downPath ?: return
            if (url.startsWith("asset://")) {
                lifecycleScope.launch(Dispatchers.IO) {
                    CoreUtils.assetRes2File(requireContext().assets, url.substring(8), filePath)
                    // The copy reports completion on the main thread through the same callback
                    // that network downloads use.
                    withContext(Dispatchers.Main) {
                        downloadCompleted(key, filePath)
                    }
                }
            } else {
                // This fragment receives progress, completion and failure for the key.
                DownloadManager.addDownload(key, url, filePath, this).start()
            }
        }
    }

    override fun downloadProgress(key: String, progress: Float) {
        // Progress is stored only for keys this fragment started.
        if (mDownList.containsKey(key)) {
            mDownList[key]?.let {
                it.setDownloadProgress(progress)
            }
        }
    }

    /**
     * For a known key the item is marked DOWN_SUCCESS and parsing starts; then the key is removed
     * and its row refreshed. An unknown key only gets this clean-up.
     */
    override fun downloadCompleted(key: String, filePath: String) {
        val info = mDownList[key]
        if (info == null) {
            mDownList.remove(key)
            mCloudDraftAdapter.refreshItem(key)
            return
        }
        info.setDownStatue(DownloadStatue.DOWN_SUCCESS)
        parsing(info)
        mDownList.remove(key)
        mCloudDraftAdapter.refreshItem(key)
    }

    override fun downloadFail(key: String, msg: String) {
        // failNum counts this item's failed attempts, and the key is cleared so the user can try
        // the download again.
        mDownList[key]?.apply {
            failNum++
            setDownStatue(DownloadStatue.DOWN_FAIL)
        }
        mDownList.remove(key)
        mCloudDraftAdapter.refreshItem(key)
    }
}
