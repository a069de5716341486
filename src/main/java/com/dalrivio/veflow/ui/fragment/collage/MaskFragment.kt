/*
 * Lets the user pick and edit a mask for the current collage item. A MaskView overlay goes into
 * the host container, and a color picker and two seek bars drive the mask's edge color, feather
 * and edge size. The list comes from the activity-scoped MaskViewModel with a local entry in
 * front. A click downloads the item or goes through setCategory, which unzips if needed and then
 * calls setMaskInfo. setMaskInfo stores the mask on CollageViewModel.currentCollage, pushes it to
 * the media object, and builds a render. Drags on the overlay come back through onChange, which
 * writes the new geometry into that same stored MaskInfo.
 */
package com.dalrivio.veflow.ui.fragment.collage

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.vecore.BaseVirtual
import com.vecore.base.lib.utils.FileUtils
import com.vecore.models.MaskObject
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.data.MaskInfo
import com.dalrivio.veflow.bean.type.MaskType
import com.dalrivio.veflow.ui.adapter.MaskAdapter
import com.dalrivio.veflow.ui.fragment.BaseDownloadFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.CollageViewModel
import com.dalrivio.veflow.viewmodel.MaskViewModel
import com.dalrivio.veflow.widget.mask.CircularRender
import com.dalrivio.veflow.widget.mask.FiveStarRender
import com.dalrivio.veflow.widget.mask.LinearRender
import com.dalrivio.veflow.widget.mask.LoveRender
import com.dalrivio.veflow.widget.mask.MaskRender
import com.dalrivio.veflow.widget.mask.MaskView
import com.dalrivio.veflow.widget.mask.MirrorRender
import com.dalrivio.veflow.widget.mask.NoneRender
import com.dalrivio.veflow.widget.mask.QuadrilateralRender
import com.dalrivio.veflow.widget.mask.RectangleRender
import java.io.IOException
import kotlinx.android.synthetic.main.flow_fragment_mask.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the MaskView listener, so a touch-down pauses playback and each keyframe change updates
 * the stored mask.
 */
class MaskFragment : BaseDownloadFragment(), MaskView.OnMaskListener {
    companion object {
        @JvmStatic
        fun newInstance(): MaskFragment {
            return MaskFragment()
        }
    }

    /**
     * Both view models are scoped to the activity, so the mask list and current collage outlive
     * this fragment's view. They are lazy, so they are only read once the fragment is attached.
     */
    private val mMaskModel: MaskViewModel by lazy { ViewModelProvider(requireActivity())[MaskViewModel::class.java] }
    private val mCollageViewModel: CollageViewModel by lazy { ViewModelProvider(requireActivity())[CollageViewModel::class.java] }
    private val maxEclosion = 1//羽化的最大值
    private val maxThickness = 1//边框的最大值

    private var mMaskView: MaskView? = null

    override fun init() {
        initView()
        initRvMask()
        //蒙版管理类观察数据
        mMaskModel.maskLiveData.observe(viewLifecycleOwner) { result ->
            result?.let {
                // The list always starts with a local entry already marked DOWN_SUCCESS, so
                // clicking it never starts a download.
                val list = ArrayList<CategoryInfo>()
                list.add(CategoryInfo(NetworkData(getString(R.string.flow_none))).apply {
                    downStatue = DownloadStatue.DOWN_SUCCESS
                })
                // If the result holds a failure, getOrNull is null and the list keeps only the
                // local entry.
                result.getOrNull()?.let {
                    it.forEach { info ->
                        if (isDownload(info)) {
                            info.downStatue = DownloadStatue.DOWN_SUCCESS
                        }
                        list.add(info)
                    }
                }
                mMaskModel.setDataList(list)
                //设置上次开启的蒙版
                mCollageViewModel.currentCollage.value?.let {
                    // Re-selects the item whose id matches the mask already on the collage, then
                    // scrolls it into view.
                    mCategoryAdapter.setLastChecked(it.maskInfo?.networkData?.id)
                }
                rvMask.scrollToPosition(mCategoryAdapter.getLastChecked())
            }
        }
        // A non-empty list means the view model survived a view rebuild, so only the selection is
        // restored. Otherwise refresh() loads data and the observer above does the restoring.
        if (mMaskModel.dataList.size > 0) {
            //设置上次开启的蒙版
            mCollageViewModel.currentCollage.value?.let {
                mCategoryAdapter.setLastChecked(it.maskInfo?.networkData?.id)
            }
            rvMask.scrollToPosition(mCategoryAdapter.getLastChecked())
        } else {
            //刷新蒙版
            mMaskModel.refresh()
        }
    }

    private fun initView() {
        //增加渲染视图
        mMaskView = MaskView(context, null).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            setListener(this@MaskFragment)
            mListener?.container?.addView(this)
        }
        colorView.setChangedListener { _, _ ->
            freshMaskInfo()
        }
        barEclosion.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
                if (fromUser) {
                    freshMaskInfo()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        barThickness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    freshMaskInfo()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        //设置上一次的蒙版
        mCollageViewModel.currentCollage.value?.let {
            // Restores the color, feather and edge size of the saved mask and rebuilds its render.
            it.maskInfo?.let { info ->
                colorView.setSelectColor(info.edgeColor)
                barEclosion.progress =
                    (info.feather / maxEclosion * barEclosion.max).toInt()
                barThickness.progress =
                    (info.edgeSize / maxThickness * barThickness.max).toInt()
                maskRender(info)
            }
        } ?: let {
            colorView.setSelectColor(Color.BLACK)
        }
    }

    private fun initRvMask() {
        mCategoryAdapter = MaskAdapter(mMaskModel.dataList)
        rvMask.init(mCategoryAdapter, requireContext(), 0)
        // Marks the clicked position as checked before reading getCurrent. A download starts only
        // when neither the status nor the disk says the package exists.
        mCategoryAdapter.setOnItemClickListener { _, _, i ->
            mCategoryAdapter.setLastChecked(i)
            mCategoryAdapter.getCurrent()?.let {
                //文件还没下载 ，进行下载
                if (it.downStatue != DownloadStatue.DOWN_SUCCESS && !FlowPathUtils.isDownload(it.downPath)) {
                    downloadCategory(it)
                    return@setOnItemClickListener
                }
                setCategory(it)
            }
        }
    }

    /**
     * 初始化蒙版渲染
     */
    private fun maskRender(info: MaskInfo) {
        // Geometry is taken from the overlay's live keyframe when present, otherwise from the
        // saved info, so an in-progress edit survives a re-render.
        val size = mMaskView?.keyFrame?.getSize() ?: info.size
        val angle = mMaskView?.keyFrame?.getAngle() ?: info.angle
        val center = mMaskView?.keyFrame?.getCenter() ?: info.center
        val cornerRadius = mMaskView?.keyFrame?.getCornerRadius() ?: info.cornerRadius
        mListener?.container?.let {
            val render = getMaskRender(info.type)
            //设置渲染区域
            mCollageViewModel.currentCollage.value?.let { collage ->
                collage.mediaObject?.let { media ->
                    var showRectF = media.showRectF
                    // An empty showRectF is treated as full frame, and the media's normalized box
                    // is computed by aspect-fitting into the container. Example: 1920x1080 media
                    // in a 1000x1000 container gives vRatio 1.778 and cRatio 1, so top is
                    // (1-0.5625)/2 = 0.21875 and bottom is 0.78125.
                    if (showRectF.isEmpty) {
                        //判断是否是全屏的
                        val vRatio = media.width * 1f / media.height
                        val cRatio = it.width * 1f / it.height
                        if (vRatio > cRatio) {
                            showRectF = RectF(
                                0f,
                                (1 - cRatio / vRatio) / 2,
                                1f,
                                1 - (1 - cRatio / vRatio) / 2
                            )
                        } else {
                            // Media narrower than the container is centered horizontally instead,
                            // filling the full height.
                            showRectF = RectF(
                                (1 - vRatio / cRatio) / 2, 0f,
                                1 - (1 - vRatio / cRatio) / 2, 1f
                            )
                        }
                    }
                    //初始化蒙版渲染
                    render.init(
                        RectF(showRectF),
                        RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()),
                        -media.showAngle
                    )
                    //关键帧设置缩放、旋转、平移、圆角
                    render.keyframe.setSize(size)
                    render.keyframe.angle = angle
                    render.keyframe.center = center
                    render.keyframe.cornerRadius = cornerRadius
                }
            }
            mMaskView?.setMaskRender(render)
        }
    }

    /**
     * Takes one of three paths: id "0" applies at once, an already-unzipped package applies at
     * once, and otherwise the download is unzipped first.
     */
    override fun setCategory(info: CategoryInfo) {
        val maskInfo = MaskInfo(info.networkData)
        if (info.networkData.id == "0") {
            setMaskInfo(maskInfo)
            return
        }
        //判断文件是否已经加载 否则加载
        if (FlowPathUtils.isDownload(maskInfo.localPath)) {
            setMaskInfo(MaskInfo(info.networkData))
            return
        }
        //已经下载 取进行加载
        val downPath = info.downPath
        val localPath = maskInfo.localPath
        // Unzips on the IO dispatcher within the view's lifecycle scope, so the job is cancelled
        // with the view. It switches back to Main before touching views or the view model.
        if (localPath != null && downPath != null) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    FileUtils.unzip(downPath, localPath)
                    withContext(Dispatchers.Main) { setMaskInfo(MaskInfo(info.networkData)) }
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) {
                        // Shows the exception message if there is one, otherwise a generic error.
                        onToast(e.message ?: getString(R.string.flow_unknown_error))
                    }
                }
            }
        } else {
            // Without both a download path and a local path there is nothing to unzip.
            onToast(getString(R.string.flow_unknown_error))
        }
    }

    /**
     * 设置蒙版
     */
    internal fun setMaskInfo(maskInfo: MaskInfo) {
        maskInfo.registered()
        //下面四个属性在maskInfo初始化的是空的，所以从渲染管理类取
        val size = mMaskView?.keyFrame?.getSize() ?: BaseVirtual.SizeF(0.5f, 0.5f)
        val angle = mMaskView?.keyFrame?.getAngle() ?: 0f
        val center = mMaskView?.keyFrame?.getCenter() ?: PointF(0f, 0f)
        val cornerRadius = mMaskView?.keyFrame?.getCornerRadius() ?: 0f
        maskInfo.size.set(size.width, size.height)
        maskInfo.angle = angle
        maskInfo.center.set(center)
        maskInfo.cornerRadius = cornerRadius
        //存储蒙版属性
        mCollageViewModel.currentCollage.value?.let {
            // Must be stored before freshMaskInfo, which reads maskInfo from the current collage.
            // With no collage, nothing is stored or applied.
            it.maskInfo = maskInfo
        }
        freshMaskInfo()
        maskRender(maskInfo)
    }

    /**
     * 判断是否已经下载了，需要再次循环判断列表的状态确保正确
     */
    private fun isDownload(info: CategoryInfo): Boolean {
        // Derives the path from networkData.file through getMaskPath, not from MaskInfo.localPath.
        val path = info.networkData.file
        return FlowPathUtils.isDownload(FlowPathUtils.getMaskPath(path))
    }


    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_mask
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //移除渲染视图
        mListener?.container?.removeView(mMaskView)
    }

    /**
     * Converts the UI values into the stored mask, then assigns its maskObject to the media and
     * refreshes it. When maskInfo is null, null is assigned to maskObject.
     */
    private fun freshMaskInfo() {
        mCollageViewModel.currentCollage.value?.apply {
            maskInfo?.apply {
                //边颜色
                this.edgeColor = colorView.getColor()
                //羽化 0 -1
                feather = barEclosion.progress * 1f / barEclosion.max * maxEclosion
                //边厚度0-1
                edgeSize = barThickness.progress * 1f / barThickness.max * maxThickness
            }
            //设置蒙版
            mediaObject.maskObject = maskInfo?.maskObject
            //刷新
            mediaObject.refresh()
        }
    }

    /**
     * 蒙版渲染类
     */
    private fun getMaskRender(type: MaskType): MaskRender {
        // Also switches the visibility of mask and maskEdge to match the type. maskEdge shows for
        // line, mirror, round, star and love, and hides for rectangle and quadrilateral. Any other
        // type shows mask and uses NoneRender.
        return when (type) {
            MaskType.LINE -> {
                mask.visibility = View.GONE
                maskEdge.visibility = View.VISIBLE
                LinearRender(requireContext())
            }
            MaskType.MIRROR -> {
                mask.visibility = View.GONE
                maskEdge.visibility = View.VISIBLE
                MirrorRender(requireContext())
            }
            MaskType.ROUND -> {
                mask.visibility = View.GONE
                maskEdge.visibility = View.VISIBLE
                CircularRender(requireContext())
            }
            MaskType.RECTANGLE -> {
                mask.visibility = View.GONE
                maskEdge.visibility = View.GONE
                RectangleRender(requireContext())
            }
            MaskType.QUADRILATERAL -> {
                mask.visibility = View.GONE
                maskEdge.visibility = View.GONE
                QuadrilateralRender(requireContext())
            }
            MaskType.STAR -> {
                mask.visibility = View.GONE
                maskEdge.visibility = View.VISIBLE
                FiveStarRender(requireContext())
            }
            MaskType.LOVE -> {
                mask.visibility = View.GONE
                maskEdge.visibility = View.VISIBLE
                LoveRender(requireContext())
            }
            else -> {
                mask.visibility = View.VISIBLE
                maskEdge.visibility = View.GONE
                NoneRender(requireContext())
            }
        }
    }

    override fun onDown() {
        // Pauses playback as soon as the user touches the overlay.
        mListener?.onVideoPause()
    }

    override fun onChange(frame: MaskObject.KeyFrame?) {
        // A null frame is ignored.
        frame?.let {
            mCollageViewModel.currentCollage.value?.apply {
                maskInfo?.apply {
                    // Clears the point list before copying, so repeated callbacks replace the
                    // points instead of appending to them.
                    pointF.clear()
                    pointF.addAll(frame.getPointFList())
                    angle = frame.getAngle()
                    center.set(frame.getCenter())
                    size.set(frame.getSize().width, frame.getSize().height)
                    cornerRadius = frame.getCornerRadius()
                }
                //设置蒙版
                mediaObject.maskObject = maskInfo?.maskObject
                //刷新
                mediaObject.refresh()
            }
        }
    }
}
