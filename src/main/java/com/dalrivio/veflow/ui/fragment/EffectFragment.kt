/*
 * Lets the user pick one video effect for the project from category pages and writes the choice
 * into mFlowViewModel.shortVideo.effectInfo. init wires the views and observers, then either
 * reuses the activity-scoped cached sort list or asks the effect view model to load it. When sorts
 * arrive, initPager builds the pager and restoreSelected moves the title row and pager to the
 * current effect. Pager children call back through OnCategoryListener, and onCategory unzips the
 * package if needed before calling setEffect. setEffect records at most one undo snapshot per
 * modification session through mIsModify, refreshes the draft and restarts playback from zero.
 */
package com.dalrivio.veflow.ui.fragment

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.common.helper.log
import com.dalrivio.common.widget.loading.CustomLoadingView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.config.CategoryConfig
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.EffectInfo
import com.dalrivio.veflow.bean.info.EffectUndo
import com.dalrivio.veflow.bean.type.ProjectDraftEffect
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.EffectViewModel
import com.dalrivio.veflow.widget.dialog.EffectDialog
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Project effects fragment class.
 */
class EffectFragment : BaseFlowFragment(), OnCategoryListener {

    companion object {
        @JvmStatic
        fun newInstance(): EffectFragment {
            return EffectFragment()
        }
    }

    /**
     * Scoped to the activity, so dataList outlives this fragment's view and lets init skip
     * reloading when the list is already filled.
     */
    private val mEffectViewModel by lazy {
        ViewModelProvider(requireActivity())[EffectViewModel::class.java]
    }
    private lateinit var mTitleAdapter: TitleAdapter
    private var mPagerAdapter: FragmentPagerAdapter? = null
    private var mEffectDialog: EffectDialog? = null

    /**
     * initSort must run before the observers and initPager, because mTitleAdapter is lateinit and
     * is used by the page callback and restoreSelected.
     */
    override fun init() {
        val flowConfig = FlowSdkInit.getFlowConfig()
        initView()
        initSort()

        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) { isPlay ->
            requireView().findViewById<ImageView>(R.id.btnPlay).setImageResource(
                if (isPlay) R.drawable.flow_ic_pause else R.drawable.flow_ic_play
            )
        }

        // On success the list is copied into a new ArrayList, cached in dataList and shown; on
        // failure the loading view stays visible with the exception text.
        mEffectViewModel.getSortLiveData().observe(viewLifecycleOwner) { result ->
            val sortList = result.getOrNull()
            if (sortList != null) {
                val newList = ArrayList(sortList)
                mEffectViewModel.dataList = newList
                initPager(newList)
                restoreSelected()
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.GONE
            } else {
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.VISIBLE
                requireView().findViewById<CustomLoadingView>(R.id.loading)
                    .loadError(result.exceptionOrNull().toString())
            }
        }

        // A cached non-empty list rebuilds the pager directly, with no network request.
        if (mEffectViewModel.dataList.size > 0) {
            initPager(mEffectViewModel.dataList)
            restoreSelected()
            requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.GONE
        } else {
            mEffectViewModel.refresh(flowConfig.getMinVerEffect().toString())
        }
    }

    private fun initView() {
        requireView().findViewById<ImageView>(R.id.btnSure).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            // Does nothing when mListener is null; otherwise toggles between pause and start based
            // on the editor's playing state.
            mListener?.let {
                if (it.editorView.isPlaying) {
                    it.onVideoPause()
                } else {
                    it.onVideoStart()
                }
            }
        }

        // The pressed, disabled "none" button marks the state with no effect; it becomes enabled
        // once an effect is applied or restored.
        requireView().findViewById<ImageView>(R.id.ivNone).setImageResource(R.drawable.flow_ic_none_p)
        requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivNone).setOnClickListener {
            setEffect(null)
        }
        requireView().findViewById<CustomLoadingView>(R.id.loading).setHideCancel(true)
        // The cancel button is hidden, but onCancel still routes to onBackPressed; reload calls
        // refresh() without the minimum-version argument used in init.
        requireView().findViewById<CustomLoadingView>(R.id.loading)
            .setListener(object : com.lannovo.widget.loading.CustomLoadingView.OnCustomLoadingListener {
                override fun reloadLoading(): Boolean {
                    mEffectViewModel.refresh()
                    return true
                }

                override fun onCancel() {
                    onBackPressed()
                }
            })
    }

    private fun initSort() {
        mTitleAdapter = TitleAdapter(mEffectViewModel.dataList)

        mTitleAdapter.setOnItemClickListener { _, _, position ->
            requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, true)
            mTitleAdapter.setCheck(position)
        }
        init(requireView().findViewById<RecyclerView>(R.id.rvSort), mTitleAdapter, requireContext(), 0)
    }

    private fun initPager(sortList: List<Sort>) {
        // An empty list builds nothing, so the pager keeps whatever adapter it had.
        if (sortList.isEmpty()) return
        val status: Int
        // With exactly one sort the title row and "none" button are hidden and the adapter gets
        // isSortSingle = true; for example, 3 sorts keep both visible with the default
        // CategoryConfig.
        if (sortList.size == 1) {
            status = View.GONE
            mPagerAdapter = FragmentPagerAdapter(
                childFragmentManager,
                sortList,
                this,
                lifecycle,
                CategoryConfig(isSortSingle = true)
            )
        } else {
            status = View.VISIBLE
            mPagerAdapter = FragmentPagerAdapter(
                childFragmentManager,
                sortList,
                this,
                lifecycle,
                CategoryConfig()
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rvSort).visibility = status
        requireView().findViewById<ImageView>(R.id.ivNone).visibility = status
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = mPagerAdapter
        // Keeps two pages on each side of the current one alive.
        requireView().findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the title selection, its scroll position and the adapter's checked fragment in
            // step with the page the user swiped to.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mTitleAdapter.setCheck(position)
                requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(position)
                mPagerAdapter?.setCheckFragment(position)
            }
        })
    }

    private fun restoreSelected() {
        val effectInfo = mFlowViewModel.shortVideo.effectInfo
        if (effectInfo != null) {
            // Deferred with post so the pager has its new adapter laid out; setCheck takes the
            // sort id, and lastCheck is then read back as the position to scroll and jump to.
            requireView().findViewById<ViewPager2>(R.id.viewpager).post {
                mTitleAdapter.setCheck(effectInfo.sort.id)
                val pos = mTitleAdapter.lastCheck
                requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(pos)
                requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(pos, false)
                requireView().findViewById<ImageView>(R.id.ivNone)
                    .setImageResource(R.drawable.flow_ic_none_n)
                requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = true
            }
        }
    }


    /**
     * 选择特效时回调。
     *
     * @param effectInfo 要设置的特效
     */
    fun setEffect(effectInfo: EffectInfo?) {
        // Stays null when the chosen effect is not downloaded or when saveUndo has already
        // recorded this session.
        var effectUndo: EffectUndo? = null
        val shortVideo = mFlowViewModel.shortVideo
        if (effectInfo != null) {
            effectInfo.registered()
            requireView().findViewById<ImageView>(R.id.ivNone).setImageResource(R.drawable.flow_ic_none_n)
            requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = true
            // If the effect is not on disk only a toast is shown, yet the playback restart,
            // selection refresh and onModifyDraft at the end still run.
            if (FlowPathUtils.isDownload(effectInfo.localPath)) {
                effectUndo = saveUndo(
                    if (shortVideo.effectInfo == null) getString(R.string.flow_undo_increase) + " " + getString(
                        R.string.flow_menu_effect
                    ) else getString(R.string.flow_undo_replace) + " " + getString(R.string.flow_menu_effect)
                )
                // Computed before effectInfo is overwritten: picking the current effect again (ids
                // "a" and "a") opens the options dialog, while a different id ("a" then "b") just
                // replaces it.
                val showDialog =
                    shortVideo.effectInfo?.networkData?.id == effectInfo.networkData.id

                // The new effect inherits applyAll and isCycle from the previous one, or false
                // when there was none.
                effectInfo.applyAll = shortVideo.effectInfo?.applyAll ?: false
                effectInfo.isCycle = shortVideo.effectInfo?.isCycle ?: false
                shortVideo.effectInfo = effectInfo
                mFlowViewModel.onRefresh(ProjectDraftEffect)
                if (showDialog) {
                    showDialog()
                }
            } else {
                onToast(getString(R.string.flow_not_download))
            }
        }
        // Clearing the effect records a delete undo and returns the "none" button to its pressed,
        // disabled look.
        if (effectInfo == null) {
            effectUndo = saveUndo(getString(R.string.flow_undo_delete) + " " + getString(R.string.flow_menu_effect))
            shortVideo.effectInfo = null
            mFlowViewModel.onRefresh(ProjectDraftEffect)
            requireView().findViewById<ImageView>(R.id.ivNone).setImageResource(R.drawable.flow_ic_none_p)
            requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = false
        }
        // Every path restarts the preview from time zero.
        mListener?.editorView?.seekTo(0f)
        mListener?.onVideoStart()

        mPagerAdapter?.refreshSelected()
        // The undo may be null here, as on the not-downloaded path or later changes in the same
        // session.
        mFlowViewModel.onModifyDraft(effectUndo)
    }

    /**
     * Only the first call while mIsModify is false returns a snapshot, holding a copy of the
     * effect before the change; the list is empty if there was none or onCopy returned null.
     */
    private fun saveUndo(shopping: String): EffectUndo? {
        return if (!mIsModify) {
            val effects = ArrayList<EffectInfo>()
            val effect = mFlowViewModel.shortVideo.effectInfo
            if (effect != null) {
                val bean = effect.onCopy()
                if (bean != null) effects.add(bean)
            }
            mIsModify = true
            EffectUndo(shopping, effects)
        } else null
    }

    private fun showDialog() {
        // Prevents stacking a second dialog over a visible one.
        if (this.mEffectDialog?.isShowing == true) return
        val effectInfo = mFlowViewModel.shortVideo.effectInfo
        if (effectInfo != null) {
            // Both callbacks change the captured effect object in place and refresh the draft so
            // the preview follows.
            this.mEffectDialog = EffectDialog(requireContext(),
                effectInfo.applyAll, effectInfo.isCycle,
                { applyAll ->
                    effectInfo.applyAll = applyAll
                    mFlowViewModel.onRefresh(ProjectDraftEffect)
                },
                { cycle ->
                    effectInfo.isCycle = cycle
                    mFlowViewModel.onRefresh(ProjectDraftEffect)
                }
            )
            this.mEffectDialog?.show()
        }
    }

    /**
     * Get layoutId.
     */
    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_effect
    }

    /**
     * Handle back press.
     */
    override fun onBackPressed(): Int {
        // Back saves the draft before the listener closes the panel.
        mFlowViewModel.saveDraft()
        mListener?.onCancel()
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the pager adapter's resources and clears Glide's memory cache.
        mPagerAdapter?.release()
        Glide.get(requireActivity()).clearMemory()
    }

    /**
     * Downloaded state is decided from the path built from the category's file, not from any
     * stored flag.
     */
    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        val localPath = FlowPathUtils.getEffectPath(category.networkData.file)
        return FlowPathUtils.isDownload(localPath)
    }

    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        val effectInfo = EffectInfo(sort, category.networkData)
        val localPath = effectInfo.localPath
        // Downloaded effects apply at once; otherwise the package at downPath is unzipped into
        // localPath on the IO dispatcher and applied back on Main.
        if (FlowPathUtils.isDownload(localPath)) {
            setEffect(effectInfo)
        } else {
            val downPath = category.getDownPath()
            if (localPath != null && downPath != null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        FileUtils.unzip(downPath, localPath)
                        withContext(Dispatchers.Main) {
                            setEffect(effectInfo)
                        }
                    } catch (exception: IOException) {
                        // An unzip failure is logged and a generic error is shown; setEffect is
                        // not called.
                        log(exception, "Unzip")
                        withContext(Dispatchers.Main) {
                            onToast(getString(R.string.flow_unknown_error))
                        }
                    }
                }
            } else {
                // Without both paths there is nothing to unzip, so only a generic error is shown.
                onToast(getString(R.string.flow_unknown_error))
            }
        }
    }

    /**
     * The id of the current effect, or null when none is set.
     */
    override fun getRestoreId(sort: Sort): String? {
        return mFlowViewModel.shortVideo.effectInfo?.networkData?.id
    }
}
