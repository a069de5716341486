/*
 * Shows sticker style categories as a tab strip above a ViewPager2 of category pages, and applies
 * a chosen style to the video's current sticker or adds a new sticker. init sets up the loading
 * view and tab strip, then builds pages from the view model's cached sort list or requests a
 * refresh whose result arrives through sortLiveData. Tab clicks move the pager and page swipes
 * re-check the tab, while restoreSelected brings both back to the current sticker's sort. Picking
 * a category unzips its archive if needed; setSticker then parses the style config off the main
 * thread and takes an undo snapshot before changing the sticker list.
 */
package com.dalrivio.veflow.ui.fragment.sticker

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lannovo.widget.loading.CustomLoadingView.OnCustomLoadingListener
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.common.helper.log
import com.dalrivio.common.widget.loading.CustomLoadingView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.StickerInfo
import com.dalrivio.veflow.bean.info.StickerUndo
import com.dalrivio.veflow.bean.info.StyleInfo
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.manager.DataManager
import com.dalrivio.veflow.manager.StyleManager
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.StickerViewModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StyleFragment : BaseFlowFragment(), OnCategoryListener {
    /**
     * Scoped to the activity, so any fragment of that activity asking for StickerViewModel gets
     * this instance, and the sort list and current sticker outlive this fragment's view.
     */
    private val mStickerViewModel: StickerViewModel by lazy {
        ViewModelProvider(requireActivity())[StickerViewModel::class.java]
    }
    private lateinit var mTitleAdapter: TitleAdapter
    private var mPagerAdapter: FragmentPagerAdapter? = null
    override fun init() {
        val flowConfig = FlowSdkInit.flowConfig
        initView()
        // initSort must run before the observers below, since restoreSelected and the page
        // callback in initPager both use mTitleAdapter.
        initSort()
        mStickerViewModel.apply {
            currentSticker.observe(viewLifecycleOwner) {
                restoreSelected()
            }

            // data is a Result: on success the list is copied into the view model so a later init
            // can reuse it without refreshing; on failure the loading view shows the error text
            // and its reload action calls refresh().
            sortLiveData.observe(viewLifecycleOwner) { data ->
                val dataList = data.getOrNull()
                if (dataList != null) {
                    val sort = ArrayList(dataList)
                    mStickerViewModel.dataList = sort
                    initPager(sort)
                    restoreSelected()
                    requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.GONE
                } else {
                    requireView().findViewById<CustomLoadingView>(R.id.loading).apply {
                        visibility = View.VISIBLE
                        loadError(data.exceptionOrNull().toString())
                    }
                }
            }

            // Reuses a list loaded earlier; an empty list triggers a refresh with the config's
            // minVerSticker passed as a string.
            val sortList = dataList
            if (sortList.isNotEmpty()) {
                initPager(sortList)
                restoreSelected()
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.GONE
            } else refresh(flowConfig.minVerSticker.toString())
        }
    }

    private fun initSort() {
        // Built from whatever dataList holds at this moment. A click scrolls the pager smoothly
        // and checks the tab; the page callback then checks the same position again.
        mTitleAdapter = TitleAdapter(mStickerViewModel.dataList).also {
            it.setOnItemClickListener { _, _, position ->
                requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, true)
                mTitleAdapter.setCheck(position)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvSort).init(mTitleAdapter, requireContext(), 0)
    }

    private fun initView() {
        requireView().findViewById<CustomLoadingView>(R.id.loading).setHideCancel(true)
        requireView().findViewById<CustomLoadingView>(R.id.loading)
            .setListener(object : OnCustomLoadingListener {
                override fun reloadLoading(): Boolean {
                    mStickerViewModel.refresh()
                    return true
                }

                override fun onCancel() {
                    onBackPressed()
                }
            })
        requireView().findViewById<CustomLoadingView>(R.id.loading).apply {
            // Sets the loading view to the menu height so it fills the same area the tabs and
            // pages occupy.
            layoutParams = layoutParams.apply {
                height = this@StyleFragment.resources.getDimensionPixelSize(R.dimen.flow_two_menu_height)
            }
        }
        requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.VISIBLE
    }

    private fun initPager(sortList: MutableList<Sort>) {
        // An empty list leaves the pager without an adapter.
        if (sortList.isEmpty()) return

        // Passing this as the listener lets each page call back into isDownload, onCategory and
        // getRestoreId.
        mPagerAdapter = FragmentPagerAdapter(
            childFragmentManager,
            sortList,
            this,
            lifecycle
        )
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = mPagerAdapter
        requireView().findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 2
        // Keeps tab, strip scroll position and the adapter's checked fragment on the page the user
        // lands on.
        requireView().findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                mTitleAdapter.setCheck(position)
                requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(position)
                mPagerAdapter?.setCheckFragment(position)
            }
        })
    }

    private fun restoreSelected() {
        if (this::mTitleAdapter.isInitialized) {
            // Posted to the pager so it runs after pending layout, letting setCurrentItem reach
            // pages the adapter has just created.
            requireView().findViewById<ViewPager2>(R.id.viewpager).post {
                val stickerInfo = mStickerViewModel.currentSticker.value
                if (stickerInfo != null) {
                    val sortID = stickerInfo.styleInfo.sort?.id
                    // setCheck with the sort id stores the matching tab index in lastCheck; for
                    // example a sticker whose sort sits at tab 3 scrolls the strip to 3 and jumps
                    // the pager to page 3 without animation.
                    mTitleAdapter.setCheck(sortID)
                    val position = mTitleAdapter.lastCheck
                    requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(position)
                    requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, false)
                } else {
                    // With no current sticker, the first tab and page are selected.
                    mTitleAdapter.setCheck(0)
                    view?.findViewById<RecyclerView>(R.id.rvSort)?.scrollToPosition(0)
                    view?.findViewById<ViewPager2>(R.id.viewpager)?.setCurrentItem(0, false)
                }

                // Lets the pages redraw which item is marked as selected.
                mPagerAdapter?.refreshSelected()
            }
        }
    }

    /**
     * Does nothing when the style has no network file. Config parsing runs on the IO dispatcher;
     * all editor and list changes happen back on the main thread.
     */
    fun setSticker(styleInfo: StyleInfo) {
        styleInfo.networkData?.file?.let { file ->
            lifecycleScope.launch(Dispatchers.IO) {
                StyleManager.parsingConfig(FlowPathUtils.getStickerPath(file), styleInfo)
                withContext(Dispatchers.Main) {
                    val currentSticker = mStickerViewModel.currentSticker.value
                    // With a current sticker, it is removed from the editor, given the new style
                    // and inserted again, so the same StickerInfo object stays in stickerList.
                    val undo = if (currentSticker != null) {
                        val undo = saveUndo(getString(R.string.flow_undo_replace) + " " + getString(R.string.flow_menu_sticker))
                        DataManager.deleteSticker(mListener?.getEditorVideo(), currentSticker)

                        currentSticker.style = styleInfo
                        DataManager.inertSticker(mListener?.getEditorVideo(), currentSticker)

                        DragHelper.refreshFrame()
                        undo
                    } else {
                        // A new sticker spans the whole video, from 0 to the short video's
                        // duration, and becomes the current one.
                        val undo = saveUndo(getString(R.string.flow_undo_increase) + " " + getString(R.string.flow_menu_sticker) + " ")
                        val stickerInfo = StickerInfo(styleInfo).apply {
                            setTimeline(0.0F, mFlowViewModel.shortVideo.duration)
                        }
                        DataManager.inertSticker(mListener?.getEditorVideo(), stickerInfo)
                        mFlowViewModel.shortVideo.stickerList.add(stickerInfo)
                        mStickerViewModel.setCurrent(stickerInfo)
                        undo
                    }

                    mPagerAdapter?.refreshSelected()
                    // undo is null when a snapshot was already taken, and is passed on as is.
                    mFlowViewModel.onModifyDraft(undo)
                }
            }
        }
    }

    /**
     * Snapshots the sticker list only while mIsModify is false, copying each sticker through
     * onCopy so later edits leave the snapshot unchanged. Later calls return null, so one undo
     * entry covers every change until mIsModify is cleared.
     */
    fun saveUndo(name: String): StickerUndo? {
        return if (!mIsModify) {
            val stickerList = ArrayList<StickerInfo>()
            mFlowViewModel.shortVideo.stickerList.forEach {
                stickerList.add(it.onCopy())
            }

            mIsModify = true

            StickerUndo(name, stickerList)
        } else null
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_sticker_style
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the pager adapter after the base class has torn down the view.
        mPagerAdapter?.release()
    }

    /**
     * Decided only from the category URL's sticker path; sort plays no part.
     */
    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        return FlowPathUtils.isDownload(FlowPathUtils.getStickerPath(category.url))
    }

    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        val path = FlowPathUtils.getStickerPath(category.url)
        // An already unpacked style is applied at once; otherwise both the target folder and the
        // archive path are needed, and a null in either shows an error toast.
        if (FlowPathUtils.isDownload(path)) setSticker(StyleInfo(sort, category.networkData))
        else {
            val zipPath = category.downPath
            if (path != null && zipPath != null) {
                // Unpack the downloaded archive, then apply the sticker on the main thread
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        FileUtils.unzip(zipPath, path)
                        withContext(Dispatchers.Main) {
                            setSticker(StyleInfo(sort, category.networkData))
                        }
                    } catch (e: IOException) {
                        // Only IOException is caught here; the toast is shown on the main thread.
                        log(e, "Unzip")
                        withContext(Dispatchers.Main) {
                            onToast(getString(R.string.flow_unknown_error))
                        }
                    }
                }
            } else onToast(getString(R.string.flow_unknown_error))
        }
    }

    override fun getRestoreId(sort: Sort): String? {
        // Returns the current sticker's network id whatever sort is asked for, or null when no
        // sticker is selected.
        return mStickerViewModel.currentSticker.value?.let { it.styleInfo.networkData?.id }
    }

    companion object {
        @JvmStatic
        fun newInstance() = StyleFragment()
    }
}
