/*
 * Lets the user lay a sky layer over the video being edited and place it with a draggable frame.
 * Sky categories come from the activity-scoped SegmentationViewModel and are shown as pager pages
 * kept in step with a title strip. Each page reports picks back through the OnCategoryListener
 * methods, and the album launcher reports local picks. Every choice or removal goes through
 * setSky. setSky writes mFlowViewModel.shortVideo.mediaInfo, records an undo snapshot on the first
 * change only, then redraws the frame through showFrame. On start, a snapshot of the current scene
 * is run through sky segmentation to warn when no sky is found, downloading the model first if it
 * is missing.
 */
package com.dalrivio.veflow.ui.fragment

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.lannovo.analyzer.ModelAssetHelper
import com.lannovo.widget.loading.CustomLoadingView.OnCustomLoadingListener
import com.vecore.VirtualVideo
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.common.widget.loading.CustomLoadingView
import com.dalrivio.engine.EngineManager
import com.dalrivio.engine.listener.OnEngineSegmentationListener
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.SkyInfo
import com.dalrivio.veflow.bean.info.MediaUndo
import com.dalrivio.veflow.bean.type.ProjectDraftBuild
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.helper.SdkHelper
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.ui.adapter.FragmentPagerAdapter
import com.dalrivio.veflow.ui.adapter.TitleAdapter
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.FlowUtils
import com.dalrivio.veflow.viewmodel.SegmentationViewModel
import com.dalrivio.veflow.widget.DragView

import java.io.File
import java.nio.ByteBuffer

import kotlin.jvm.JvmStatic
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the OnCategoryListener for the pages built by FragmentPagerAdapter, which receives
 * this fragment, so pages ask it about download state, selection and which id to restore.
 */
class SegmentationFragment : BaseFlowFragment(), OnCategoryListener {
    private lateinit var mDragView: DragView
    private var mAlbumContracts: ActivityResultLauncher<Void?>? = null
    private lateinit var mTitleAdapter: TitleAdapter
    private var mPagerAdapter: FragmentPagerAdapter? = null
    /**
     * Scoped to the activity, so dataList outlives this fragment's view and init can reuse it
     * instead of requesting again.
     */
    private val mSegmentationViewModel: SegmentationViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        )[SegmentationViewModel::class.java]
    }

    /**
     * Registering must happen before the fragment is started, as the Activity Result API requires.
     * If SdkHelper returns no contract, mAlbumContracts stays null and the import button does
     * nothing.
     */
    override fun initRegisterContract() {
        SdkHelper.getAlbumContracts()?.apply {
            // Only the first returned path is used; it becomes both the SkyInfo's local path and,
            // through its file name, its NetworkData.
            mAlbumContracts = registerForActivityResult(this) { data ->
                if (data != null && data.isNotEmpty()) {
                    val sort = Sort("0", "local")
                    // 设置本地视频
                    val networkData = NetworkData(File(data[0]).name)
                    val info = SkyInfo(sort, networkData)
                    info.localPath = data[0]
                    setSky(info)
                }
            }
        }

    }

    /**
     * Order matters: initView creates mDragView, which showFrame needs. initSort creates
     * mTitleAdapter, which restoreSelected and the page callback use. Both must run before the
     * observers or the cached list can fire.
     */
    override fun init() {
        initView()
        initSort()

        // The drag frame is hidden while playback runs and shown again when it stops; the play
        // button icon follows the same state.
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            mDragView.visibility = if (it) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btnPlay)
                .setImageResource(if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play)
        }
        // A successful result replaces dataList, rebuilds the pager and restores the current sky's
        // page. A failure leaves the loading view visible in its error state, showing the
        // exception text; its reload callback calls refresh again.
        mSegmentationViewModel.sortLiveData.observe(viewLifecycleOwner){data->
            data.getOrNull()?.let {
                mSegmentationViewModel.dataList= it.toMutableList()
                initPager(mSegmentationViewModel.dataList)
                restoreSelected()
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility=View.GONE
            }?:let {
                requireView().findViewById<CustomLoadingView>(R.id.loading).visibility=View.VISIBLE
                requireView().findViewById<CustomLoadingView>(R.id.loading).loadError(data.exceptionOrNull().toString())
            }
        }

        //1.获取天空分类信息
        if (!mSegmentationViewModel.dataList.isNullOrEmpty()) {
            initPager(mSegmentationViewModel.dataList)
            restoreSelected()
            requireView().findViewById<CustomLoadingView>(R.id.loading).visibility=View.GONE
        } else {
            mSegmentationViewModel.refresh()
        }

        // 显示轨迹框
        showFrame()

        // 天空抠图
        segmentation()
    }

    private fun initView() {
        requireView().findViewById<ImageView>(R.id.btnSure)
            .setOnClickListener {
                onBackPressed()
            }
        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            mListener?.run {
                if (editorView.isPlaying) {
                    onVideoPause()
                } else {
                    onVideoStart()
                }
            }
        }

        // 调整画面矩形框
        mDragView = DragView(context, null)
        // -1 is MATCH_PARENT for both width and height.
        mDragView.layoutParams = LinearLayout.LayoutParams(-1, -1)
        mDragView.setHideTrisectionLine(false)
        mDragView.setHideSuggestion(true)
        mListener?.container?.addView(mDragView)

        mDragView.setCtrRotation(false)
        mDragView.setCtrDelete(false)
        mDragView.setCtrAlign(false)
        mDragView.setCtrEdit(false)
        mDragView.setControl(false)
        mDragView.setEnabledAngle(true)
        mDragView.setEnabledProportion(false)
        mDragView.setLimitArea(true, 1)
        mDragView.setListener(object : DragView.OnDragListener {
            private val mShowRectF = RectF()

            // The rect arrives in preview pixels and is divided by the preview size, so the media
            // stores coordinates from 0 to 1. For example, left 270 in a 1080-wide preview becomes
            // 0.25. The angle is negated here, and showFrame negates it back. Dragging changes the
            // media directly and records no undo.
            override fun onRectChange(rectF: RectF?, angle: Float): Boolean {
                rectF?.run {
                    mShowRectF.set(
                        left / width, top / height,
                        right / width, bottom / height
                    )
                    mFlowViewModel.shortVideo.mediaInfo.skyInfo?.getMedia()?.run {
                        setShowRectF(mShowRectF)
                        setShowAngle(-angle.toInt())
                        refresh()
                    }
                }
                return true
            }

            override fun onAlign(align: Int) {}

            override fun getWidth(): Float {
                return ValueManager.getPreviewWidth()
            }

            override fun getHeight(): Float {
                return ValueManager.getPreviewHeight()
            }

            override fun onEdit() {
            }

            override fun onDelete() {

            }

            override fun onClick(click: Boolean, x: Float, y: Float) {
            }

            override fun onTouchDown() {
            }

            // Border closing is done through DragHelper.
            override fun onTouchUp() {
                DragHelper.closeDragBorder()
            }

            override fun onClickOther(position: Int) {
            }

        })

        // Starts in the "no sky" state with the none button disabled; setSky and restoreSelected
        // enable it once a sky exists.
        requireView().findViewById<ImageView>(R.id.ivNone).setImageResource(R.drawable.flow_ic_none_p)
        requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = false
        requireView().findViewById<ImageView>(R.id.ivNone).setOnClickListener {
            setSky(null)
        }

        requireView().findViewById<LinearLayout>(R.id.llLocal).visibility = View.VISIBLE // 导入本地
        requireView().findViewById<TextView>(R.id.btnLocal).setOnClickListener {
            mAlbumContracts?.launch(null)
        }

        requireView().findViewById<CustomLoadingView>(R.id.loading).setHideCancel(true)
        requireView().findViewById<CustomLoadingView>(R.id.loading).setListener(object :
            OnCustomLoadingListener {
            override fun reloadLoading(): Boolean {
                mSegmentationViewModel.refresh()
                return true
            }

            override fun onCancel() {
                onBackPressed()
            }
        })
    }

    private fun initSort() {
        // The adapter is built over the list object dataList holds at this moment.
        mTitleAdapter = TitleAdapter(mSegmentationViewModel.dataList)
        mTitleAdapter.setOnItemClickListener { _, _, position ->
            requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, true)
            mTitleAdapter.setCheck(position)
        }
        init(
            requireView().findViewById<RecyclerView>(R.id.rvSort), mTitleAdapter, requireContext(), 0
        )
    }

    private fun initPager(sortList: List<Sort>) {
        // An empty list leaves the pager as it was.
        if (sortList.isEmpty()) {
            return
        }
        mPagerAdapter = FragmentPagerAdapter(childFragmentManager, sortList, this, lifecycle)
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = mPagerAdapter
        // Keeps two pages on each side of the current one alive.
        requireView().findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // A swipe moves the title check and strip scroll to the same index and tells the
            // adapter which page is current.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mTitleAdapter.setCheck(position)
                requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(position)
                mPagerAdapter?.setCheckFragment(position)
            }
        })

    }

    /**
     * 天空抠图
     */
    private fun segmentation() {
        // The snapshot is taken on the IO dispatcher, and the engine call happens on the main
        // thread. The segmented bitmap is only checked for alpha to decide on a warning; it is not
        // applied. A null snapshot ends the work silently.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = captureCover()
            bitmap?.run {
                val config = EngineManager.getMattingConfig(1)
                withContext(Dispatchers.Main) {
                    // A null config is taken as a missing model. A download is only started while
                    // the view model's isCancelDownloadModel check passes, and addDownModel is
                    // recorded first. On success, segmentation runs again from the start.
                    if (config != null) {
                        EngineManager.asyncSegmentation(
                            bitmap, config,
                            object : OnEngineSegmentationListener {
                                override fun onSuccess(bitmap: Bitmap) {
                                    if (!FlowUtils.hasAlpha(bitmap)) {
                                        onToast(getString(R.string.flow_not_sky))
                                    }
                                }

                                override fun onFail(code: Int, msg: String) {
                                    onToast(msg)

                                }

                                override fun onSuccess(
                                    buffer: ByteBuffer, width: Int, height: Int
                                ) {

                                }
                            })
                    } else {
                        if (mSegmentationViewModel.isCancelDownloadModel()) {
                            mSegmentationViewModel.addDownModel()
                            val mAssetHelper = ModelAssetHelper()
                            mAssetHelper.checkModel(false)
                            startDownModel(mAssetHelper,
                                { _, _ -> segmentation() },
                                { onToast("Model file does not exist") })
                        } else {
                            onToast("Model file does not exist")
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取视频截图
     */
    private fun captureCover(): Bitmap? {
        // The long side is fixed at 720 px and the other follows the preview aspect. For 16:9
        // (1.78), w stays 720 and h becomes 405. For 9:16 (0.5625), w becomes 405 and h is 720.
        var w = 720
        var h: Int

        val previewAsp = ValueManager.getPreviewAsp()
        if (previewAsp > 1) {
            h = (w / previewAsp).toInt()
        } else {
            w = (w * previewAsp).toInt()
            h = 720
        }

        // The scene is copied into a separate VirtualVideo so the snapshot does not touch the
        // edited scene. That VirtualVideo is released on both outcomes. With no scene, or a failed
        // snapshot, the result is null.
        val scene = mFlowViewModel.shortVideo.mediaInfo.scene?.run {
            val virtual = VirtualVideo()
            virtual.addScene(copy())
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            if (virtual.getSnapshot(requireContext(), 1f, bitmap, true)) {
                virtual.release()
                bitmap
            } else {
                virtual.release()
                null
            }
        }
        return scene
    }

    /**
     * 设置天空分类
     */
    private fun setSky(sky: SkyInfo?) {
        val modelInfo = mFlowViewModel.shortVideo.mediaInfo
        var undo: MediaUndo? = null
        if (sky != null) {
            requireView().findViewById<ImageView>(R.id.ivNone)
                .setImageResource(R.drawable.flow_ic_none_n)
            requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = true

            // The new rect is in 0–1 preview units and is sized so the sky keeps its own pixel
            // aspect on the preview. Any existing sky's center and angle are carried over.
            sky.getMedia()?.run {
                modelInfo.skyInfo?.getMedia()?.let { oldMedia ->
                    val aspectRatio = width * 1f / height
                    val oldScale = oldMedia.showRectF
                    // Uses half of the old rect's shorter side as the base half-size. An old
                    // full-frame rect (0..1) gives 0.5, the same as the default branch.
                    var w = min(oldScale.width(), oldScale.height()) / 2
                    var h = w
                    if (aspectRatio > ValueManager.getPreviewAsp()) {
                        w = aspectRatio * h / ValueManager.getPreviewAsp()
                    } else {
                        h = w / aspectRatio * ValueManager.getPreviewAsp()
                    }
                    setShowRectF(
                        RectF(
                            oldScale.centerX() - w,
                            oldScale.centerY() - h,
                            oldScale.centerX() + w,
                            oldScale.centerY() + h
                        )
                    )
                    setShowAngle(oldMedia.showAngle)
                } ?: let {
                    // Default placement is centered and covers the whole preview. For a 1920x1080
                    // sky (1.78) on a 0.5625 preview, w = 1.78 × 0.5 / 0.5625 ≈ 1.58 and h = 0.5.
                    // That gives left −1.08, right 2.08, top 0 and bottom 1: full height,
                    // overflowing sideways.
                    val aspectRatio = width * 1f / height
                    var w = 0.5f
                    var h = 0.5f
                    if (aspectRatio > ValueManager.getPreviewAsp()) {
                        w = aspectRatio * 0.5f / ValueManager.getPreviewAsp()
                    } else {
                        h = 0.5f / aspectRatio * ValueManager.getPreviewAsp()
                    }

                    setShowRectF(RectF(0.5f - w, 0.5f - h, w + 0.5f, h + 0.5f))
                }
                // The undo snapshot is taken before skyInfo is replaced, so it holds the state
                // before the change. Its label says "revise" when getAnimSize is above zero,
                // otherwise "increase".
                undo = saveUndo(
                    if (modelInfo.getAnimSize() > 0) {
                        "${getString(R.string.flow_undo_media)} ${getString(R.string.flow_undo_revise)} ${
                            getString(R.string.flow_menu_sky)
                        }"
                    } else {
                        "${getString(R.string.flow_undo_media)} ${getString(R.string.flow_undo_increase)} ${
                            getString(R.string.flow_menu_sky)
                        }"
                    }
                )
                modelInfo.skyInfo = sky
                modelInfo.mediaObject?.run {
                    EngineManager.modifyExtra(this, true)
                }
                Unit
            } ?: let {
                onToast(getString(R.string.flow_media_error))
            }
        } else {
            // Removal records its undo before skyInfo is cleared, for the same reason as above.
            undo = saveUndo(
                "${getString(R.string.flow_undo_media)} ${getString(R.string.flow_undo_delete)} ${
                    getString(R.string.flow_menu_sky)
                }"
            )
            requireView().findViewById<ImageView>(R.id.ivNone)
                .setImageResource(R.drawable.flow_ic_none_p)
            requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = false
            modelInfo.skyInfo = null
            modelInfo.mediaObject?.run {
                EngineManager.modifyExtra(this, false)
            }
        }

        // Runs on every path so the frame, draft, page selection and undo history reflect the new
        // skyInfo.
        showFrame()
        mFlowViewModel.onRefresh(ProjectDraftBuild)
        mPagerAdapter?.refreshSelected()
        mFlowViewModel.onModifyDraft(undo)
    }

    /**
     * 显示遮罩框参数
     */
    private fun showFrame() {
        mFlowViewModel.shortVideo.mediaInfo.skyInfo?.getMedia()?.run {
            // A sky with no rect yet is given the full frame (0,0)-(1,1), which is also written
            // back into the media. Scaling to preview pixels then gives, for example, 0.25 × 1080
            // = 270.
            val scale = (if (showRectF.isEmpty) {
                RectF(0f, 0f, 1f, 1f).apply {
                    this@run.setShowRectF(this)
                    this@run.refresh()
                }
            } else {
                showRectF
            })
            val showRect = RectF(
                (scale.left * ValueManager.getPreviewWidth()),
                (scale.top * ValueManager.getPreviewHeight()),
                (scale.right * ValueManager.getPreviewWidth()),
                (scale.bottom * ValueManager.getPreviewHeight())
            )
            mDragView.setData(showRect, -showAngle)
        } ?: let {
            // With no sky, the frame is given an empty rect.
            mDragView.setShowRect(RectF())
        }
    }

    /**
     * 恢复选中
     */
    private fun restoreSelected() {
        mFlowViewModel.shortVideo.mediaInfo.skyInfo?.run {
            // Posted so it runs after the pager adapter just set has been attached. setCheck takes
            // the sort id, and lastCheck then supplies the matching index for the strip and the
            // pager.
            requireView().findViewById<ViewPager2>(R.id.viewpager).post {
                mTitleAdapter.setCheck(sort.id)
                val lastCheck = mTitleAdapter.lastCheck
                requireView().findViewById<RecyclerView>(R.id.rvSort).scrollToPosition(lastCheck)
                requireView().findViewById<ViewPager2>(R.id.viewpager)
                    .setCurrentItem(lastCheck, false)
                requireView().findViewById<ImageView>(R.id.ivNone)
                    .setImageResource(R.drawable.flow_ic_none_n)
                requireView().findViewById<ImageView>(R.id.ivNone).isEnabled = true
            }
        }
    }

    /**
     * 保存撤回还原
     */
    private fun saveUndo(name: String): MediaUndo? {
        // Only the first change while mIsModify is false produces a snapshot. Later calls return
        // null, so onModifyDraft receives no new undo entry.
        return if (!mIsModify) {
            mIsModify = true
            MediaUndo(name, mFlowViewModel.shortVideo.mediaInfo.onCopy())
        } else {
            null
        }

    }

    /**
     * 下载天空模型
     */
    private fun startDownModel(
        mAssetHelper: ModelAssetHelper,
        callbackSuccess: (bin: String, param: String) -> Unit,
        callbackFail: () -> Unit
    ) {
        mAssetHelper.startDownload(context, object : ModelAssetHelper.Callback {
            override fun begin() {
                showLoading(getString(R.string.common_downloading), true, true)
            }

            override fun failed() {
                hideLoading()
                callbackFail.invoke()
            }

            override fun progress(progress: Float) {
                // Progress runs from 0 to 1; 0.423 is shown as "42.3 %".
                showLoading(String.format("%.1f %%", progress * 100), true, true)
            }

            override fun complete(bin: String?, param: String?) {
                hideLoading()
                // A completion missing either path counts as a failure.
                if (bin != null && param != null) {
                    callbackSuccess.invoke(bin, param)
                } else {
                    callbackFail.invoke()
                }
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_segmentation
    }

    override fun onBackPressed(): Int {
        // The draft is saved before the host is told to close this panel.
        mFlowViewModel.saveDraft()
        mListener?.onCancel()
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the pager pages and clears Glide's memory cache of the thumbnails they loaded.
        mPagerAdapter?.release()
        Glide.get(requireActivity()).clearMemory()
    }

    /**
     * 分类列表
     */
    override fun isDownload(sort: Sort, category: CategoryInfo): Boolean {
        // Downloaded state depends only on the category's network file, keyed and given an ".mp4"
        // extension; sort is not used.
        val mediaPath = FlowPathUtils.getMediaPath(
            FlowPathUtils.getKey(category.networkData.file) + ".mp4"
        )
        return FlowPathUtils.isDownload(mediaPath)
    }

    override fun onCategory(sort: Sort, category: CategoryInfo, position: Int) {
        val skyInfo = SkyInfo(sort, category.networkData)
        val localPath = skyInfo.localPath
        // An existing local file is applied at once. Otherwise the file at downPath is copied to
        // localPath on the IO dispatcher, and the sky is applied on the main thread after the
        // copy.
        if (FlowPathUtils.isDownload(localPath)) {
            setSky(skyInfo)
        } else {
            val downPath = category.downPath
            if (localPath == null || downPath == null) {
                onToast(getString(R.string.flow_unknown_error))
                return
            }
            lifecycleScope.launch(Dispatchers.IO) {
                FileUtils.syncCopyFile(File(downPath), File(localPath), null)
                withContext(Dispatchers.Main) {
                    setSky(skyInfo)
                }
            }
        }
    }

    override fun getRestoreId(sort: Sort): String {
        // Returns the current sky's network id for any sort, or "0" when no sky is set.
        return mFlowViewModel.shortVideo.mediaInfo.skyInfo?.networkData?.id ?: "0"
    }

    companion object {
        @JvmStatic
        fun newInstance(): SegmentationFragment {
            return SegmentationFragment()
        }
    }
}
