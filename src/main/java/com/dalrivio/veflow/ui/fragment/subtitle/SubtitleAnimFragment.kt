/*
 * Edits the in, out and repeat animations of the subtitle held in the activity-scoped
 * SubtitleViewModel. Animation sorts come from animLiveData or the cached animList and get
 * localized names, with the raw key kept in nameEn. They feed a title strip and a ViewPager2 whose
 * pages report picks back through onCategory. A pick clears the animation (id "0") or builds an
 * AnimInfo, unzipping its package on the IO dispatcher first when needed. setAnim then fills
 * durations from the sliders, takes an undo snapshot and reports a draft change, and showTime
 * re-syncs every control with the subtitle after each change.
 */
package com.dalrivio.veflow.ui.fragment.subtitle

import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.config.CategoryConfig
import com.dalrivio.veflow.bean.data.AnimInfo
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.SubtitleInfo
import com.dalrivio.veflow.bean.info.SubtitleUndo
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.SubtitleViewModel
import com.dalrivio.veflow.widget.ColorDragView
import com.dalrivio.veflow.widget.SeekBarDoubleView
import com.dalrivio.veflow.widget.SeekBarExtView
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 字幕动画
 */
class SubtitleAnimFragment : BaseFlowFragment(), OnCategoryListener {
    private lateinit var mTitleAdapter: TitleAdapter
    private var mPagerAdapter: FragmentPagerAdapter? = null
    /**
     * Upper bound of the in/out duration bar. init replaces it with the video's duration, and it
     * becomes animDuration for every isKok animation.
     */
    private var mMaxDuration: Float = 10f

    // 最小值
    private var mMinDuration: Float = 0.1f

    // 最大循环时长
    private var mMaxCycleDuration: Float = 5f

    override fun getLayoutId(): Int = R.layout.flow_fragment_subtitle_anim

    /**
     * Scoped to the activity, so the same instance, with its current subtitle and cached sort
     * list, is returned to every fragment of that activity and outlives this fragment's view.
     */
    private val mSubtitleViewModel by lazy {
        ViewModelProvider(requireActivity())[SubtitleViewModel::class.java]
    }

    /**
     * Order matters here: the bounds are set before initView hands them to the double bar, and
     * initSort creates mTitleAdapter before anything can call showTime, which uses it.
     */
    override fun init() {
        mMaxDuration = mFlowViewModel.shortVideo.duration
        mMinDuration = 0.1f
        // Keeps the cycle maximum within the video, e.g. a video duration of 3 lowers the cap from
        // 5 to 3, while 20 leaves it at 5.
        mMaxCycleDuration = mMaxCycleDuration.coerceAtMost(mMaxDuration)
        initView()
        initSort()
        // Each change of the selected subtitle redraws the bars, colour row and selection, always
        // as if the in tab were showing.
        mSubtitleViewModel.currentSubtitle.observe(viewLifecycleOwner) {
            if (::mTitleAdapter.isInitialized) {
                showTime(AnimType.TYPE_IN)
            }
        }
        // Server names "in", "out" and "repeat" are swapped for localized labels, and nameEn keeps
        // the raw key because getAnimType matches on it when pages change. Other names pass
        // through unchanged. A failed load only shows the exception as a toast.
        mSubtitleViewModel.animLiveData.observe(viewLifecycleOwner) { result ->
            val sortList = result.getOrNull()
            if (sortList != null) {
                val listSorts: MutableList<Sort> = ArrayList()
                for (item in sortList) {
                    when (item.name) {
                        ANIM_IN -> {
                            item.name = getString(R.string.flow_anim_in)
                            item.nameEn = ANIM_IN
                        }

                        ANIM_OUT -> {
                            item.name = getString(R.string.flow_anim_out)
                            item.nameEn = ANIM_OUT
                        }

                        ANIM_REPEAT -> {
                            item.name = getString(R.string.flow_anim_repeat)
                            item.nameEn = ANIM_REPEAT
                        }
                    }
                    listSorts.add(item)
                }
                // Cached on the ViewModel so that a recreated view builds the pager straight from
                // it instead of fetching again.
                mSubtitleViewModel.animList = listSorts
                initPager(listSorts)
            } else {
                onToast(result.exceptionOrNull().toString())
            }
        }
        // With a cached list the pager is built at once. Otherwise refreshAnim is expected to post
        // to animLiveData, whose observer above builds it.
        val animList = mSubtitleViewModel.animList
        if (animList.isNotEmpty()) {
            initPager(animList)
        } else {
            mSubtitleViewModel.refreshAnim()
        }
        showTime(AnimType.TYPE_IN)
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        // The left thumb edits the in animation and the right thumb the out animation. Drags only
        // change AnimInfo fields, and the subtitle is re-applied once, on release, through
        // refreshAnim.
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).apply {
            setMinValue(mMinDuration)
            setMaxValue(mMaxDuration)
            addDoubleListener(object : SeekBarDoubleView.OnDoubleDragListener {
                override fun onDown() {
                    mListener?.onVideoPause()
                }

                override fun onUp() {
                    mSubtitleViewModel.currentSubtitle.value?.refreshAnim()
                }

                override fun onLeft(pro: Float) {
                    mSubtitleViewModel.currentSubtitle.value?.getAnim(
                        AnimType.TYPE_IN
                    )?.let { inInfo ->
                        if (inInfo.isKok) {
                            inInfo.cycleDuration = pro
                            inInfo.animDuration = mMaxDuration
                        } else {
                            inInfo.cycleDuration = 0f
                            inInfo.animDuration = pro
                        }
                    }
                }

                override fun onRight(pro: Float) {
                    mSubtitleViewModel.currentSubtitle.value?.getAnim(
                        AnimType.TYPE_OUT
                    )?.let { outInfo ->
                        if (outInfo.isKok) {
                            outInfo.cycleDuration = pro
                            outInfo.animDuration = mMaxDuration
                        } else {
                            outInfo.cycleDuration = 0f
                            outInfo.animDuration = pro
                        }
                    }
                }
            })
        }
        // Maps progress linearly onto 0..mMaxCycleDuration; e.g. with max 100 and a cap of 5,
        // progress 30 gives 1.5. Only the group (repeat) animation is touched.
        requireView().findViewById<SeekBarExtView>(R.id.barCycleDuration)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        var time = mMaxCycleDuration * progress * 1.0f /
                                requireView().findViewById<SeekBarExtView>(R.id.barCycleDuration).max
                        // Zero progress is raised to 0.01, so a drag never stores a zero cycle.
                        if (time <= 0) {
                            time = 0.01f
                        }
                        mSubtitleViewModel.currentSubtitle.value?.getAnim(AnimType.TYPE_GROUP)
                            ?.apply {
                                cycleDuration = time
                            }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    mListener?.onVideoPause()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    mSubtitleViewModel.currentSubtitle.value?.refreshAnim()
                }
            })
        // Each colour pick sets ktvColor on every caption item and refreshes at once, unlike the
        // bars, which wait for release. The value returned by setSelectColor is used as the scroll
        // x offset.
        requireView().findViewById<ColorDragView>(R.id.colorView).apply {
            setChangedListener { color, _ ->
                mListener?.onVideoPause()
                mSubtitleViewModel.currentSubtitle.value?.apply {
                    captionExtObject.captionAll?.forEach {
                        it.ktvColor = color
                    }
                    captionExtObject.refresh(false, false)
                }
            }
            requireView().findViewById<HorizontalScrollView>(R.id.hsvColor).smoothScrollTo(
                setSelectColor(0),
                0
            )
        }
    }

    /**
     * 初始化分类
     */
    private fun initSort() {
        mTitleAdapter = TitleAdapter(mSubtitleViewModel.animList)
        // A title click moves the pager with animation and marks the title. onPageSelected then
        // marks it again and syncs the rest.
        mTitleAdapter.setOnItemClickListener { _, _, position ->
            requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, true)
            mTitleAdapter.setCheck(position)
        }
        requireView().findViewById<RecyclerView>(R.id.rvSort).init(mTitleAdapter, requireContext(), 0)
    }

    /**
     * 初始化ViewPager
     */
    private fun initPager(sortList: List<Sort>) {
        // An empty list leaves the pager without an adapter, and a pager that already has one on
        // this view is kept.
        if (sortList.isEmpty() || requireView().findViewById<ViewPager2>(R.id.viewpager).adapter != null) {
            return
        }
        // This fragment is passed as the OnCategoryListener, so pages route picks, download checks
        // and restore ids back to onCategory, isDownload and getRestoreId.
        mPagerAdapter = FragmentPagerAdapter(
            childFragmentManager, sortList, this,
            lifecycle, CategoryConfig(true)
        )
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = mPagerAdapter
        // Keeps up to three pages on each side alive, so switching between the sort pages does not
        // recreate them.
        requireView().findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 3
        requireView().findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // showTime receives the type derived from the page's nameEn, and it calls
            // setCurrentItem on the same page without animation.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mTitleAdapter.setCheck(position)
                requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(position)
                mPagerAdapter?.setCheckFragment(position)
                showTime(getAnimType(mTitleAdapter.getItem(position).nameEn))
            }
        })
    }

    /**
     * 设置动画
     */
    internal fun setAnim(type: AnimType, animInfo: AnimInfo?) {
        mListener?.onVideoPause()
        animInfo?.registered()
        // Stays null when there is no current subtitle or saveUndo declines, and onModifyDraft
        // then receives null.
        var undoInfo: SubtitleUndo? = null
        // Inside apply, getAnim, animSize, setAnim and getString are looked up on the subtitle
        // first, so the setAnim call at the end goes to the subtitle rather than recursing into
        // this method.
        mSubtitleViewModel.currentSubtitle.value?.apply {
            if (animInfo == null) {
                // The snapshot is taken before the subtitle changes, so an undo restores the state
                // before the removal.
                undoInfo = saveUndo(
                    getString(R.string.flow_menu_subtitle) + " " +
                            getString(R.string.flow_undo_delete) + " " +
                            getString(R.string.flow_menu_anim)
                )
            } else {
                // Thumb values at or below mMinDuration fall back to 1.0. For example, a left
                // thumb at 0.1 yields 1.0, and one at 0.8 yields 0.8. The group type always uses
                // mMaxDuration.
                val progress = when (type) {
                    AnimType.TYPE_IN -> {
                        if (requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).leftProgress <= mMinDuration) {
                            1.0f
                        } else {
                            requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).leftProgress
                        }
                    }

                    AnimType.TYPE_OUT -> {
                        if (requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).rightProgress <= mMinDuration) {
                            1.0f
                        } else {
                            requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).rightProgress
                        }
                    }

                    else -> {
                        mMaxDuration
                    }
                }
                if (animInfo.isKok) {
                    animInfo.animDuration = mMaxDuration
                    animInfo.cycleDuration = progress
                } else {
                    // Only a group animation takes its cycle from the cycle bar, e.g. progress 40
                    // of 100 with cap 5 gives 2.0. In and out animations get no cycle.
                    animInfo.cycleDuration = if (type == AnimType.TYPE_GROUP) {
                        (requireView().findViewById<SeekBarExtView>(R.id.barCycleDuration).progress * 1.0f /
                                requireView().findViewById<SeekBarExtView>(R.id.barCycleDuration).max
                                * mMaxCycleDuration)
                    } else {
                        0f
                    }
                    animInfo.animDuration = progress
                }
                // The label says revise when the subtitle already has any animation, and increase
                // when it has none.
                undoInfo = saveUndo(
                    if (animSize > 0) {
                        getString(R.string.flow_menu_subtitle) + " " +
                                getString(R.string.flow_undo_revise) + " " +
                                getString(R.string.flow_menu_anim)
                    } else {
                        getString(R.string.flow_menu_subtitle) + " " +
                                getString(R.string.flow_undo_increase) + " " +
                                getString(R.string.flow_menu_anim)
                    }
                )
            }
            // If an animation of this type already exists, its cycleDuration overwrites the one
            // computed above, so a replacement keeps the old cycle. For example, an old cycle of 2
            // beats a bar-derived 1.5.
            getAnim(type)?.let { oldAnim ->
                if (animInfo != null) {
                    animInfo.cycleDuration = oldAnim.cycleDuration
                }
            }
            setAnim(type, animInfo)
        }
        showTime(type)
        mFlowViewModel.onModifyDraft(undoInfo)
    }

    /**
     * 显示seekBar 时间
     */
    private fun showTime(type: AnimType) {
        // Hides all three controls first, then loads both thumbs, using 0 and a hidden thumb for a
        // missing animation. The in and out tabs show the double bar when either animation exists,
        // and the repeat tab shows the cycle bar only when a group animation exists.
        val inInfo = mSubtitleViewModel.currentSubtitle.value?.getAnim(AnimType.TYPE_IN)
        val outInfo = mSubtitleViewModel.currentSubtitle.value?.getAnim(AnimType.TYPE_OUT)
        val groupInfo = mSubtitleViewModel.currentSubtitle.value?.getAnim(AnimType.TYPE_GROUP)
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).visibility = View.GONE
        requireView().findViewById<SeekBarExtView>(R.id.barCycleDuration).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.flColor).visibility = View.GONE
        if (inInfo != null) {
            requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).setLeftProgress(
                if (inInfo.isKok) {
                    inInfo.cycleDuration
                } else {
                    inInfo.animDuration
                })
        } else requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).setLeftProgress(
            0f)
        if (outInfo != null) {
            requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).setRightProgress(
                if (outInfo.isKok) {
                    outInfo.cycleDuration
                } else {
                    outInfo.animDuration
                })
        } else requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).setRightProgress(
            0f)
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
            .setIsDrawLeft(inInfo != null)
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration)
            .setIsDrawRight(outInfo != null)
        val progress = groupInfo?.cycleDuration ?: 1.0f
        // The cycle bar is positioned against the capped cycle maximum. For example, a 2.5 s cycle
        // with a 5 s maximum and bar max 100 gives progress 50. With no group animation, 1.0 s is shown.
        val cycleProgress = (progress / mMaxCycleDuration)

        requireView().findViewById<SeekBarExtView>(R.id.barCycleDuration).progress =
            (cycleProgress * requireView().findViewById<SeekBarExtView>(R.id.barCycleDuration).max).toInt()
        when (type) {
            AnimType.TYPE_IN -> {
                requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).visibility =
                    if (inInfo != null || outInfo != null) {
                        View.VISIBLE
                    } else View.GONE
            }

            AnimType.TYPE_OUT -> {
                requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).visibility =
                    if (inInfo != null || outInfo != null) {
                        View.VISIBLE
                    } else View.GONE
            }

            AnimType.TYPE_GROUP -> {
                requireView().findViewById<SeekBarExtView>(R.id.barCycleDuration).visibility =
                    if (groupInfo != null) View.VISIBLE else View.GONE
            }

            else -> {}
        }
        // The colour row depends only on the in animation being isKok, whatever tab is showing.
        // The scroll targets the first caption item's ktvColor, or 0.
        if (inInfo != null && inInfo.isKok) {
            requireView().findViewById<FrameLayout>(R.id.flColor).visibility = View.VISIBLE
            requireView().findViewById<HorizontalScrollView>(R.id.hsvColor).smoothScrollTo(
                requireView().findViewById<ColorDragView>(R.id.colorView)
                    .setSelectColor(mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.ktvColor
                        ?: 0),
                0
            )
        }
        // "0" is the id onCategory treats as removal, so with no animation of this type the empty
        // entry is checked. The pager then follows the adapter's lastCheck without animation.
        val id = mSubtitleViewModel.currentSubtitle.value?.getAnim(type)?.networkData?.id ?: "0"
        mTitleAdapter.setCheck(id)
        val pager = mTitleAdapter.lastCheck
        requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(pager)
        requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(pager, false)
        mPagerAdapter?.refreshSelected()
    }

    /**
     * 获取AnimType类型
     */
    @Suppress("WeakerAccess")
    internal fun getAnimType(name: String): AnimType {
        return when (name) {
            ANIM_REPEAT -> {
                AnimType.TYPE_GROUP
            }

            ANIM_IN -> {
                AnimType.TYPE_IN
            }

            ANIM_OUT -> {
                AnimType.TYPE_OUT
            }

            else -> {
                AnimType.TYPE_IN
            }
        }
    }

    /**
     * 保存撤销
     */
    private fun saveUndo(name: String, isForce: Boolean = false): SubtitleUndo? {
        if (!mIsModify || isForce) {
            val listUndo = ArrayList<SubtitleInfo>()
            for (info in mFlowViewModel.shortVideo.subtitleList) {
                listUndo.add(info.onCopy())
            }
            mIsModify = true
            return SubtitleUndo(name, listUndo)
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the pager adapter with the view, since the view, and the pager inside it, are
        // rebuilt when the fragment returns.
        mPagerAdapter?.release()
    }

    /**
     * A category counts as downloaded when its anim path, derived from networkData.file, exists
     * according to FlowPathUtils.
     */
    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        return FlowPathUtils.isDownload(FlowPathUtils.getAnimPath(category.networkData.file))
    }

    /**
     * An already unpacked package is applied at once. Otherwise the downloaded zip at downPath is
     * unpacked into localPath on the IO dispatcher, and setAnim runs back on Main. An IOException
     * is shown as a toast, and a missing path shows the unknown-error toast.
     */
    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        if (category.networkData.id == "0") {
            setAnim(getAnimType(sort.nameEn), null)
        } else {
            val animInfo = AnimInfo(sort, category.networkData)
            if (FlowPathUtils.isDownload(animInfo.localPath)) {
                setAnim(getAnimType(sort.nameEn), animInfo)
            } else {
                val zipFile = category.downPath
                if (animInfo.localPath != null && zipFile != null) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            FileUtils.unzip(zipFile, animInfo.localPath)
                            withContext(Dispatchers.Main) {
                                setAnim(getAnimType(sort.nameEn), animInfo)
                            }
                        } catch (e: IOException) {
                            withContext(Dispatchers.Main) {
                                onToast(e.toString())
                            }
                        }
                    }
                } else {
                    onToast(getString(R.string.flow_unknown_error))
                }
            }
        }
    }

    /**
     * Lets a page restore its selection: the id of the current subtitle's animation of the sort's
     * type, or "0" for no sort or no animation.
     */
    override fun getRestoreId(sort: Sort?): String {
        if (sort == null) {
            return "0"
        }
        return mSubtitleViewModel.currentSubtitle.value?.getAnim(getAnimType(sort.nameEn))?.networkData?.id
            ?: "0"
    }

    /**
     * Raw server sort names. They are matched in the animLiveData observer and in getAnimType and
     * kept in Sort.nameEn.
     */
    companion object {
        private const val ANIM_IN = "in"

        private const val ANIM_OUT = "out"

        private const val ANIM_REPEAT = "repeat"

        @JvmStatic
        fun newInstance() = SubtitleAnimFragment()
    }
}
