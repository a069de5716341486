/*
 * Shows the categories of one sort as a grid or a horizontal list, and fetches a category's
 * resource before reporting it to the listener. In init, the view model is given the sort and a
 * data request is started. The observer builds the displayed list, stores it in the view model and
 * restores the selection. A click either starts a download, by asset copy or through
 * DownloadManager, or reports the category at once. Download callbacks find the item in mDownList
 * by key and update its status; the category is reported only if the completed item is still the
 * checked one.
 */
package com.dalrivio.veflow.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vecore.base.lib.utils.CoreUtils
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.download.BaseDownload
import com.dalrivio.common.download.DownLoadHelper
import com.dalrivio.common.download.DownloadManager
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.bindArgument
import com.dalrivio.common.helper.init
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.config.CategoryConfig
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.ui.adapter.CategoryAdapter
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.CategoryDataViewModel
import kotlinx.android.synthetic.main.flow_fragment_category.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryFragment : BaseFragment(), DownLoadHelper.DownloadListener {
    private val mViewModel by lazy {
        ViewModelProvider(this)[CategoryDataViewModel::class.java]
    }

    private var mAdapter: CategoryAdapter? = null
    private var mListener: OnCategoryListener? = null
    /**
     * Items being downloaded, keyed by the same key the download callbacks receive. Entries are
     * removed on completion or failure and cleared in onDestroyView.
     */
    private val mDownList = mutableMapOf<String, BaseDownload>()

    private val mConfig by bindArgument(PARAM_CATEGORY_CONFIG, CategoryConfig())
    private val mSort by bindArgument<Sort>(PARAM_SORT)

    /**
     * initialize the current view.
     */
    override fun init() {
        // Runs before initRecycler builds the adapter from getCategoryList and before any data is
        // requested.
        mViewModel.init(mSort)
        initRecycler()
        mViewModel.getDataLiveData().observe(viewLifecycleOwner) {
            // A failed result shows a toast with the result's text instead of changing the list.
            it.getOrNull()?.let { categories ->
                val list = mutableListOf<CategoryInfo>()
                // The "none" entry goes first and is already marked DOWN_SUCCESS, so clicking it
                // reports it directly without a download.
                if (mConfig.isNone) {
                    val networkData = NetworkData(getString(R.string.flow_none))
                    val informationNone = CategoryInfo(networkData)
                    informationNone.downStatue = DownloadStatue.DOWN_SUCCESS
                    list.add(0, informationNone)
                }
                // Without a sort the listener is never asked about download state, and the
                // categories are added unchanged.
                mViewModel.getSort()?.let { sort ->
                    categories.forEach { categoryInfo ->
                        if (mListener?.isDownload(sort, categoryInfo) == true) {
                            categoryInfo.downStatue = DownloadStatue.DOWN_SUCCESS
                        }
                        list.add(categoryInfo)
                    }
                } ?: list.addAll(categories)
                mViewModel.setCategoryList(list)
                // Runs after the list is stored, so the listener's restore id is applied to the
                // new items.
                refreshSelected()
            } ?: onToast(it.toString())
        }
        // Requested only after the observer is attached, so the result is delivered to it.
        mViewModel.refreshCategoryData()
    }

    private fun initRecycler() {
        mAdapter = CategoryAdapter(mViewModel.getCategoryList(), mConfig)
        mAdapter?.let { adapter ->
            if(adapter.config.spanCount > 0) {
                rvCategory.init(adapter, GridLayoutManager(context, mConfig.spanCount, GridLayoutManager.VERTICAL, false))
            }else {
                rvCategory.init(adapter, requireContext(), RecyclerView.HORIZONTAL)
            }
            adapter.setOnItemClickListener { _, _, position ->
                adapter.setLastChecked(position)
                val data = adapter.getItem(position)
                // A download starts only when the status is not success and no file is found at
                // downPath.
                if (data.downStatue != DownloadStatue.DOWN_SUCCESS && !FlowPathUtils.isDownload(data.downPath)) {
                    downloadCategory(data)
                } else {
                    setCategory(data, position)
                }
            }
        }
    }

    fun setListener(itemListener: OnCategoryListener) {
        mListener = itemListener
    }

    /**
     * Position to the header or footer.
     */
    fun scrollTo(end: Boolean) {
        if (mAdapter != null) {
            // The last index is clamped at 0, so an empty list scrolls to 0 rather than -1.
            rvCategory.scrollToPosition(if (end) (mAdapter!!.data.size - 1).coerceAtLeast(0) else 0)
        }
    }

    fun refreshSelected() {
        mAdapter?.setLastChecked(mListener?.getRestoreId(mViewModel.getSort()))
        rvCategory?.scrollToPosition(mAdapter?.getLastChecked() ?: 0)
    }

    private fun setCategory(data: CategoryInfo, position: Int) {
        // Nothing is reported while the view model has no sort.
        mViewModel.getSort()?.let { mListener?.onCategory(it, data, position) }
    }

    override fun getLayoutId() = R.layout.flow_fragment_category

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.release()
        mAdapter?.data?.clear()
        mAdapter = null
        mDownList.clear()
    }

    private fun downloadCategory(data: CategoryInfo) {
        // Returns when the fragment is no longer attached to a context.
        val context = context ?: return
        val url = data.url
        val key = CommonUtils.getKey(data.networkData.id, url)
        if (DownloadManager.isCanDownload(context, data, key)) {
            // The status is set and the item registered in mDownList before the transfer starts,
            // so the callbacks can find it by key.
            data.downStatue = DownloadStatue.DOWN_ING
            mAdapter?.refreshItem(data)
            mDownList[key] = data
            val file = data.downPath ?: return
            if (url.startsWith("asset://")) {
                // copy the bundled asset on the IO thread, then report completion on the main thread
                lifecycleScope.launch(Dispatchers.IO) {
                    CoreUtils.assetRes2File(context.assets, url.substring(8), file)
                    withContext(Dispatchers.Main) {
                        downloadCompleted(key, file)
                    }
                }
            } else {
                val download = DownloadManager.addDownload(key, url, file, this)
                download.start()
            }
        }
    }

    override fun downloadProgress(key: String, progress: Float) {
        val baseDownload = mDownList[key] ?: return
        baseDownload.downloadProgress = progress
    }

    override fun downloadCompleted(key: String, filePath: String) {
        val download = mDownList[key]
        // For an unknown key only the row is refreshed.
        if (download == null) {
            mDownList.remove(key)
            mAdapter?.refreshItem(key)
            return
        }
        download.downStatue = DownloadStatue.DOWN_SUCCESS
        // The checked item's key is built from its id and networkData.file. It is reported only
        // when that key equals the completed one, so a download that finishes after the user
        // picked another item does not change the selection.
        mAdapter?.getCurrent()?.let {
            val k = CommonUtils.getKey(it.networkData.id, it.networkData.file)
            if (k == key) {
                setCategory(it, mAdapter?.getLastChecked() ?: 0)
            }
        }
        mDownList.remove(key)
        mAdapter?.refreshItem(key)
    }

    override fun downloadFail(key: String, msg: String) {
        val download = mDownList[key]
        download?.apply {
            // After a failure the status is no longer success, so the next click tries the
            // download again unless the file already exists.
            failNum++
            downStatue = DownloadStatue.DOWN_FAIL
        }

        mDownList.remove(key)

        mAdapter?.refreshItem(key)
    }

    companion object {
        private const val PARAM_SORT = "sort"
        private const val PARAM_CATEGORY_CONFIG = "categoryConfig"

        @JvmStatic
        fun newInstance(sort: Sort, config: CategoryConfig): CategoryFragment {
            val fragment = CategoryFragment()
            return fragment.apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM_CATEGORY_CONFIG, config)
                    putParcelable(PARAM_SORT, sort)
                }
            }
        }
    }
}
