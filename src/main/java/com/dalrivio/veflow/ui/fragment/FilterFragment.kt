package com.dalrivio.veflow.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.common.widget.loading.CustomLoadingView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.config.CategoryConfig
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.FilterInfo
import com.dalrivio.veflow.bean.info.FilterUndo
import com.dalrivio.veflow.bean.type.ProjectDraftEffect
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.FilterViewModel
import com.dalrivio.veflow.widget.SeekBarExtView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 滤镜
 */
class FilterFragment : BaseFlowFragment(),
    OnCategoryListener {

    private lateinit var mTitleAdapter: TitleAdapter
    private var mPagerAdapter: FragmentPagerAdapter? = null

    override fun init() {
        initView()
        initSort()
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.btnPlay)
                .setImageResource(if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play)
        }
        val filterInfo = mFlowViewModel.shortVideo.filterInfo
        if (filterInfo == null) {
            // The strength slider only applies to an existing filter, so it is hidden but keeps
            // its space when there is none.
            requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility = View.VISIBLE
            // Reverse of the seek bar mapping: a stored strength of 0.4 with max 100 puts the
            // thumb at 40.
            requireView().findViewById<SeekBarExtView>(R.id.seekBar).progress =
                (filterInfo.defaultValue * requireView().findViewById<SeekBarExtView>(R.id.seekBar).max).toInt()
        }

        mFilterViewModel.getSortLiveData().observe(viewLifecycleOwner) {
            val sorts = it.getOrNull()
            // On failure the loading view stays shown with the error so the user can retry through
            // reloadLoading.
            if (sorts == null) {
                val error = it.exceptionOrNull()
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility =
                    View.VISIBLE
                requireView().findViewById<CustomLoadingView>(R.id.loading)
                    .loadError(error.toString())
                onToast(error.toString())
            } else {
                // The result is cached in the view model for later openings of this fragment.
                val data = ArrayList(sorts)
                mFilterViewModel.dataList = data

                initPager(data)
                restoreSelected()
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility = View.GONE
            }
        }

        // The view model belongs to the activity, so a list loaded earlier is reused and no new
        // request is made when this fragment is opened again.
        val sorts = mFilterViewModel.dataList
        if (sorts.size > 0) {
            initPager(sorts)
            restoreSelected()
        } else {
            mFilterViewModel.refresh(FlowSdkInit.flowConfig.minVerFilter.toString())
        }
    }

    private fun initView() {
        requireView().findViewById<ImageView>(R.id.btnSure)
            .setOnClickListener { onBackPressed() }
        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            mListener?.let {
                if (it.editorView.isPlaying) {
                    it.onVideoPause()
                } else {
                    it.onVideoStart()
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.ivNone)
            .setImageResource(R.drawable.flow_ic_none_p)
        // The none button is disabled while no filter is applied; setFilter and restoreSelected
        // enable it once one is set.
        requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivNone).setOnClickListener {
            setFilter(null)
        }
        requireView().findViewById<SeekBarExtView>(R.id.seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            var filterUndo: FilterUndo? = null
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mFlowViewModel.shortVideo.filterInfo?.apply {
                        // Adding 0.0f forces float division: with max 100 and progress 40 the
                        // strength becomes 0.4 rather than 0.
                        defaultValue = (progress / (seekBar.max + 0.0f))
                        mFlowViewModel.onRefresh(ProjectDraftEffect)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                val undoType = "${getString(R.string.flow_undo_adjust)} ${
                    getString(
                        R.string.flow_menu_filter
                    )
                }"
                // The undo snapshot is taken when the drag starts, before onProgressChanged alters
                // the strength, and is handed over when the drag ends.
                filterUndo = saveUndo(undoType)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mFlowViewModel.onModifyDraft(filterUndo)
            }
        })
        requireView().findViewById<CustomLoadingView>(R.id.loading).setHideCancel(true)
        requireView().findViewById<CustomLoadingView>(R.id.loading)
            .setListener(object : com.lannovo.widget.loading.CustomLoadingView.OnCustomLoadingListener {
                override fun reloadLoading(): Boolean {
                    //点击重试
                    mFilterViewModel.refresh()
                    return true
                }

                override fun onCancel() {
                    //点击取消
                    onBackPressed()
                }
            })
    }

    /**
     * 分类列表
     */
    private fun initSort() {
        mTitleAdapter = TitleAdapter(mFilterViewModel.dataList)
        mTitleAdapter.setOnItemClickListener { _, _, position ->
            requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, true)
            mTitleAdapter.setCheck(position)
        }
        requireView().findViewById<RecyclerView>(R.id.rvSort).init(
            mTitleAdapter, requireContext(), RecyclerView.HORIZONTAL
        )
    }

    /**
     * 滤镜分页
     */
    private fun initPager(sortList: List<Sort>) {
        if (sortList.isEmpty()) return

        val visibility: Int
        // With a single sort there is nothing to switch between, so the tab list and the none
        // button are hidden.
        if (sortList.size == 1) {
            val categoryConfig = CategoryConfig(true)
            mPagerAdapter = FragmentPagerAdapter(
                childFragmentManager, sortList, this, lifecycle, categoryConfig
            )
            visibility = View.GONE

        } else {
            mPagerAdapter = FragmentPagerAdapter(childFragmentManager, sortList, this, lifecycle)
            visibility = View.VISIBLE
        }
        requireView().findViewById<RecyclerView>(R.id.rvSort).visibility = visibility
        requireView().findViewById<ImageView>(R.id.ivNone).visibility = visibility

        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = mPagerAdapter
        // Keeps two pages on each side alive, so nearby sort pages are not rebuilt when swiped
        // back.
        requireView().findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(R.id.viewpager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mTitleAdapter.setCheck(position)
                    requireView().findViewById<RecyclerView>(R.id.rvSort)
                        .scrollToPosition(position)
                    mPagerAdapter?.setCheckFragment(position)
                }
            })

    }

    /**
     * 还原选中效果
     */
    private fun restoreSelected() {
        mFlowViewModel.shortVideo.filterInfo?.let {
            // Posted so it runs after the pager has its adapter. setCheck takes the sort id, and
            // lastCheck then gives the matching tab position for the pager and list.
            requireView().findViewById<ViewPager2>(R.id.viewpager).post {
                mTitleAdapter.setCheck(it.sort.id)
                val curPosition = mTitleAdapter.lastCheck
                requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(
                    curPosition
                )
                requireView().findViewById<ViewPager2>(R.id.viewpager)
                    .setCurrentItem(curPosition, false)
                requireView().findViewById<ImageView>(R.id.ivNone)
                    .setImageResource(R.drawable.flow_ic_none_n)
                requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = true
            }
        }
    }

    /**
     * 应用滤镜
     */
    fun setFilter(filterInfo: FilterInfo?) {
        val project = mFlowViewModel.shortVideo
        var create: FilterUndo?
        if (filterInfo == null) {
            val undoType = "${getString(R.string.flow_undo_delete)} ${getString(R.string.flow_menu_filter)}"
            // The snapshot is taken before filterInfo is cleared so that undo can bring the
            // removed filter back.
            create = saveUndo(undoType)
            project.filterInfo = null

            mFlowViewModel.onRefresh(ProjectDraftEffect)
            requireView().findViewById<ImageView>(R.id.ivNone)
                .setImageResource(R.drawable.flow_ic_none_p)
            requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = false
            requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility =
                View.INVISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.ivNone)
                .setImageResource(R.drawable.flow_ic_none_n)
            requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = true

            val path: String? = filterInfo.localPath
            if (FlowPathUtils.isDownload(path)) {
                val progress: Int =
                    requireView().findViewById<SeekBarExtView>(R.id.seekBar).getProgress()
                // The new filter takes the strength currently on the seek bar, so switching
                // filters keeps the chosen intensity.
                filterInfo.defaultValue = (progress.toFloat() / requireView().findViewById<SeekBarExtView>(
                    R.id.seekBar
                ).max)

                // The label must be chosen before project.filterInfo is replaced, because it
                // depends on whether a filter was already applied.
                val undoType = if (project.filterInfo == null) {
                    "${getString(R.string.flow_undo_increase)} ${getString(R.string.flow_menu_filter)}"
                } else {
                    "${getString(R.string.flow_undo_replace)} ${getString(R.string.flow_menu_filter)}"
                }
                create = saveUndo(undoType)
                project.filterInfo = filterInfo
                mFlowViewModel.onRefresh(ProjectDraftEffect)
                requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility =
                    View.VISIBLE
            } else {
                onToast(getString(R.string.flow_not_download))
                requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility =
                    View.INVISIBLE
                create = null
            }
        }

        mPagerAdapter?.refreshSelected()
        // create is null when the filter file is missing or when this is not the first change in
        // the session.
        mFlowViewModel.onModifyDraft(create)
    }

    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        return FlowPathUtils.isDownload(FlowPathUtils.getFilterPath(category.networkData.file))
    }

    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        val filterInfo = FilterInfo(sort, category.networkData)
        val network = filterInfo.localPath
        if (FlowPathUtils.isDownload(network)) {
            setFilter(filterInfo)
        } else {
            val tmpPath = category.downPath
            // Without either the local target path or the downloaded temporary file there is
            // nothing to copy from or to.
            if (network == null || tmpPath == null) {
                onToast(getString(R.string.flow_unknown_error))
            } else {
                // The copy runs off the main thread; setFilter touches views, so it is switched
                // back to Main afterwards.
                lifecycleScope.launch(Dispatchers.IO) {
                    FileUtils.syncCopyFile(File(tmpPath), File(network), null)
                    withContext(Dispatchers.Main) {
                        setFilter(filterInfo)
                    }
                }
            }
        }
    }

    override fun getRestoreId(sort: Sort): String? {
        // Returns null when no filter is applied, so no item is restored as selected.
        return mFlowViewModel.shortVideo.filterInfo?.networkData?.id
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_filter
    }

    /**
     * Only the first change made while this fragment is open produces an undo record; once
     * mIsModify is set, later calls return null, so a whole editing session undoes as one step.
     */
    private fun saveUndo(type: String): FilterUndo? {
        if (!mIsModify) {
            //还没有修改过的情况下
            val saveList = ArrayList<FilterInfo>()
            //只保存当前的数据
            val filterInfo = mFlowViewModel.shortVideo.filterInfo
            if (filterInfo != null) {
                // The snapshot holds a copy of the filter as it was before the change, or an empty
                // list when no filter was applied, so undo can restore "no filter".
                filterInfo.onCopy()?.apply {
                    saveList.add(this)
                }
            }
            mIsModify = true
            return FilterUndo(type, saveList)
        }
        return null
    }

    /**
     * The draft is saved before the listener closes this screen.
     */
    override fun onBackPressed(): Int {
        mFlowViewModel.saveDraft()
        mListener?.onCancel()
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mPagerAdapter?.release()
        // Clears Glide's in-memory image cache once the filter previews are no longer shown.
        Glide.get(requireActivity()).clearMemory()
    }

    private val mFilterViewModel: FilterViewModel by lazy {
        ViewModelProvider(requireActivity())[FilterViewModel::class.java]
    }

    companion object {
        @JvmStatic
        fun newInstance(): FilterFragment {
            return FilterFragment()
        }
    }

}
