/*
 * Shows the sample drafts from HomeViewModel in a two-column grid and turns a tapped sample into a
 * local draft. A tap checks for the sample's archive on disk, downloads it first if missing
 * (through DownloadManager or, for asset URLs, a copy from the APK assets), then unzips it on an
 * IO flow. The unzipped draft is re-stamped, inserted through BackupViewModel and opened through
 * the host's OnDraftListener. mDownList links download keys back to their CategoryInfo, so the
 * download callbacks can update status and re-run the selection once the tapped item's file
 * arrives.
 */
package com.dalrivio.veflow.ui.fragment.home

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vecore.base.lib.utils.CoreUtils
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.download.BaseDownload
import com.dalrivio.common.download.DownLoadHelper
import com.dalrivio.common.download.DownloadManager
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.init
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.CloudDraft
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.info.DraftCloudInfo
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.listener.OnDraftListener
import com.dalrivio.veflow.ui.adapter.ExampleDraftAdapter
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import com.dalrivio.veflow.utils.fileNotExists
import com.dalrivio.veflow.viewmodel.BackupViewModel
import com.dalrivio.veflow.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 示例草稿视图
 */
class ExampleFragment : BaseFragment(), DownLoadHelper.DownloadListener {

    /**
     * Scoped to the activity, so the example list survives while this fragment's view is
     * recreated.
     */
    private val mHomeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }
    internal val mBackupViewModel: BackupViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BackupViewModel::class.java)
    }

    private var mNullPrompt: String? = null
    private var mNotMedia: View? = null

    /**
     * Backed directly by mHomeViewModel.exampleList, so updates to that list only show after a
     * notify or refresh call.
     */
    private lateinit var mExampleAdapter: ExampleDraftAdapter
    /**
     * In-flight downloads keyed by CommonUtils.getKey(id, url); entries are removed on completion
     * or failure.
     */
    private val mDownList: MutableMap<String, BaseDownload> = mutableMapOf()
    internal var mListener: OnDraftListener? = null

    /**
     * The listener is taken only when the host context implements OnDraftListener; otherwise
     * loading, toasts and opening drafts are silently skipped.
     */
    override fun init() {
        if (requireContext() is OnDraftListener) {
            mListener = requireContext() as OnDraftListener
        }
        initExample()
        mNullPrompt = getString(R.string.flow_example_none)
        lifecycleScope.launch {
            mHomeViewModel.example.observe(viewLifecycleOwner) { result ->
                result?.let {
                    // On success, items whose archive or unzipped template already exists are
                    // marked DOWN_SUCCESS before the list is stored.
                    if (it.isSuccess) {
                        it.getOrNull()?.let { list ->
                            mNotMedia?.visibility = View.GONE
                            list.forEach { category ->
                                if (isDownload(category)) {
                                    category.downStatue = DownloadStatue.DOWN_SUCCESS
                                }
                            }
                            mHomeViewModel.setExampleList(list)
                            mExampleAdapter.notifyDataSetChanged()
                        }
                    } else {
                        mNullPrompt = it.exceptionOrNull()?.message ?: it.toString()
                        draftNull()
                    }
                } ?: run {
                    mNullPrompt = getString(R.string.flow_example_none)
                    draftNull()
                }
            }
        }
        // Fetches only when nothing is cached, so returning to this screen does not reload the
        // list.
        if (mHomeViewModel.exampleList.size <= 0) {
            mHomeViewModel.freshExample()
        }
    }

    private fun initExample() {
        mExampleAdapter = ExampleDraftAdapter(mHomeViewModel.exampleList)
        // Needs the fragment view to be already created; a null view throws here.
        val rvDraft: RecyclerView = view?.findViewById<RecyclerView>(R.id.rvDraft)!!
        rvDraft.init(
            mExampleAdapter,
            StaggeredGridLayoutManager(2, 1)
        )
        mExampleAdapter.setOnItemClickListener { _, _, position ->
            mExampleAdapter.setLastChecked(position)
            onSelectedDraft(mExampleAdapter.getItem(position))
        }
    }

    private fun onSelectedDraft(info: CategoryInfo) {
        val draft = DraftCloudInfo(
            CloudDraft(FlowSdkInit.APP_KEY,
                FlowSdkInit.getFlowConfig().uuid,
                info.networkData.id,
                info.networkData.ufid,
                info.networkData.name,
                info.networkData.cover,
                info.networkData.file,
                "${info.networkData.duration}",
                info.networkData.updatetime,
                info.networkData.updatetime
            )
        )
        // With no download path, the tap does nothing.
        draft.downPath?.let {
            if (it.fileNotExists()) {
                downloadCategory(info)
            } else {
                setExample(draft)
            }
        }
    }

    private fun setExample(draft: DraftCloudInfo) {
        lifecycleScope.launch {
            flow {
                // A null template path ends the flow without emitting, so nothing is opened and
                // only the loading dialog is hidden.
                val newPath = FlowPathUtils.getTemplatePath(draft.cloudDraft.file, 0L) ?: return@flow
                // Clears any earlier unzip so stale files do not mix with the new archive.
                FileUtils.deleteAll(newPath)
                try {
                    FileUtils.unzip(draft.downPath, newPath)
                    val duplicate = ProjectDraft.recoverDraftJson(newPath)
                    // The copy is re-stamped as owned by the current user, with update and cloud
                    // times set to now.
                    duplicate.draft.author = FlowSdkInit.getFlowConfig().uuid
                    duplicate.draft.updateTime = System.currentTimeMillis()
                    duplicate.draft.cloudTime = System.currentTimeMillis()
                    duplicate.saveDraftJson()
                    emit(mBackupViewModel.insertDraft(duplicate))
                } catch (e: Exception) {
                    throw e
                }
            }.flowOn(Dispatchers.IO)
                .onStart {
                    // The progress callback handed to the loading dialog forwards resource copying
                    // to BackupViewModel on this fragment's scope.
                    mListener?.onLoading(requireActivity(),
                        getString(R.string.flow_replication_in),
                        0) { progress, path, format, taskID ->
                        lifecycleScope.launch {
                            mBackupViewModel.copyRes(this@ExampleFragment, progress, path, format, taskID)
                        }
                    }
                }
                .onCompletion {
                    // Runs on success and on failure, so the loading dialog is always dismissed.
                    hideLoading()
                }
                .catch { e ->
                    e.message?.let { onToast(it) }
                }.collect { result ->
                    result?.let { id ->
                        mListener?.openDraft(requireActivity(), id, 0, null)
                        mHomeViewModel.freshAll()
                    }
                }
        }
    }

    /**
     * True if either the unzipped template directory or the downloaded archive exists; used to
     * pre-mark items as downloaded.
     */
    private fun isDownload(draft: CategoryInfo): Boolean {
        FlowPathUtils.getTemplatePath(draft.networkData.file, 0L)?.let { dir ->
            if (dir.fileExists()) {
                return true
            }
        }
        draft.downPath?.let {
            if (it.fileExists()) {
                return true
            }
        }
        return false
    }

    /**
     * The ViewStub is inflated on the first call only; later calls just make the inflated view
     * visible again before the prompt text is set.
     */
    private fun draftNull() {
        mNotMedia?.let {
            it.visibility = View.VISIBLE
        } ?: run {
            val vsMedia = view?.findViewById<View>(R.id.draftNone) as ViewStub
            mNotMedia = vsMedia.inflate()
        }
        view?.findViewById<TextView>(R.id.tvPrompt)?.let {
            it.text = mNullPrompt
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_draft
    }

    companion object {
        @JvmStatic
        fun newInstance(): ExampleFragment {
            return ExampleFragment()
        }
    }

    /**
     * Skipped when DownloadManager.isCanDownload refuses, for example for an item already being
     * downloaded.
     */
    private fun downloadCategory(info: CategoryInfo) {
        context?.let { context ->
            val dUrl = info.url
            val key = CommonUtils.getKey(info.networkData.id, dUrl)
            if (DownloadManager.isCanDownload(context, info, key)) {
                // Marked DOWN_ING and registered before starting, so the callbacks can find the
                // item by key.
                info.downStatue = DownloadStatue.DOWN_ING
                mDownList[key] = info
                mExampleAdapter.refreshItem(info)
                info.downPath?.let { path ->
                    if (dUrl.startsWith("asset://")) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            CoreUtils.assetRes2File(context.assets, dUrl.substring(8), path)
                            // Completion is reported on Main, matching the thread the adapter
                            // refresh needs.
                            withContext(Dispatchers.Main) {
                                downloadCompleted(key, path)
                            }
                        }
                    } else {
                        val down =
                            DownloadManager.addDownload(key, dUrl, path, this)
                        down.start()
                    }
                }
            }
        }
    }

    /**
     * Only stores the progress; the item is not redrawn here.
     */
    override fun downloadProgress(key: String, progress: Float) {
        val info = mDownList[key] ?: return
        info.downloadProgress = progress
    }

    override fun downloadCompleted(key: String, filePath: String) {
        // An unknown key still gets its adapter entry refreshed.
        val info = mDownList[key] ?: let {
            mDownList.remove(key)
            mExampleAdapter.refreshItem(key)
            return
        }
        info.downStatue = DownloadStatue.DOWN_SUCCESS
        mExampleAdapter.getCurrent()?.let {
            // The finished item is opened only if it is still the checked one; onSelectedDraft
            // then finds the file and goes on to setExample.
            if (CommonUtils.getKey(it.networkData.id, it.networkData.file) == key) {
                onSelectedDraft(it)
            }
        }
        mDownList.remove(key)
        mExampleAdapter.refreshItem(key)
    }

    /**
     * The fail count grows on each failure and the entry is dropped, so a later tap can start the
     * download again.
     */
    override fun downloadFail(key: String, msg: String) {
        mDownList[key]?.let {
            it.failNum += 1
            it.downStatue = DownloadStatue.DOWN_FAIL
        }
        mDownList.remove(key)
        mExampleAdapter.refreshItem(key)
    }
}
