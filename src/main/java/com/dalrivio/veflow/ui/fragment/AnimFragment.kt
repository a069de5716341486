/*
 * Lets the user pick an entrance, exit or combined animation for the current media clip and set
 * how long it lasts. The sort tabs come from the activity-scoped AnimViewModel, and init filters
 * them before building a tab list and a ViewPager2 of category pages. Each page reports a pick
 * back through onCategory, which unzips the resource first if it is not yet downloaded and then
 * calls setAnim. setAnim writes the pick into mFlowViewModel.shortVideo.mediaInfo, records an undo
 * snapshot on the first change only, restarts playback from zero and redraws the two-thumb
 * duration bar through showTime. Every step looks its views up with requireView(), so nothing here
 * may run before the view exists or after it is destroyed.
 */
package com.dalrivio.veflow.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.common.helper.log
import com.dalrivio.common.widget.loading.CustomLoadingView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.config.CategoryConfig
import com.dalrivio.veflow.bean.data.AnimInfo
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.info.MediaUndo
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.AnimViewModel
import com.dalrivio.veflow.widget.SeekBarDoubleView
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 动画配置
 */
class AnimFragment : BaseFlowFragment(), OnCategoryListener {
    companion object {
        @JvmStatic
        fun newInstance() = AnimFragment()
    }

    /**
     * These are the bounds handed to the duration bar; setAnim treats a thumb at or below
     * mMinDuration as unset, and gives a combined animation mMaxDuration.
     */
    private var mMaxDuration = 6f
    private var mMinDuration = 0.1f

    /**
     * The view model is scoped to the activity, so a loaded dataList outlives this fragment and a
     * reopened fragment reuses it instead of refreshing.
     */
    private val mAnimViewModel: AnimViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AnimViewModel::class.java)
    }

    /**
     * Stays null until a non-empty sort list arrives in initPager; onDestroyView releases it.
     */
    private var mPagerAdapter: FragmentPagerAdapter? = null
    /**
     * Assigned in initSort, which init runs before initPager, restoreSelected or the page callback
     * can read it.
     */
    private lateinit var mTitleAdapter: TitleAdapter

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_anim
    }

    /**
     * initSort must come first because the cached-list branch below calls initPager and
     * restoreSelected, which use mTitleAdapter; initView sets the bar's bounds before showTime
     * fills it.
     */
    override fun init() {
        initSort()
        initView()
        // Keeps the play button icon in step with the playback state.
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.btnPlay).setImageResource(
                if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play
            )
        }
        mAnimViewModel.getSortLiveData().observe(viewLifecycleOwner) { result ->
            val list = result.getOrNull()
            if (list != null) {
                val animInList = ArrayList<Sort>()
                for (sort in list) {
                    if (sort.name == "入场") {
                        animInList.add(sort)
                    }
                }
                mAnimViewModel.setDataList(animInList)
                initPager(animInList)
                restoreSelected()
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.GONE
            } else {
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.VISIBLE
                requireView().findViewById<CustomLoadingView>(R.id.loading)
                    .loadError(result.exceptionOrNull().toString())
            }
        }
        // A cached list builds the pager at once, while an empty one starts a refresh whose result
        // arrives through the observer above.
        mAnimViewModel.dataList.let {
            if (it.isNotEmpty()) {
                initPager(it)
                restoreSelected()
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.GONE
            } else {
                mAnimViewModel.refresh()
            }
        }
        // The bar first shows the state for TYPE_IN, matching the entrance tab.
        showTime(AnimType.TYPE_IN)
    }

    private fun initView() {
        // The title only becomes visible when there is exactly one sort (see initPager).
        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.flow_menu_anim_in)
        // Confirm saves the draft and leaves through onBackPressed.
        requireView().findViewById<ImageView>(R.id.btnSure).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            mListener?.apply {
                if (editorView.isPlaying) {
                    onVideoPause()
                } else {
                    onVideoStart()
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.ivNone).visibility = View.GONE
        // While dragging, the left thumb writes the entrance duration and the right thumb the exit
        // duration straight into mediaInfo; playback is paused on touch, and refreshAnim runs on
        // release.
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).apply {
            setMinValue(this@AnimFragment.mMinDuration)
            setMaxValue(this@AnimFragment.mMaxDuration)
            addDoubleListener(object : SeekBarDoubleView.OnDoubleDragListener {
                override fun onDown() {
                    mListener?.onVideoPause()
                }

                override fun onUp() {
                    mFlowViewModel.shortVideo.mediaInfo.refreshAnim()
                }

                override fun onLeft(pro: Float) {
                    // With no entrance animation set, getAnim returns null and the drag changes
                    // nothing; the same holds for the right thumb and exit.
                    mFlowViewModel.shortVideo.mediaInfo.getAnim(AnimType.TYPE_IN)?.animDuration = pro
                }

                override fun onRight(pro: Float) {
                    mFlowViewModel.shortVideo.mediaInfo.getAnim(AnimType.TYPE_OUT)?.animDuration = pro
                }
            })
        }

        // The cancel button is hidden, and reloadLoading triggers refresh and returns true.
        requireView().findViewById<CustomLoadingView>(R.id.loading).setHideCancel(true)
        requireView().findViewById<CustomLoadingView>(R.id.loading)
            .setListener(object : com.lannovo.widget.loading.CustomLoadingView.OnCustomLoadingListener {
                override fun reloadLoading(): Boolean {
                    mAnimViewModel.refresh()
                    return true
                }

                override fun onCancel() {
                    onBackPressed()
                }
            })
    }

    /**
     * The adapter starts from whatever dataList holds now, possibly an empty list; tapping a tab
     * scrolls the pager with animation and marks that tab checked.
     */
    private fun initSort() {
        mTitleAdapter = TitleAdapter(mAnimViewModel.dataList).apply {
            this.setOnItemClickListener { _, _, position ->
                requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, true)
                setCheck(position)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvSort).init(mTitleAdapter, requireContext(), 0)
    }

    private fun initPager(sortList: List<Sort>) {
        // An empty list leaves the pager unbuilt and the loading view as it is.
        if (sortList.isEmpty()) {
            return
        }
        // With one sort, the tab strip is hidden and the title shown instead; the single "入场" list
        // from the observer always takes this path.
        requireView().findViewById<RecyclerView>(R.id.rvSort).visibility =
            if (sortList.size == 1) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvTitle).visibility =
            if (sortList.size == 1) View.VISIBLE else View.GONE
        // This fragment is passed as the OnCategoryListener, so the pages call isDownload,
        // onCategory and getRestoreId below.
        mPagerAdapter = FragmentPagerAdapter(
            childFragmentManager, sortList, this, lifecycle,
            CategoryConfig(true, true)
        )
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = this@AnimFragment.mPagerAdapter
        requireView().findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(R.id.viewpager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // A page change keeps the tab check, the tab scroll, the adapter's checked page
                // and the duration bar in step, with the bar's type derived from the sort name.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mTitleAdapter.setCheck(position)
                    requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(position)
                    mPagerAdapter?.setCheckFragment(position)
                    showTime(getAnimType(mTitleAdapter.getItem(position).name))
                }
            })
    }

    /**
     * Does nothing when effectInfo is null. The work is posted to the pager so it runs after the
     * current pass; it checks the tab matching info.sort.id and then reads lastCheck to jump
     * without animation.
     */
    private fun restoreSelected() {
        mFlowViewModel.shortVideo.effectInfo?.let { info ->
            requireView().findViewById<ViewPager2>(R.id.viewpager).post {
                mTitleAdapter.setCheck(info.sort.id)
                val position = mTitleAdapter.lastCheck
                requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(position)
                requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, false)
            }
        }
    }

    /**
     * A null anim means removal of the animation of this type; otherwise the anim is applied only
     * when its files are on disk.
     */
    private fun setAnim(type: AnimType, anim: AnimInfo?) {
        val info = mFlowViewModel.shortVideo.mediaInfo
        // saveUndo runs before setAnim(type, null) in also, so any snapshot holds the state before
        // the deletion.
        val undo: MediaUndo? = if (anim == null) {
            saveUndo(getString(R.string.flow_undo_media) + " " +
                    getString(R.string.flow_undo_delete) + " " +
                    getString(R.string.flow_menu_anim)).also {
                info.setAnim(type, null)
            }
        } else {
            anim.registered()
            if (FlowPathUtils.isDownload(anim.localPath)) {
                // For example, with an entrance pick and leftProgress 2.5 the duration is 2.5,
                // while leftProgress 0 (no earlier entrance) keeps the default 1. Exit uses
                // rightProgress the same way, and a combined animation always gets mMaxDuration.
                var duration = 1f
                when (type) {
                    AnimType.TYPE_IN -> {
                        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
                            .run {
                                if (leftProgress > mMinDuration) {
                                    duration = leftProgress
                                }
                            }
                    }
                    AnimType.TYPE_OUT -> {
                        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
                            .run {
                                if (rightProgress > mMinDuration) {
                                    duration = rightProgress
                                }
                            }
                    }
                    AnimType.TYPE_GROUP -> {
                        duration = mMaxDuration
                    }
                }
                anim.animDuration = duration
                // The undo label says revise when the media already holds any animation and
                // increase otherwise; either way the snapshot is taken before setAnim changes it.
                saveUndo(if (info.getAnimSize() > 0) {
                    getString(R.string.flow_undo_media) + " " +
                            getString(R.string.flow_undo_revise) + " " +
                            getString(R.string.flow_menu_anim)
                } else {
                    getString(R.string.flow_undo_media) + " " +
                            getString(R.string.flow_undo_increase) + " " +
                            getString(R.string.flow_menu_anim)
                }).also {
                    info.setAnim(type, anim)
                }
            } else {
                // Not downloaded: a toast is shown and undo is null, yet the playback restart and
                // onModifyDraft below still run.
                onToast(getString(R.string.flow_not_download))
                null
            }
        }
        // Runs for every branch: the preview restarts at 0, the bar and page selection redraw, and
        // the draft is told of the change with the undo, which is null after the first change.
        mListener?.editorView?.seekTo(0f)
        mListener?.onVideoStart()
        showTime(type)
        mPagerAdapter?.refreshSelected()
        mFlowViewModel.onModifyDraft(undo)
    }

    /**
     * Only the first change while mIsModify is false returns an undo, pairing the name with
     * mediaInfo.onCopy() taken before the caller edits; later calls return null, so one undo step
     * covers the whole session.
     */
    private fun saveUndo(name: String): MediaUndo? {
        return if (!mIsModify) {
            mIsModify = true
            MediaUndo(name, mFlowViewModel.shortVideo.mediaInfo.onCopy())
        } else null
    }

    /**
     * Any unknown name falls back to TYPE_IN, so showTime, onCategory and getRestoreId treat it as
     * an entrance sort.
     */
    private fun getAnimType(name: String): AnimType {
        return when (name) {
            "入场" -> AnimType.TYPE_IN
            "出场" -> AnimType.TYPE_OUT
            "组合" -> AnimType.TYPE_GROUP
            else -> AnimType.TYPE_IN
        }
    }

    /**
     * The bar is hidden first, then its progress is set from the current animations, or 0 when one
     * is absent, with each thumb drawn only if its animation exists. For example, with only an
     * exit animation of 1.5, the right thumb sits at 1.5, the left is not drawn, and the bar
     * becomes visible for IN or OUT; for a combined animation it stays hidden.
     */
    private fun showTime(type: AnimType) {
        val animIn = mFlowViewModel.shortVideo.mediaInfo.getAnim(AnimType.TYPE_IN)
        val animOut = mFlowViewModel.shortVideo.mediaInfo.getAnim(AnimType.TYPE_OUT)
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
            .visibility = View.INVISIBLE
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
            .setLeftProgress(animIn?.animDuration ?: 0f)
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
            .setRightProgress(animOut?.animDuration ?: 0f)
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
            .setIsDrawLeft(animIn != null)
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
            .setIsDrawRight(animOut != null)
        when (type) {
            AnimType.TYPE_IN -> {
                requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
                    .visibility = if (animIn != null || animOut != null) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
            AnimType.TYPE_OUT -> {
                requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
                    .visibility = if (animIn != null || animOut != null) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
            else -> {}
        }
    }

    /**
     * The draft is saved before onCancel hands control back; the result is always 0.
     */
    override fun onBackPressed(): Int {
        mFlowViewModel.saveDraft()
        mListener?.onCancel()
        return 0
    }

    /**
     * Releases the pager adapter once the view is gone, after the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPagerAdapter?.release()
    }

    /**
     * An item counts as downloaded when the effect path derived from its network file passes
     * FlowPathUtils.isDownload.
     */
    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        return FlowPathUtils.isDownload(
            FlowPathUtils.getEffectPath(
                category.networkData.file
            )
        )
    }

    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        // The entry with id "0" removes the animation; any other entry is built into an AnimInfo
        // and applied directly if downloaded, or else unzipped from downPath into localPath first.
        if (category.networkData.id == "0") {
            setAnim(getAnimType(sort.name), null)
        } else {
            AnimInfo(sort, category.networkData).apply mAnim@{
                if (FlowPathUtils.isDownload(localPath)) {
                    setAnim(getAnimType(sort.name), this)
                } else {
                    val zipPath = category.downPath
                    // If either path is missing, a generic error is shown and nothing is applied.
                    if (localPath == null || zipPath == null) {
                        onToast(getString(R.string.flow_unknown_error))
                    } else {
                        // Unzipping runs on the IO dispatcher; setAnim touches views and playback,
                        // so it is switched back to Main. An IOException is logged and a generic
                        // error is shown, and no animation is applied.
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                FileUtils.unzip(zipPath, localPath)
                                withContext(Dispatchers.Main) {
                                    setAnim(getAnimType(sort.name), this@mAnim)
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
            }
        }
    }

    /**
     * Tells a page which item to mark: a null sort or no animation of that type gives "0", the
     * same id onCategory treats as removal.
     */
    override fun getRestoreId(sort: Sort?): String? {
        sort ?: return "0"
        val anim = mFlowViewModel.shortVideo.mediaInfo.getAnim(getAnimType(sort.name))
        return anim?.networkData?.id ?: "0"
    }
}
