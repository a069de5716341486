/*
 * Shows a five-column grid of subtitle fonts and applies the chosen one to the caption currently
 * being edited. Both view models are activity-scoped, so the font list in TtfViewModel outlives
 * this fragment and the current subtitle is the one held in SubtitleViewModel. Clicking an item
 * either applies the font at once or downloads it first; setCategory then copies the downloaded
 * file and calls setTtf. Selection is restored whenever the list loads or the current subtitle
 * changes.
 */
package com.dalrivio.veflow.ui.fragment.subtitle

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.TtfInfo
import com.dalrivio.veflow.ui.adapter.TtfAdapter
import com.dalrivio.veflow.ui.fragment.BaseDownloadFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.SubtitleViewModel
import com.dalrivio.veflow.viewmodel.TtfViewModel
import java.io.File
import kotlinx.android.synthetic.main.flow_fragment_subtitle_ttf.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TtfFragment : BaseDownloadFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = TtfFragment()
    }

    /**
     * Lazy, so requireActivity is only called on first use, once the fragment is attached.
     */
    private val mSubtitleViewModel: SubtitleViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SubtitleViewModel::class.java)
    }

    private val mTtfViewModel: TtfViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TtfViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_subtitle_ttf
    }

    override fun init() {
        initView()
        mSubtitleViewModel.currentSubtitle.observe(viewLifecycleOwner) {
            restoreSelected()
        }
        // A failed result shows the error in the loading view. A successful one replaces the
        // cached list and re-marks the current font.
        mTtfViewModel.ttfLiveData.observe(viewLifecycleOwner) {
            val list = it.getOrNull()
            if (null == list) {
                loading.loadError(it.exceptionOrNull().toString())
                onToast(it.toString())
            } else {
                val defaultInfo =
                    CategoryInfo(NetworkData("默认字体")).apply {
                        downStatue = DownloadStatue.DOWN_SUCCESS
                    }
                // The default entry is pre-marked as downloaded. It is inserted only when the list
                // does not already start with an id "0" item, so such a list gets no second one.
                if (list.firstOrNull()?.networkData?.id != "0") list.add(0, defaultInfo)
                mTtfViewModel.dataList = list
                loading.visibility = View.GONE
                restoreSelected()
            }
        }
        // The list is kept in the activity-scoped view model, so it is only fetched when empty;
        // otherwise the cached data is reused and only the selection is restored below.
        if (mTtfViewModel.dataList.size <= 0) {
            mTtfViewModel.refresh()
        }
        restoreSelected()
    }

    private fun initView() {
        loading.setHideCancel(true)
        loading.setListener(object : com.lannovo.widget.loading.CustomLoadingView.OnCustomLoadingListener {
            override fun reloadLoading(): Boolean {
                mTtfViewModel.refresh()
                return true
            }

            override fun onCancel() {

            }
        })
        mCategoryAdapter = TtfAdapter(mTtfViewModel.dataList)
        // The click marks the item as checked before it is known whether the font can be applied
        // yet.
        mCategoryAdapter.setOnItemClickListener { _, _, position ->
            mCategoryAdapter.setLastChecked(position)
            val currentInfo = mCategoryAdapter.getCurrent()
            if (null != currentInfo) {
                // id "0" is the built-in default font, which needs no download
                if (currentInfo.networkData.id == "0" || FlowPathUtils.isDownload(currentInfo.downPath)) {
                    setTtf(TtfInfo(currentInfo.networkData))
                } else {
                    downloadCategory(currentInfo)
                }
            }
        }
        rvTtf.init(mCategoryAdapter, GridLayoutManager(context, 5))
    }

    /**
     * Checks the item whose id matches the current subtitle's font and scrolls it into view. A
     * subtitle with no ttfInfo passes a null id.
     */
    private fun restoreSelected() {
        if (isInitialized()) { // 初始化完成
            mSubtitleViewModel.currentSubtitle.value?.let {
                val id = it.ttfInfo?.networkData?.id
                mCategoryAdapter.setLastChecked(id)
                rvTtf.scrollToPosition(mCategoryAdapter.getLastChecked())
            }
        }
    }

    /**
     * A null info, or a non-default font whose local file is not there yet, changes nothing. Id
     * "0" clears both the stored info and the caption's font file.
     */
    internal fun setTtf(info: TtfInfo?) {
        mSubtitleViewModel.currentSubtitle.value?.let {
            if (null != info) {
                if (info.networkData.id == "0") {
                    it.ttfInfo = null
                    it.captionExtObject.captionItem?.fontFile = null
                    refresh()
                } else if (FlowPathUtils.isDownload(info.localPath)) {
                    it.ttfInfo = info
                    it.captionExtObject.captionItem?.fontFile = info.localPath
                    refresh()
                }
            }
        }
    }

    /**
     * The file copy runs on the IO dispatcher and setTtf runs back on Main. Nothing happens if
     * downPath or the target localPath is null.
     */
    override fun setCategory(info: CategoryInfo) {
        info.downPath?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val ttfInfo = TtfInfo(info.networkData)
                val toPath = ttfInfo.localPath ?: return@launch
                FileUtils.syncCopyFile(File(it), File(toPath), null)
                withContext(Dispatchers.Main) {
                    setTtf(ttfInfo)
                }
            }
        }
    }

    private fun refresh() {
        mSubtitleViewModel.currentSubtitle.value?.let {
            it.captionExtObject?.refresh(false, false)
        }
    }
}
