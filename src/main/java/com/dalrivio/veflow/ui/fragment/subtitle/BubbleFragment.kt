/*
 * Shows a strip of category tabs above a ViewPager2 of bubble-text styles for the current
 * subtitle, and applies the style a user picks. Its data lives in the activity-wide
 * SubtitleViewModel: init reuses the cached dataList or asks for a refresh, and the bubbleLiveData
 * observer stores the loaded list and builds the pager. Tabs and pages are kept in step in both
 * directions. A picked category goes through onCategory, which unzips it if needed, then
 * setSubtitle parses it off the main thread and applies it on the main thread with an undo
 * snapshot.
 */
package com.dalrivio.veflow.ui.fragment.subtitle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.common.helper.log
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.config.CategoryConfig
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.SubtitleInfo
import com.dalrivio.veflow.bean.info.StyleInfo
import com.dalrivio.veflow.bean.info.SubtitleUndo
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.manager.StyleManager
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.SubtitleViewModel
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 花字
 */
class BubbleFragment : BaseFlowFragment(), OnCategoryListener {

    /**
     * Stays null until initSort runs; restoreSelected does nothing while it is null.
     */
    private var titleAdapter: TitleAdapter? = null
    /**
     * Stays null until initPager gets a non-empty list.
     */
    internal var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Scoped to the activity, so the list and current subtitle are shared with other screens and
     * survive this fragment's view being rebuilt.
     */
    private val subtitleViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SubtitleViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_subtitle_bubble
    }

    override fun init() {
        val flowConfig = FlowSdkInit.flowConfig
        // Must run before the observers and the cache check below, because restoreSelected skips
        // its work when titleAdapter is null.
        initSort()

        subtitleViewModel.currentSubtitle.observe(viewLifecycleOwner) {
            restoreSelected()
        }

        subtitleViewModel.bubbleLiveData.observe(viewLifecycleOwner) {
            // The value is a Result; on failure the exception text is shown as a toast.
            val dataList = it.getOrNull()
            if (dataList != null) {
                // The loaded list is copied into a new ArrayList, which becomes the cache reused
                // on the next init.
                val list = ArrayList(dataList)
                subtitleViewModel.dataList = list
                initPager(list)
                restoreSelected()
            } else {
                onToast(it.exceptionOrNull().toString())
            }
        }

        //加载数据
        val dataList = subtitleViewModel.dataList
        // A non-empty cache means an earlier load succeeded, so no refresh is requested; otherwise
        // minVerSubtitle is sent as a string.
        if (dataList.size > 0) {
            initPager(dataList)
            restoreSelected()
        } else {
            subtitleViewModel.refresh(flowConfig.minVerSubtitle.toString())
        }
    }

    private fun initSort() {
        titleAdapter = TitleAdapter(subtitleViewModel.dataList).apply {
            // The pager is moved with animation and the tab is checked here, and the page callback
            // checks it again.
            setOnItemClickListener { _, _, i ->
                requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(i, true)
                this.setCheck(i)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvSort)
            .init(titleAdapter!!, requireContext(), 0)
    }

    private fun initPager(sortList: List<Sort>) {
        // On an empty list the pager keeps whatever adapter it already had.
        if (sortList.isEmpty()) {
            return
        }
        // This fragment is passed as the listener, so the pages call back into isDownload,
        // onCategory and getRestoreId below.
        pagerAdapter = FragmentPagerAdapter(
            childFragmentManager, sortList, this,
            lifecycle, CategoryConfig(false, false, true, false, 5)
        )

        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive.
        requireView().findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // On a swipe or a jump, the matching tab is checked and scrolled into view, and
                // the adapter is told which page is current.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    titleAdapter!!.setCheck(position)
                    requireView().findViewById<RecyclerView>(R.id.rvSort)
                        .scrollToPosition(position)
                    pagerAdapter?.setCheckFragment(position)
                }
            }
        )
    }


    private fun restoreSelected() {
        if (titleAdapter != null) {
            // Posting defers the work to a later main-thread message, after the adapter set in
            // initPager has been attached.
            requireView().findViewById<ViewPager2>(R.id.viewpager).post {
                val value = subtitleViewModel.currentSubtitle.value
                if (value != null) {
                    val styleInfo = value.styleInfo
                    // For example, if the current style's sort matches the third tab, lastCheck
                    // becomes 2, and both the tab list and the pager jump there without animation.
                    val id = styleInfo?.sort?.id
                    titleAdapter!!.setCheck(id)
                    val lastCheck = titleAdapter!!.lastCheck
                    requireView().findViewById<RecyclerView>(R.id.rvSort)
                        .scrollToPosition(lastCheck)
                    requireView().findViewById<ViewPager2>(R.id.viewpager)
                        .setCurrentItem(lastCheck, false)
                } else {
                    // With no current subtitle, the first tab and page are selected.
                    titleAdapter!!.setCheck(0)
                    requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(0)
                    requireView().findViewById<ViewPager2>(R.id.viewpager)
                        .setCurrentItem(0, false)
                }
                pagerAdapter?.refreshSelected()
            }
        }
    }

    internal fun setSubtitle(styleInfo: StyleInfo) {
        // Does nothing when no subtitle is being edited.
        subtitleViewModel.currentSubtitle.value?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                // A style with no network file falls back to the text_sample.zip package.
                val file = styleInfo.networkData?.file ?: "text_sample.zip"
                val zipPath = FlowPathUtils.getSubtitlePath(file)
                StyleManager.parsingConfig(zipPath, styleInfo)

                withContext(Dispatchers.Main) {
                    // The snapshot is taken before setBubble, so undo restores the previous style.
                    // It may be null.
                    val subtitleUndo =
                        saveUndo(getString(R.string.flow_undo_replace) + " " + getString(R.string.flow_menu_subtitle))
                    DragHelper.unRegisteredCaption()
                    it.setBubble(styleInfo)
                    // An auto-sized caption is re-measured and its drag frame redrawn. Otherwise
                    // the caption is switched onto the DragHelper receiver.
                    it.captionExtObject.run {
                        if (isAutoSize) {
                            refresh(true, false)
                            DragHelper.refreshFrame()
                        } else {
                            this.cutoverCaption(DragHelper.getReceiver())
                        }
                    }

                    pagerAdapter?.refreshSelected()
                    mFlowViewModel.onModifyDraft(subtitleUndo)
                }
            }
        }
    }

    // 保存撤回数据
    private fun saveUndo(name: String, modify:Boolean = false): SubtitleUndo? {
        // After the first snapshot mIsModify is true, so later calls return null unless modify is
        // true. For example, a first style change yields an undo, and a second one yields null.
        if (mIsModify && !modify) {
            return null
        }
        val itemList = ArrayList<SubtitleInfo>()
        // Each item is copied with onCopy, so later edits to the live list do not change the
        // snapshot.
        mFlowViewModel.shortVideo.subtitleList.forEach {
            itemList.add(it.onCopy())
        }
        mIsModify = true
        return SubtitleUndo(name, itemList)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter?.release()
    }

    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        // The category url is mapped to its local subtitle path, and that path is checked as
        // downloaded.
        val filePath = FlowPathUtils.getSubtitlePath(category.url)
        return FlowPathUtils.isDownload(filePath)
    }

    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        val zipPath = FlowPathUtils.getSubtitlePath(category.url)
        // Already extracted, so the style is applied at once.
        if (FlowPathUtils.isDownload(zipPath)) {
            setSubtitle(StyleInfo(sort, category.networkData))
        } else {
            val downPath = category.downPath
            // Without both a target path and a downloaded archive, only an error toast is shown.
            if (zipPath != null && downPath != null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // Unzipping runs on the IO dispatcher. An IOException is logged and
                        // reported by toast on the main thread.
                        FileUtils.unzip(downPath, zipPath)
                        withContext(Dispatchers.Main) {
                            setSubtitle(StyleInfo(sort, category.networkData))
                        }
                    } catch (e: IOException) {
                        log(e, "Unzip")
                        withContext(Dispatchers.Main) {
                            onToast(getString(R.string.flow_unknown_error))
                        }
                    }
                }
            } else {
                onToast(getString(R.string.flow_unknown_error))
            }
        }
    }

    override fun getRestoreId(sort: Sort): String? {
        // The same id is returned for every sort: the network id of the current subtitle's style,
        // or null.
        return subtitleViewModel.currentSubtitle.value?.styleInfo?.networkData?.id
    }

    companion object {
        @JvmStatic
        fun newInstance(): BubbleFragment {
            return BubbleFragment()
        }
    }
}
