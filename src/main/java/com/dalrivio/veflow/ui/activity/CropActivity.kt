/*
 * Lets the user place a crop frame over a media preview, then either saves a new draft or returns
 * the crop. The extras pick the mode. A file path gives mode 1: the media is loaded, large images
 * are scaled down, and confirming stores a draft that carries the crop. A MediaObject gives mode
 * 2: its earlier crop is restored, and confirming hands the crop rect back to the caller. In both
 * modes the work waits until rlVideo is laid out, then fills the proportion list and builds the
 * VirtualVideo into videoView. The first prepared callback sets up pcvView, whose listener writes
 * each show rect back into the shared mMediaObject.
 */
package com.dalrivio.veflow.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.vecore.PlayerControl
import com.vecore.VirtualVideo
import com.vecore.base.lib.utils.FileUtils
import com.vecore.exception.InvalidArgumentException
import com.vecore.exception.InvalidStateException
import com.vecore.models.MediaObject
import com.vecore.models.MediaType
import com.dalrivio.common.bean.Permission
import com.dalrivio.common.helper.bindExtra
import com.dalrivio.common.helper.init
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.info.Proportion
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowPathContracts
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.ui.adapter.ProportionAdapter
import com.dalrivio.veflow.ui.contracts.CropContracts
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.FlowUtils
import com.dalrivio.veflow.utils.UriUtils
import com.dalrivio.veflow.widget.ProportionalCropView

import java.io.File

import kotlinx.android.synthetic.main.flow_activity_crop.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频裁剪
 */
class CropActivity : BaseFlowActivity() {
    /**
     * Holds the intent extra keys and the size limit for still images.
     */
    companion object {
        private const val PARAM_PATH = "param_path"
        private const val MEDIA = "media"
        /**
         * An image whose width or height is above this is scaled by FlowUtils.mediaScale before it
         * is previewed.
         */
        private const val MAX_IMAGE_WH = 1920

        /**
         * Only the path extra is set, so init chooses mode 1.
         */
        @JvmStatic
        fun newInstance(context: Context, path: String): Intent =
                Intent(context, CropActivity::class.java).apply {
                    putExtra(PARAM_PATH, path)
                }

        /**
         * Only the media extra is set, so init chooses mode 2.
         */
        fun newInstance(context: Context, mediaObject: MediaObject): Intent =
                Intent(context, CropActivity::class.java).apply {
                    putExtra(MEDIA, mediaObject)
                }
    }

    /**
     * Both extras are read when first used. init checks the path first, so a path wins if both are
     * present.
     */
    private val mIntentPath by bindExtra<String?>(PARAM_PATH)
    private val mIntentMediaObject by bindExtra<MediaObject?>(MEDIA)

    //预览
    private val mVirtualVideo = VirtualVideo()

    /**
     * The media shown in the preview. In mode 2 it is replaced by a copy() of the extra before its
     * clip, alpha and angle are reset, so the extra object itself is not changed by those calls.
     */
    lateinit var mMediaObject: MediaObject

    //预览视频尺寸
    var mContainerWidth: Float = ValueManager.previewWidth
    /**
     * In mode 1 these are replaced by the loaded media's pixel size. In mode 2 they are reset to
     * the preview size.
     */
    var mContainerHeight: Float = ValueManager.previewHeight

    /*初始时，原始比例*/
    private var mOldCropRectF = RectF(0f, 0f, 1f, 1f)

    /*初始时，如果为原始比例，则使用显示的比例数量*/
    private var mOldShowRectF = RectF(0f, 0f, 1f, 1f)

    /**
     * 原始比例
     */
    var mDefault = 1F

    /**
     * 裁剪比例
     */
    var mCropAsp = 1f

    /**
     * 视频框比例
     */
    private var mVideoAsp: Float = 1f

    /**
     * 0 until init picks a mode, then 1 for a path and 2 for a MediaObject. onClickNext shows an
     * unknown-error toast while it is still 0.
     */
    private var mFunctionModel: Int = 0

    /**
     * Created in initProportion, which runs inside initView before any posted callback calls
     * freshProportion.
     */
    private lateinit var mProportionAdapter: ProportionAdapter

    /**
     * Asks only for storage read access. If CommonUtils returns no Permission, the list is empty.
     */
    override suspend fun initPermissions(): MutableList<Permission>? {
        val permissions = mutableListOf<Permission>()
        val storagePermission = CommonUtils.getPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        storagePermission?.also {
            it.icon = R.drawable.common_ic_permission_storage
            permissions.add(it)
        }
        return permissions
    }

    /**
     * init runs only after the permission flow succeeds.
     */
    override fun permissionsSuccess() {
        init()
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_activity_crop
    }

    /**
     * initView runs first so that listeners and the adapter exist before the posted callbacks call
     * freshProportion and loadVideo. With neither extra the activity closes.
     */
    override fun init() {
        initView()
        when {
            mIntentPath != null -> {
                mediaScale(mIntentPath!!)
                mFunctionModel = 1
            }
            mIntentMediaObject != null -> {
                mMediaObject = mIntentMediaObject!!
                mContainerWidth = ValueManager.previewWidth
                mContainerHeight = ValueManager.previewHeight
                //初始情况下，显示窗口的比值
                mCropAsp = when {
                    // Ratio of the saved clip in pixels, e.g. 0,0,800,600 gives 1.333. A saved
                    // show rect is normalized to the preview, so its ratio is multiplied by
                    // previewAsp: 0.5 by 0.5 with previewAsp 0.5625 gives 0.5625.
                    mMediaObject.clipRectF != null && !mMediaObject.clipRectF.isEmpty ->
                        mMediaObject.clipRectF.width() / mMediaObject.clipRectF.height()
                    mMediaObject.showRectF != null && !mMediaObject.showRectF.isEmpty ->
                        mMediaObject.showRectF.width() / mMediaObject.showRectF.height() * ValueManager.previewAsp
                    else -> mMediaObject.width * 1.0f / mMediaObject.height
                }

                // Converts the saved pixel clip to fractions of the media size, e.g. 0,0,800,600
                // on a 1600x1200 media gives 0,0,0.5,0.5, which pcvView.init uses as the starting
                // frame.
                if (mMediaObject.clipRectF != null && !mMediaObject.clipRectF.isEmpty) {
                    mOldCropRectF = RectF(mMediaObject.clipRectF.left / mIntentMediaObject!!.width,
                            mMediaObject.clipRectF.top / mIntentMediaObject!!.height,
                            mMediaObject.clipRectF.right / mIntentMediaObject!!.width,
                            mMediaObject.clipRectF.bottom / mIntentMediaObject!!.height)
                }
                // The preview must show the whole uncropped, opaque, unrotated frame so the crop
                // view can be drawn over it.
                mMediaObject = mMediaObject.copy()
                mMediaObject.setClipRectF(null)
                mMediaObject.setAlpha(1f)
                mMediaObject.setShowAngle(0)

                //预览区域尺寸已知，刷新预览
                rlVideo.post {
                    // Only valid inside post, once rlVideo has a measured width and height.
                    mVideoAsp = rlVideo.width * 1.0f / rlVideo.height

                    // A fresh MediaObject from the same path, so "original" uses the file's own
                    // dimensions.
                    val sizeMedia = MediaObject(mMediaObject.getMediaPath())
                    mDefault = sizeMedia.width * 1.0f / sizeMedia.height

                    freshProportion()
                    loadVideo(mMediaObject)
                }

                // Set right away, before the posted block runs.
                mFunctionModel = 2
            }
            else -> finish()
        }
    }

    private fun initView() {
        tvTotalTitle.text = getString(R.string.flow_crop)
        tvTotalTitle.visibility = View.VISIBLE

        btnExport.text = getString(R.string.flow_next)
        btnExport.setOnClickListener {
            // Confirming does nothing when the media has no path.
            val path = mMediaObject.getMediaPath()
            if (path != null) {
                onClickNext(path)
            }
        }

        btnClose.setOnClickListener { onBackPressed() }

        pcvView.setListener(object : ProportionalCropView.OnProportionalListener {
            override fun onAsp(asp: Float) {
                // Keeps mCropAsp in step with the ratio the crop view reports.
                mCropAsp = asp
            }

            override fun onChange(rect: RectF) {
                // Each new rect from the crop view becomes the show rect, and refresh applies it
                // to the preview.
                mMediaObject.setShowRectF(rect)
                mMediaObject.refresh()
            }

            override fun getAngle(): Int {
                // Integer division snaps the angle toward zero to a multiple of 90, e.g. 135 gives
                // 90.
                return mMediaObject.showAngle / 90 * 90
            }

            override fun getMediaSize(): IntArray {
                return intArrayOf(mMediaObject.width, mMediaObject.height)
            }

            override fun onDown() {
            }
        })
        pcvView.setShadowColor(ContextCompat.getColor(this, R.color.flow_main_background_mask))

        videoView.setOnPlaybackListener(object : PlayerControl.PlayerListener {
            // Makes the crop view set up only once, even if the player reports prepared again.
            var first: Boolean = true
            override fun onPlayerPrepared() {
                if (first) {
                    pcvView.post {
                        // Starts the frame from mCropAsp and the saved fractions, then applies the
                        // rect the view chooses as the show rect.
                        val crop = pcvView.init(mCropAsp, mOldCropRectF, mOldShowRectF, mMediaObject)
                        mMediaObject.setShowRectF(crop)
                        mMediaObject.refresh()
                    }
                }
                first = false
            }

            override fun onGetCurrentPosition(current: Float) {

            }

            override fun onPlayerCompletion() {

            }

            override fun onPlayerError(what: Int, extra: Int): Boolean {
                // Shows the player error code, leaves the screen, and returns true to mark the
                // error handled.
                onToast("code:$what  ${getString(R.string.flow_preview_error)}")
                onBackPressed()
                return true
            }
        })

        initProportion()
    }

    private fun initProportion() {
        // Starts empty. freshProportion fills it once the media ratio is known.
        mProportionAdapter = ProportionAdapter(mutableListOf())
        rvProportion.init(mProportionAdapter, this, 0)
        mProportionAdapter.setOnItemClickListener { _, _, position ->
            val proportion = mProportionAdapter.getItem(position)
            mProportionAdapter.lastChecked = position

            // A positive proportion locks the frame to that ratio. The free entry (-1) unlocks the
            // frame and keeps the current mCropAsp.
            mCropAsp = if (proportion.proportion > 0) {
                pcvView.setFree(false)
                proportion.proportion
            } else {
                pcvView.setFree(true)
                mCropAsp
            }
            pcvView.setCropAsp(mCropAsp)
        }
    }

    /**
     * 加载预览视频
     *
     * @param media Media对象
     */
    fun loadVideo(media: MediaObject) {
        // Resets the view, then gives it and mVirtualVideo the same aspect so the preview fits
        // rlVideo.
        videoView.reset()
        videoView.setPreviewAspectRatio(mVideoAsp)
        val color = ContextCompat.getColor(this,R.color.flow_main_background)
        videoView.setBackgroundColor(color)
        videoView.setViewBackgroundColor(color)
        mVirtualVideo.setPreviewAspectRatio(mVideoAsp)

        // A single scene holding only this media, with the same background color as the view.
        val scene = VirtualVideo.createScene()
        scene.addMedia(media)
        scene.setBackground(color)
        mVirtualVideo.addScene(scene)
        mVirtualVideo.setOriginalMixFactor(0)

        try {
            // A build that throws InvalidStateException is only logged, and the preview stays
            // empty.
            mVirtualVideo.build(videoView)
        } catch (e: InvalidStateException) {
            e.printStackTrace()
        }
    }

    /**
     * 确定裁剪
     *
     * @param inputPath 输入路径
     */
    private fun onClickNext(inputPath: String) {
        when (mFunctionModel) {
            1 -> {
                // File copy and database work run on the IO dispatcher.
                lifecycleScope.launch(Dispatchers.IO) {
                    //草稿并不需要传入输入文件,传入一个输出文件路径进行相关初始化
                    val time = System.currentTimeMillis()
                    // The draft folder is named after the current time. A null path ends the job
                    // with a toast.
                    val path = FlowPathUtils.getDraftPath(time.toString())
                    if (path == null) {
                        onToast("draft path is null")
                        return@launch
                    }
                    val entity = Draft(time, path)
                    entity.setAuthor(FlowSdkInit.flowConfig.uuid)

                    // The crop comes as fractions and is scaled to pixels, e.g. 0.1,0,0.9,1 on
                    // 1000x500 gives 100,0,900,500.
                    val crop = pcvView.getCropRectF()[1]
                    val project = ProjectDraft(entity)
                    val mediaObject =
                            MediaObject(inputPath).apply {
                                setClearImageDefaultAnimation(true)
                                setClipRectF(RectF(
                                        crop.left * width,
                                        crop.top * height,
                                        crop.right * width,
                                        crop.bottom * height))
                                // Carries over the angle of the preview media.
                                setShowAngle(mMediaObject.getShowAngle())
                            }


                    try {
                        // Attaching the scene can throw InvalidArgumentException, which is
                        // reported on the main thread and stops the save.
                        val mMediaInfo = project.mediaInfo
                        val scene = VirtualVideo.createScene()
                        scene.addMedia(mediaObject)
                        mMediaInfo.scene = scene
                    } catch (e: InvalidArgumentException) {
                        withContext(Dispatchers.Main) { onToast(e.toString()) }
                        return@launch
                    }

                    //设置裁剪比例
                    project.asp = mCropAsp
                    // The JSON is written first. The input is then copied as cover.jpg; a content
                    // URI is resolved to a file path, or an empty string if it cannot be resolved.
                    project.saveDraftJson()
                    if(UriUtils.isUri(inputPath)){
                        val s = UriUtils.getAbsolutePath(this@CropActivity, inputPath) ?: ""
                        FileUtils.syncCopyFile(File(s), File(project.draft.localpath, "cover.jpg"), null)
                    }else{
                        FileUtils.syncCopyFile(File(inputPath), File(project.draft.localpath, "cover.jpg"), null)
                    }
                    val draftSource = FlowSdkInit.draftSource
                    //将草稿入库
                    entity.id = draftSource.insertDraft(project.draft)

                    if (project.draft.id > 0) {
                        setResult(Activity.RESULT_OK, FlowPathContracts.getIntent(project.draft.id))
                        finish()
                    } else {
                        onToast("draft save failed")
                    }
                }
            }
            2 -> {
                // Returns only the fractional crop rect. The caller applies it to its own media.
                val crop = pcvView.getCropRectF()[1]
                setResult(Activity.RESULT_OK, CropContracts.getIntent(crop))
                finish()
            }
            else -> onToast(getString(R.string.flow_unknown_error))
        }
    }

    /**
     * 视频初始化
     *
     * @param path 视频路径
     */
    private fun mediaScale(path: String) {
        //预览区域尺寸已知，刷新预览
        rlVideo.post {
            // Needs the laid-out size of rlVideo, so it runs in post.
            mVideoAsp = rlVideo.width * 1.0f / rlVideo.height

            try {
                mMediaObject = MediaObject(path)
                // A large image is scaled on IO behind a loading indicator. If scaling returns
                // null, the original is kept.
                if (mMediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE &&
                        (mMediaObject.width > MAX_IMAGE_WH
                                || mMediaObject.height > MAX_IMAGE_WH)) {
                    showLoading()
                    lifecycleScope.launch(Dispatchers.IO) {
                        val tmpPath = FlowUtils.mediaScale(mMediaObject, MAX_IMAGE_WH)
                        if (tmpPath != null) {
                            mMediaObject = MediaObject(tmpPath)
                        }
                        // The ratio, proportion list and preview are updated back on the main
                        // thread because they touch views.
                        withContext(Dispatchers.Main) {
                            mDefault = mMediaObject.width * 1.0f / mMediaObject.height
                            freshProportion()

                            mContainerWidth = mMediaObject.width.toFloat()
                            mContainerHeight = mMediaObject.height.toFloat()
                            // The frame starts at the media's own ratio.
                            mCropAsp = mDefault
                            loadVideo(mMediaObject)
                            hideLoading()
                        }
                    }
                } else {
                    mDefault = mMediaObject.width * 1.0f / mMediaObject.height
                    freshProportion()

                    mContainerWidth = mMediaObject.width.toFloat()
                    mContainerHeight = mMediaObject.height.toFloat()
                    mCropAsp = mDefault
                    loadVideo(mMediaObject)
                }
            } catch (e: Exception) {
                // Any failure while reading or preparing the media shows a format error and closes
                // the screen.
                onToast(getString(R.string.flow_format_error))
                finish()
            }
        }
    }

    /**
     * Skipped until the adapter exists. The list is rebuilt on each call because its first entry
     * uses mDefault. The free entry is marked by -1, which the click handler checks with
     * proportion > 0.
     */
    fun freshProportion() {
        if (::mProportionAdapter.isInitialized) {
            val data = mutableListOf<Proportion>()
            data.add(Proportion(getString(R.string.flow_original), mDefault))//原始
            data.add(Proportion(getString(R.string.flow_free), -1f))//自由
            data.add(Proportion("1:1", 1f))
            // 9:16 and 6:7 pass their own normal and pressed icons.
            data.add(Proportion("9:16", 0.5625f, R.drawable.flow_ic_proportion_169_n, R.drawable.flow_ic_proportion_169_p))
            data.add(Proportion("3:4", 0.75f))
            data.add(Proportion("16:9", 1.77777777777f))
            data.add(Proportion("4:5", 0.8f))
            data.add(Proportion("6:7", 0.85714285714f, R.drawable.flow_ic_proportion_67_n, R.drawable.flow_ic_proportion_67_p))
            data.add(Proportion("2.35:1", 2.35f))
            data.add(Proportion("4:3", 1.33333333f))
            mProportionAdapter.data = data
            mProportionAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // The player view and mVirtualVideo are released after the base class tears down.
        super.onDestroy()
        videoView.cleanUp()
        mVirtualVideo.release()
    }
}
