/*
 * Shows a five-column grid of downloadable flower-text styles for the subtitle being edited, and
 * applies the chosen style to it. The list lives in the activity-scoped SubtitleViewModel. init
 * builds the adapter first, then observes the remote category list, puts a "none" entry in front
 * and marks entries already unpacked on disk as downloaded. Tapping an item either applies it
 * through setCategory or calls downloadCategory; setCategory unzips a downloaded archive on the IO
 * dispatcher before attaching it. restoreSelected highlights the entry that matches the current
 * subtitle whenever the list or the subtitle changes.
 */
package com.dalrivio.veflow.ui.fragment.subtitle

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.info.FlowerInfo
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.ui.adapter.FlowerAdapter
import com.dalrivio.veflow.ui.fragment.BaseDownloadFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.SubtitleViewModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 花字
 */
class FlowerFragment : BaseDownloadFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): FlowerFragment {
            return FlowerFragment()
        }
    }

    /**
     * Scoped to the activity through requireActivity(), so flowerList and currentSubtitle outlive
     * this fragment and are seen by the other subtitle fragments.
     */
    private val mSubtitleViewModel: SubtitleViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        )[SubtitleViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_subtitle_flower
    }

    override fun init() {
        // Only used when the list result is empty, to say why.
        val flowConfig = FlowSdkInit.getFlowConfig()
        initFlower()
        mSubtitleViewModel.currentSubtitle.observe(viewLifecycleOwner) {
            restoreSelected()
        }
        mSubtitleViewModel.flowerLiveData.observe(viewLifecycleOwner) {
            // A failed Result gives null and falls to the run branch, which shows a toast only
            // when the base URL is empty and otherwise stays silent.
            it.getOrNull()?.also { categoryInfos ->
                val categories = ArrayList<CategoryInfo>()
                categoryInfos.forEach { info ->
                    if (isDownload(info)) {
                        info.downStatue = DownloadStatue.DOWN_SUCCESS
                    }
                    categories.add(info)
                }
                //  无
                val none =
                    CategoryInfo(NetworkData(getString(R.string.flow_none)))
                none.downStatue = DownloadStatue.DOWN_SUCCESS
                // Placed at index 0 and marked downloaded, so a tap goes straight to setCategory;
                // restoreSelected falls back to this index when no subtitle is current.
                categories.add(0, none)
                mSubtitleViewModel.flowerList = categories
                mCategoryAdapter.notifyDataSetChanged()
                restoreSelected()
            } ?: run {
                if (TextUtils.isEmpty(flowConfig.baseUrl)) onToast("Url is null")
            }
        }
        // A list cached in the view model from an earlier visit is reused; only an empty list
        // triggers a network refresh.
        if (mSubtitleViewModel.flowerList.size > 0) {
            restoreSelected()
        } else {
            mSubtitleViewModel.refreshFlower()
        }
    }

    private fun initFlower() {
        mCategoryAdapter = FlowerAdapter(mSubtitleViewModel.flowerList)
        // The tapped item is highlighted before the download check, so it shows as selected even
        // while it is still downloading.
        mCategoryAdapter.setOnItemClickListener { _, _, position ->
            mCategoryAdapter.setLastChecked(position)
            val current = mCategoryAdapter.getCurrent()
            current?.let {
                // Either the status set by the list scan or an existing file at downPath counts as
                // downloaded.
                if (it.downStatue == DownloadStatue.DOWN_SUCCESS
                    || FlowPathUtils.isDownload(it.downPath)
                ) {
                    //设置
                    setCategory(current)
                } else {
                    //下载
                    downloadCategory(current)
                }
            }
        }
        // This runs before the observers in init are registered, because they call
        // notifyDataSetChanged on this adapter.
        requireView().findViewById<RecyclerView>(R.id.rvFlower).init(
            mCategoryAdapter,
            GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
        )
    }

    /**
     * 是否下载
     */
    private fun isDownload(info: CategoryInfo): Boolean {
        // Checks the unpacked target folder for the entry's file, not the downloaded archive.
        val localPath = FlowPathUtils.getFlowerPath(info.networkData.file)
        return FlowPathUtils.isDownload(localPath)
    }

    override fun setCategory(info: CategoryInfo) {
        // Nothing is applied while no subtitle is being edited.
        val subtitleInfo = mSubtitleViewModel.currentSubtitle.value ?: return
        val networkData: NetworkData = info.networkData
        //基础
        if (networkData.id == "0") {
            subtitleInfo.flowerInfo = null
            subtitleInfo.captionExtObject.refresh(false, false)
            return
        }
        val flowerInfo = FlowerInfo(networkData)
        // Already unpacked: apply it directly without unzipping again.
        if (FlowPathUtils.isDownload(flowerInfo.localPath)) {
            subtitleInfo.flowerInfo = flowerInfo
            subtitleInfo.captionExtObject.refresh(false, false)
        } else {
            val downPath = info.downPath
            if (flowerInfo.localPath != null && downPath != null) {
                // Unzipping runs on IO, and the subtitle is only changed back on Main;
                // lifecycleScope cancels the work if the fragment is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        FileUtils.unzip(downPath, flowerInfo.localPath)
                        withContext(Dispatchers.Main) {
                            subtitleInfo.flowerInfo = flowerInfo
                            subtitleInfo.captionExtObject.refresh(false, false)
                        }
                    } catch (e: IOException) {
                        withContext(Dispatchers.Main) {
                            // Falls back to the generic error text when the exception has no
                            // message.
                            onToast(e.message ?: getString(R.string.flow_unknown_error))
                        }
                    }
                }
            } else onToast(getString(R.string.flow_unknown_error))
        }
    }

    private fun restoreSelected() {
        if (!isInitialized()) return
        requireView().findViewById<RecyclerView>(R.id.rvFlower)
            .post {
                mSubtitleViewModel.currentSubtitle.value?.also {
                    // Matches by network id; a subtitle without a flower passes null.
                    mCategoryAdapter.setLastChecked(it.flower?.networkData?.id)
                } ?: run {
                    // With no current subtitle, the "none" entry at index 0 is highlighted.
                    mCategoryAdapter.setLastChecked(0)
                }
                requireView().findViewById<RecyclerView>(R.id.rvFlower)
                    .scrollToPosition(mCategoryAdapter.getLastChecked())
            }
    }
}
