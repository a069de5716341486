/*
 * Shows subtitle template categories as a title strip over a ViewPager2 and applies the picked
 * template to the video being edited. A view model scoped to the activity holds the loaded
 * category list and the current template, and this fragment keeps the tab, the scroll position and
 * the page in step with them. Picking a category item unzips its package on an IO coroutine if its
 * folder is not ready, then setTemplate either refills the current template or adds a new one.
 * Each change may record an undo snapshot before it is passed to onModifyDraft.
 */
package com.dalrivio.veflow.ui.fragment.subtitle

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dalrivio.common.helper.log
import com.lannovo.widget.loading.CustomLoadingView
import com.vecore.BaseVirtual
import com.vecore.BaseVirtualView
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.SubtitleExtInfo
import com.dalrivio.veflow.bean.info.SubtitleExtUndo
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.SubtitleTemplateViewModel
import java.io.IOException
import kotlinx.android.synthetic.main.flow_fragment_subtitle_template_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateFragment : BaseFlowFragment(), OnCategoryListener {

    /**
     * Scoped to the activity, so the cached category list and current template outlive this
     * fragment's view and are reused when the view is rebuilt.
     */
    private val mSubtitleTemplateViewModel by lazy {
        ViewModelProvider(requireActivity())[SubtitleTemplateViewModel::class.java]
    }
    private lateinit var mTitleAdapter: TitleAdapter
    private var mPagerAdapter: FragmentPagerAdapter? = null
    /**
     * Runs on swipes as well as on programmatic page changes, and keeps the checked tab, the
     * strip's scroll and the adapter's checked page on the same index.
     */
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mTitleAdapter.setCheck(position)
            rvSort.scrollToPosition(position)
            mPagerAdapter?.setCheckFragment(position)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_subtitle_template_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager adapter is rebuilt by initPager on the next init, so the old one is released
        // with the view.
        mPagerAdapter?.release()
    }

    override fun init() {
        val config = FlowSdkInit.getFlowConfig()
        initView()
        initSort()

        // Any change of the current template, including one made by setTemplate, moves the
        // selection to that template's category.
        mSubtitleTemplateViewModel.currentSubtitleTemplate.observe(viewLifecycleOwner) {
            restoreSelected()
        }

        // On success the list is cached in the view model so a later init can skip the request; on
        // failure the loading view stays shown with the error text and its reload action.
        mSubtitleTemplateViewModel.sortLiveData.observe(viewLifecycleOwner) { result ->
            result.getOrNull()?.let {
                val list = ArrayList(it)
                mSubtitleTemplateViewModel.dataList = list
                initPager(list)
                restoreSelected()
                loading.visibility = View.GONE
            } ?: run {
                loading.visibility = View.VISIBLE
                loading.loadError(result.exceptionOrNull().toString())
            }
        }

        // A non-empty cache means the view was recreated, so the pager is built at once; otherwise
        // a load is requested and the sortLiveData observer above finishes setup.
        val dataList = mSubtitleTemplateViewModel.dataList
        if (dataList.size > 0) {
            initPager(dataList)
            restoreSelected()
            loading.visibility = View.GONE
        } else {
            mSubtitleTemplateViewModel.refresh(config.minVerSubtitle.toString())
        }
    }

    private fun initView() {
        loading.setHideCancel(true)
        loading.setListener(object : CustomLoadingView.OnCustomLoadingListener {
            override fun reloadLoading(): Boolean {
                // Reload calls refresh with no argument, unlike the first request in init.
                mSubtitleTemplateViewModel.refresh()
                return true
            }

            override fun onCancel() {
                onBackPressed()
            }
        })
        // Sizes the loading view to the menu height so it covers the same area as the template
        // list.
        val layoutParams = loading.layoutParams
        layoutParams.height = resources.getDimensionPixelSize(R.dimen.flow_two_menu_height)
        loading.layoutParams = layoutParams
        loading.visibility = View.VISIBLE
    }

    private fun initSort() {
        // Built on the cached list as it is at this moment, which is empty on a first open.
        mTitleAdapter = TitleAdapter(mSubtitleTemplateViewModel.dataList)
        mTitleAdapter.setOnItemClickListener { _, _, position ->
            viewpager.setCurrentItem(position, true)
            mTitleAdapter.setCheck(position)
        }
        init(rvSort, mTitleAdapter, requireContext(), 0)
    }

    private fun initPager(sortList: MutableList<Sort>) {
        // No adapter is created for an empty list, so the pager stays empty.
        if (sortList.isEmpty()) {
            return
        }
        mPagerAdapter =
            FragmentPagerAdapter(childFragmentManager, sortList, this, lifecycle)
        viewpager.adapter = mPagerAdapter
        viewpager.offscreenPageLimit = 2
        // initPager runs on each successful load, so removing the callback first stops a second
        // copy from being added.
        viewpager.unregisterOnPageChangeCallback(mPageChangeCallback)
        viewpager.registerOnPageChangeCallback(mPageChangeCallback)
    }

    private fun restoreSelected() {
        // Guards against running before initSort has created the title adapter.
        if (this::mTitleAdapter.isInitialized) {
            // Posting defers the selection until the pager has laid out the adapter set in
            // initPager, so setCurrentItem has pages to move to.
            viewpager.post {
                val information = mSubtitleTemplateViewModel.currentSubtitleTemplate.value
                if (information == null) {
                    mTitleAdapter.setCheck(0)
                    rvSort.scrollToPosition(0)
                    viewpager.setCurrentItem(0, false)
                } else {
                    // setCheck is given the sort id, and the index it stores in lastCheck then
                    // drives both the scroll and the page.
                    mTitleAdapter.setCheck(information.sort.id)
                    val lastCheck = mTitleAdapter.lastCheck
                    rvSort.scrollToPosition(lastCheck)
                    viewpager.setCurrentItem(lastCheck, false)
                }
            }
        }
    }

    /**
     * Replaces the current template's content when one is selected, otherwise creates a new
     * template. The first change is snapshotted for undo before anything is modified.
     */
    fun setTemplate(sort: Sort, network: NetworkData) {
        var action: SubtitleExtUndo? = null
        val information = mSubtitleTemplateViewModel.currentSubtitleTemplate.value

        // Replace the current template, otherwise add a new one
        val r = if (information == null) {
            null
        } else {
            // The snapshot is taken before the IO work changes the existing info, so undo restores
            // the old template.
            action = saveUndo(
                getString(R.string.flow_undo_replace) + " " + getString(R.string.flow_menu_subtitle_template)
            )
            lifecycleScope.launch(Dispatchers.IO) {
                DragHelper.unRegisteredCaption()
                information.setTemplate(sort, network)
                withContext(Dispatchers.Main) {
                    // Auto-size captions are refreshed and the frame redrawn; others are handed to
                    // the drag receiver.
                    if (information.captionExtObject.isAutoSize()) {
                        information.captionExtObject.refresh(true, false)
                        DragHelper.refreshFrame()
                    } else {
                        information.captionExtObject.cutoverCaption(DragHelper.getReceiver())
                    }
                    mPagerAdapter?.refreshSelected()
                }
            }
        }

        // In the replace case r holds the launched Job, so a new template is only added when none
        // is current and a listener supplies the editor.
        if (r == null && mListener != null) {
            action = saveUndo(
                getString(R.string.flow_undo_increase) + " " + getString(R.string.flow_menu_subtitle_template)
            )
            // The new template takes the video's aspect value and is bound to the editor's video
            // and view obtained from the listener.
            val info = SubtitleExtInfo(
                mFlowViewModel.shortVideo.asp, sort, network
            )
            info.captionExtObject
                .setVirtualVideo(
                    mListener?.getEditorVideo() as BaseVirtual,
                    mListener?.getEditorView() as BaseVirtualView
                )

            mFlowViewModel.shortVideo.subtitleTemplateList.add(info)
            mSubtitleTemplateViewModel.setCurrent(info)
            DragHelper.selectedSubtitleTemplate(info)
            DragHelper.startSubtitleTemplate()
            // A new template spans the whole video, from 0 to its full duration.
            info.captionExtObject
                .setTimeline(0f, mFlowViewModel.shortVideo.duration)

            lifecycleScope.launch(Dispatchers.IO) {
                DragHelper.unRegisteredCaption()
                info.apply()
                withContext(Dispatchers.Main){
                    if (info.captionExtObject.isAutoSize()) {
                        info.captionExtObject.refresh(true, false)
                        DragHelper.refreshFrame()
                    } else {
                        info.captionExtObject.cutoverCaption(DragHelper.getReceiver())
                    }
                    mPagerAdapter?.refreshSelected()
                }
            }
        }
        // action is null when saveUndo skipped the snapshot or no branch ran.
        mFlowViewModel.onModifyDraft(action)
    }

    /**
     * Only the first change of a session, while mIsModify is false, yields a snapshot; later calls
     * return null unless modify is true.
     */
    private fun saveUndo(name: String, modify: Boolean = false): SubtitleExtUndo? {
        if (mIsModify && !modify) {
            return null
        }
        val list = ArrayList<SubtitleExtInfo>()
        mFlowViewModel.shortVideo.subtitleTemplateList.forEach {
            // Each entry is copied, so later edits to the live list do not alter the snapshot.
            list.add(it.onCopy())
        }
        mIsModify = true
        return SubtitleExtUndo(name, list)
    }

    /**
     * A category counts as downloaded when its folder, derived from category.url, passes
     * FlowPathUtils.isDownload.
     */
    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        return FlowPathUtils.isDownload(FlowPathUtils.getSubtitlePath(category.url))
    }

    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        val tmpDir = FlowPathUtils.getSubtitlePath(category.url)
        if (FlowPathUtils.isDownload(tmpDir)) {
            setTemplate(sort, category.networkData)
        } else {
            val path = category.downPath
            // Without a target folder or a downloaded package there is nothing to unzip, so only a
            // toast is shown.
            if (tmpDir == null || path == null) {
                onToast(getString(R.string.flow_unknown_error))
                return
            }

            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The unzip runs on IO; setTemplate and any error toast are switched back to
                    // Main because they touch views and the editor.
                    FileUtils.unzip(path, tmpDir)
                    withContext(Dispatchers.Main) {
                        setTemplate(sort, category.networkData)
                    }
                } catch (e: IOException) {
                    log(e, "Unzip")
                    withContext(Dispatchers.Main) {
                        onToast(getString(R.string.flow_unknown_error))
                    }
                }
            }
        }
    }

    /**
     * Returns the current template's network id, or null when no template is selected.
     */
    override fun getRestoreId(sort: Sort): String? {
        return mSubtitleTemplateViewModel.currentSubtitleTemplate.value?.networkData?.id
    }

    companion object {
        @JvmStatic
        fun newInstance(): TemplateFragment {
            return TemplateFragment()
        }
    }
}
