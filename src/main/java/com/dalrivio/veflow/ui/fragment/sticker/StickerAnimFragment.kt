/*
 * Lets the user pick a repeat, in or out animation for the sticker held in
 * StickerViewModel.currentSticker and set the in and out durations with a two-thumb seek bar.
 * Category sorts arrive through animLiveData, get localized labels and are cached in animList.
 * They then feed a ViewPager2 of category pages and a title RecyclerView, and each of those keeps
 * the other in step. Picking an item reaches onCategory, which unzips the package if needed and
 * calls setAnim. setAnim records undo data, changes the sticker, pushes it to the editor through
 * DataManager.updateSticker and redraws through showTime.
 */
package com.dalrivio.veflow.ui.fragment.sticker

import android.view.View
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
import com.dalrivio.veflow.bean.data.StickerInfo
import com.dalrivio.veflow.bean.info.StickerUndo
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.manager.DataManager
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.StickerViewModel
import com.dalrivio.veflow.widget.SeekBarDoubleView
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerAnimFragment : BaseFlowFragment(), OnCategoryListener {

    companion object {

        @JvmStatic
        fun newInstance(): StickerAnimFragment {
            return StickerAnimFragment()
        }
    }

    private var mPagerAdapter: FragmentPagerAdapter? = null
    /**
     * Upper bound of the duration bar, replaced in init by the video length. It is also the
     * duration given to repeat (group) animations.
     */
    private var mMaxDuration: Float = 10f
    /**
     * Lower bound of the bar. In setAnim, a thumb value at or below it falls back to a 1-second
     * duration.
     */
    private var mMinDuration = 0.1f

    /**
     * Assigned in initSort. showTime reads it, which is why the currentSticker observer checks
     * isInitialized first.
     */
    private lateinit var mTitleAdapter: TitleAdapter
    private val mStickerViewModel: StickerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StickerViewModel::class.java)
    }

    override fun init() {
        // The bar spans the whole video, so an in or out animation can last up to the full clip.
        mMaxDuration = mFlowViewModel.shortVideo.duration
        mMinDuration = 0.1f

        initView()
        initSort()

        // When another sticker is selected, the bar and selection are synced again, always using
        // the in type no matter which page is showing.
        mStickerViewModel.currentSticker.observe(viewLifecycleOwner) {
            if (this::mTitleAdapter.isInitialized) {
                showTime(AnimType.TYPE_IN)
            }
        }

        //本地化分类名称
        mStickerViewModel.animLiveData.observe(viewLifecycleOwner) {
            // The result is a Result. On failure the exception text is toasted. For example, a
            // sort named "in" gets the localized label as name and keeps "in" in nameEn, and any
            // other name passes through unchanged.
            it.getOrNull()?.let { result ->
                val list = ArrayList<Sort>()
                for (sort in result) {
                    when (sort.name) {
                        "repeat" -> {
                            sort.name = getString(R.string.flow_anim_repeat)
                            sort.nameEn = "repeat"
                        }
                        "in" -> {
                            sort.name = getString(R.string.flow_anim_in)
                            sort.nameEn = "in"
                        }
                        "out" -> {
                            sort.name = getString(R.string.flow_anim_out)
                            sort.nameEn = "out"
                        }
                    }
                    list.add(sort)
                }
                // The list is cached in the view model, so a later init can reuse it without
                // another refresh.
                mStickerViewModel.animList = list
                initPager(list)
            } ?: onToast(it.exceptionOrNull().toString())
        }

        // With no cached list, refreshAnim is expected to emit through animLiveData, whose
        // observer then builds the pager.
        val animList = mStickerViewModel.animList
        if (animList.size > 0)
            initPager(animList)
        else
            mStickerViewModel.refreshAnim()

        showTime(AnimType.TYPE_IN)
    }

    private fun initView() {
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).apply {
            setMinValue(mMinDuration)
            setMaxValue(mMaxDuration)
            addDoubleListener(object : SeekBarDoubleView.OnDoubleDragListener {
                // Playback pauses while a thumb is dragged.
                override fun onDown() {
                    mListener?.onVideoPause()
                }

                // Drags only change durations in memory. The sticker is rebuilt and sent to the
                // editor once, on release.
                override fun onUp() {
                    mStickerViewModel.currentSticker.value?.let {
                        it.refreshAnim()
                        DataManager.updateSticker(mListener?.getEditorVideo(), it, true)
                    }
                }

                // The left thumb edits the in animation's duration. It does nothing when the
                // sticker has no in animation.
                override fun onLeft(pro: Float) {
                    mStickerViewModel.currentSticker.value?.getAnim(AnimType.TYPE_IN)?.let {
                        it.animDuration = pro
                    }
                }

                // The right thumb does the same for the out animation.
                override fun onRight(pro: Float) {
                    mStickerViewModel.currentSticker.value?.getAnim(AnimType.TYPE_OUT)?.let {
                        it.animDuration = pro
                    }
                }
            })
        }
    }

    private fun initSort() {
        mTitleAdapter = TitleAdapter(mStickerViewModel.animList).apply {
            // Tapping a title scrolls the pager smoothly to the same index and marks that title
            // checked, so title and page positions must match one to one.
            setOnItemClickListener { _, _, position ->
                requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, true)
                setCheck(position)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvSort).init(mTitleAdapter, requireContext(), 0)
    }

    private fun initPager(sortList: List<Sort>) {
        // An empty list leaves the pager without an adapter.
        if (sortList.isEmpty()) return

        val config = CategoryConfig(true)
        mPagerAdapter = FragmentPagerAdapter(
            childFragmentManager,
            sortList,
            this,
            lifecycle,
            config
        )
        requireView().findViewById<ViewPager2>(R.id.viewpager).apply {
            adapter = mPagerAdapter
            // Neighbouring pages stay alive, so switching tabs does not rebuild them.
            offscreenPageLimit = 3
            // A new callback is registered each time initPager runs. On each page change the title
            // check, title scroll, pager check and duration bar follow the page's animation type.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mTitleAdapter.setCheck(position)
                    requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(position)
                    mPagerAdapter?.setCheckFragment(position)
                    showTime(getAnimType(mTitleAdapter.getItem(position).name))
                }
            })
        }
    }

    /**
     * A null animInfo removes the animation of the given type. Otherwise its duration is set
     * before it is stored on the sticker.
     */
    internal fun setAnim(type: AnimType, animInfo: AnimInfo?) {
        mListener?.onVideoPause()
        animInfo?.registered()
        var stickerUndo: StickerUndo? = null
        val sticker = mStickerViewModel.currentSticker.value
        if (null != sticker) {
            if (null == animInfo) {
                stickerUndo = saveUndo(getString(R.string.flow_menu_sticker) + " " + getString(R.string.flow_undo_delete) + " " + getString(R.string.flow_menu_anim))
            } else {
                // Example: with the left thumb at 0.5 and a minimum of 0.1, an in animation lasts
                // 0.5. With the thumb at 0, which showTime sets when no in animation exists, it
                // lasts 1. A repeat animation lasts mMaxDuration.
                val time = when (type) {
                    AnimType.TYPE_IN -> {
                        if (requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).leftProgress > mMinDuration) requireView().findViewById<SeekBarDoubleView>(
                            R.id.barAnimDuration
                        ).leftProgress else 1f
                    }
                    AnimType.TYPE_OUT -> {
                        if (requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).rightProgress > mMinDuration) requireView().findViewById<SeekBarDoubleView>(
                            R.id.barAnimDuration
                        ).rightProgress else 1f
                    }
                    AnimType.TYPE_GROUP -> {
                        mMaxDuration
                    }
                }
                //修改
                animInfo.animDuration = time
                // The label says "revise" if the sticker already has any animation, and "increase"
                // otherwise. saveUndo ignores it after the first change.
                stickerUndo = saveUndo(if (sticker.animSize > 0) getString(R.string.flow_menu_sticker) + " " + getString(R.string.flow_undo_revise) + " " + getString(R.string.flow_menu_anim) else getString(R.string.flow_menu_sticker) + " " + getString(R.string.flow_undo_increase) + " " + getString(R.string.flow_menu_anim))
            }
            sticker.setAnim(type, animInfo)
            DataManager.updateSticker(mListener?.getEditorVideo(), sticker, true)
        }
        // These run even with no current sticker, in which case stickerUndo stays null.
        showTime(type)
        mFlowViewModel.onModifyDraft(stickerUndo)
    }

    private fun showTime(type: AnimType) {
        val leftAnim = mStickerViewModel.currentSticker.value?.getAnim(AnimType.TYPE_IN)
        val rightAnim = mStickerViewModel.currentSticker.value?.getAnim(AnimType.TYPE_OUT)
        // The bar is hidden first. It is shown again only for in/out types when at least one of
        // the two animations exists, so it stays hidden on the repeat page.
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).visibility = View.INVISIBLE
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).setLeftProgress(leftAnim?.animDuration ?: 0f)
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).setRightProgress(rightAnim?.animDuration ?: 0f)
        // A thumb is drawn only for an animation that exists.
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).setIsDrawLeft(leftAnim != null)
        requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).setIsDrawRight(rightAnim != null)
        when (type) {
            AnimType.TYPE_IN, AnimType.TYPE_OUT -> {
                requireView().findViewById<SeekBarDoubleView>(R.id.barAnimDuration).visibility = if (null != leftAnim || null != rightAnim) View.VISIBLE else View.INVISIBLE
            }
            AnimType.TYPE_GROUP -> {}
        }

        // Id "0" stands for no animation of this type. The title adapter turns the id into
        // lastCheck, and that position drives the title scroll and the pager page, which moves
        // without animation.
        val id = mStickerViewModel.currentSticker.value?.getAnim(type)?.networkData?.id ?: "0"
        mTitleAdapter.setCheck(id)
        val postion = mTitleAdapter.lastCheck
        requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(postion)
        requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(postion, false)
        mPagerAdapter?.refreshSelected()
    }

    internal fun getAnimType(name: String): AnimType {
        // Both the raw key and the localized label are accepted, because after localization
        // sort.name holds the label. Unknown names default to TYPE_IN.
        return when (name) {
            "repeat", getString(R.string.flow_anim_repeat) -> AnimType.TYPE_GROUP
            "in", getString(R.string.flow_anim_in) -> AnimType.TYPE_IN
            "out", getString(R.string.flow_anim_out) -> AnimType.TYPE_OUT
            else -> AnimType.TYPE_IN
        }
    }

    /**
     * 保存撤销数据
     */
    private fun saveUndo(name: String?): StickerUndo? {
        // Before the first change, a copy of every sticker is taken as the undo snapshot. Later
        // calls return null until mIsModify is cleared elsewhere.
        if (!mIsModify) {
            val list = ArrayList<StickerInfo>()
            for (info in mFlowViewModel.shortVideo.stickerList) {
                list.add(info.onCopy())
            }
            mIsModify = true
            return StickerUndo(name, list)
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager adapter is released together with the view.
        mPagerAdapter?.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_sticker_anim
    }

    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        // An item counts as downloaded when its extracted folder, derived from the category's
        // file, exists.
        return FlowPathUtils.isDownload(FlowPathUtils.getAnimPath(category.networkData.file))
    }

    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        // Id "0" is the "none" item and removes the animation of this sort's type.
        if (category.networkData.id == "0") {
            setAnim(getAnimType(sort.name), null)
            return
        }

        val info = AnimInfo(sort, category.networkData)
        // An already extracted package is applied at once.
        if (FlowPathUtils.isDownload(info.localPath)) {
            setAnim(getAnimType(sort.name), info)
            return
        }
        val zipPath = category.downPath
        val localPath = info.localPath
        if (null != localPath && null != zipPath) {
            // The zip is extracted on the IO dispatcher. Applying the animation, or reporting an
            // IOException through unzipFailed, switches back to the main thread because both touch
            // views.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    FileUtils.unzip(zipPath, localPath)
                    withContext(Dispatchers.Main) {
                        setAnim(getAnimType(sort.name), info)
                    }
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) {
                        unzipFailed(e)
                    }
                }
            }
        } else {
            // A missing zip path or local path cannot be extracted, so only a generic error is
            // shown.
            val unknownError = getString(R.string.flow_unknown_error)
            onToast(unknownError)
        }
    }

    override fun getRestoreId(sort: Sort?): String {
        // With no sort, no sticker or no animation of the sort's type, the "none" id "0" is
        // returned.
        sort ?: return "0"
        val currentSticker = mStickerViewModel.currentSticker.value
        return currentSticker?.getAnim(getAnimType(sort.name))?.networkData?.id ?: "0"
    }

}
