/*
 * Keeps the single drag frame in the preview in step with whichever mosaic, picture-in-picture,
 * sticker, subtitle or subtitle template is currently selected, and runs the subtitle text input
 * panel. Selected items keep their rectangles in 0–1 fractions of the preview. progress() scales
 * these to preview pixels, hands them to the shared DragView, and writes caption and sticker
 * rectangles back as fractions. init(), with the activity and the panel view, must run first.
 * Opening the keyboard adds a global-layout listener that places the panel once the keyboard
 * shows. Typed text goes straight into the selected caption, and a caption status receiver calls
 * progress() again whenever the label changes.
 */
package com.dalrivio.veflow.helper

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.vecore.base.lib.utils.CoreUtils
import com.vecore.base.lib.utils.InputUtls
import com.vecore.models.internal.LabelStatusUpdatedIntent
import com.dalrivio.common.helper.init
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.CollageInfo
import com.dalrivio.veflow.bean.data.MosaicInfo
import com.dalrivio.veflow.bean.data.StickerInfo
import com.dalrivio.veflow.bean.data.SubtitleExtInfo
import com.dalrivio.veflow.bean.data.SubtitleInfo
import com.dalrivio.veflow.bean.info.AreaInfo
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.ui.adapter.SubtitleTextAdapter
import com.dalrivio.veflow.widget.DragBorderLineView
import com.dalrivio.veflow.widget.DragView

/**
 * @detail DragView帮助类
 */
object DragHelper {

    /**
     * Distance in pixels from the preview centre within which the drag frame counts as centred, so
     * a guide line shows and the frame can snap.
     */
    private val TOLERANCE_PIXEL = CoreUtils.dpToPixel(5f)
    /**
     * Snap window in milliseconds, measured against horTime and verTime in dragBorder().
     */
    private const val TOLERANCE_TIME = 1300

    /**
     * Height of a one-line input box; setInputHeight() adds one step per extra line on top of
     * this.
     */
    private val inputHeight = CommonUtils.dip2px(30f) // 输入框标准高度
    /**
     * Panel that holds the input box; its visibility is read as whether editing is in progress
     * (see onBackPressed and showKeyboard).
     */
    private var llWordEdit: View? = null//  输入框
    var etInput: EditText? = null//   输入框
    var rvText: RecyclerView? = null//   选择字幕位置
    var subtitleTextAdapter: SubtitleTextAdapter? = null
    /**
     * Text of each part of a caption template, filled in when the keyboard appears; it is the list
     * handed to subtitleTextAdapter in init().
     */
    private val textList = arrayListOf<String>()

    /**
     * 当前点击的马赛克
     */
    private var currentMosaic: MosaicInfo? = null

    /**
     * 当前点击的画中画
     */
    private var currentCollage: CollageInfo? = null

    /**
     * 当前点击的贴纸
     */
    private var currentSticker: StickerInfo? = null

    /**
     * 当前点击的字幕
     */
    var currentSubtitle: SubtitleInfo? = null

    /**
     * 当前点击的字幕模板
     */
    var currentSubtitleTemplate: SubtitleExtInfo? = null

    /**
     * dragview控制
     */
    private var dragView: DragView? = null
    /**
     * Draws the horizontal and vertical centre guides while the frame sits near the preview
     * centre.
     */
    private var dragBorderView: DragBorderLineView? = null

    /**
     * Set to false while the code itself writes into etInput, so the watcher does not copy that
     * text back into the caption or resize the box; it must be set back to true afterwards.
     */
    var isChangedByInputManager = true
    /**
     * At most one caption receiver exists at a time; it is replaced whenever a caption is
     * registered again.
     */
    private var receiver: CaptionBroadcastReceiver? = null

    /**
     * Content root of the activity, used to measure how much of the window the keyboard covers.
     */
    private var treeView: View? = null
    /**
     * True while the panel is treated as hidden, so each keyboard show or hide is handled once and
     * not on every layout pass.
     */
    private var mIsHide = true
    private val mTreeRect = Rect()
    /**
     * Y of the keyboard's top edge in the content root's global coordinates, recorded when the
     * keyboard appears and used to place the panel.
     */
    private var mTy = 0
    private var mGlobalLayoutListener: OnGlobalLayoutListener? = null

    private var activity: Activity? = null

    /**
     * Must run before any other call: it binds the panel's views and wires the clear, hide and
     * list-item actions.
     */
    fun init(a: Activity, view: View) {
        activity = a
        treeView = activity?.findViewById(android.R.id.content)
        val ivClear = view.findViewById<ImageView>(R.id.ivClear)
        ivClear.setOnClickListener { etInput?.setText("") }
        val btnHide = view.findViewById<ImageView>(R.id.btnHide)
        btnHide.setOnClickListener { saveSubtitle() }
        llWordEdit = view.findViewById(R.id.llInput)
        etInput = view.findViewById(R.id.editInput)
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Empty input writes the hint into the caption instead, so the label is never blank;
            // for example, clearing with ivClear sets the caption text and markName to the hint.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isChangedByInputManager) {
                    var s = s.toString()
                    if (TextUtils.isEmpty(s)) {
                        s = etInput?.hint.toString()
                    }
                    currentSubtitle?.let {
                        currentSubtitle?.captionExtObject?.text = s
                        currentSubtitle?.markName = s
                        currentSubtitle?.captionExtObject?.refreshMeasuring()
                    }
                    currentSubtitleTemplate?.let {
                        currentSubtitleTemplate?.captionExtObject?.text = s
                        currentSubtitleTemplate?.markName = s
                        currentSubtitleTemplate?.captionExtObject?.refreshMeasuring()
                        // The part list is kept in step only while it is on screen.
                        if (rvText?.visibility == View.VISIBLE) {
                            subtitleTextAdapter?.modifyName(s)
                        }
                    }
                }
            }

            // Runs after the text changes so the box can grow or shrink with its line count.
            override fun afterTextChanged(s: Editable) {
                if (isChangedByInputManager) {
                    setInputHeight()
                }
            }

        })
        subtitleTextAdapter = SubtitleTextAdapter(textList)
        rvText = view.findViewById(R.id.recycler)
        rvText?.let { it.init(subtitleTextAdapter!!, a, 0) }
        // Tapping a part of a caption template makes it the edited part and loads that part's text
        // and hint into the input box.
        subtitleTextAdapter?.setOnItemClickListener { _, _, position ->
            currentSubtitleTemplate?.let {
                it.captionExtObject?.index = position
                subtitleTextAdapter?.setCheckLast(position)
                dragView?.otherIndex = position

                // The flag is off while setText runs, so loading the part's text does not count as
                // an edit.
                isChangedByInputManager = false
                val textContent = it.captionExtObject?.text
                etInput?.setText(textContent)
                if (!TextUtils.isEmpty(textContent))
                    etInput?.setSelection(textContent!!.length)
                isChangedByInputManager = true
                etInput?.hint = it.captionExtObject?.captionItem?.hintContent
                        ?: a.getString(R.string.flow_subtitle_hint)
            }
        }
        dragBorderView = view.findViewById(R.id.dragBorderView)
    }

    /**
     * 返回键点击时，判断输入框是否显示
     */
    fun onBackPressed(): Int {
        // Returns 0 when the back press closed the input panel and -1 when the caller should
        // handle it.
        return if (llWordEdit?.visibility == View.VISIBLE) {
            saveSubtitle()
            0
        } else {
            -1
        }
    }


    /**
     * unRegisteredCaption() reads currentSubtitle and currentSubtitleTemplate, so it has to run
     * before they are cleared here.
     */
    fun release() {
        removeInputListener()
        unRegisteredCaption()
        currentSubtitle = null
        currentSticker = null
        currentMosaic = null
        currentCollage = null
        currentSubtitleTemplate = null
        dragView = null
    }

    /**
     * Public way to re-sync the drag frame with the selected item, for example after the preview
     * changes.
     */
    fun refreshFrame() {
        progress()
    }

//=============================马赛克控制=================================

    /**
     * 双线定位
     */
    private var drawHor = false
    /**
     * Guide states from the previous call, so vibration() fires only when the frame first enters
     * the tolerance.
     */
    private var drawVer = false

    /**
     * 用于记录在左右边区域滞留时间
     */
    private var horTime = 0L

    /***
     * 用于记录在上下边区域滞留时间
     */
    private var verTime = 0L

    /**
     * 判断是否在 间距范围内
     */
    fun dragBorder(show: RectF): RectF {
        // Snapping works on show in 0–1 fractions. For example, width 0.4 becomes left
        // (1-0.4)/2=0.3 and right 0.7, and with a 1080-pixel preview the DragView gets 324 to 756.
        // horTime is refreshed only on calls that do not snap, so a snap lasts at most
        // TOLERANCE_TIME; after that, one call passes unsnapped and the window starts again.
        if (dragBorderView != null && dragView != null) {
            val pw = ValueManager.previewWidth.toFloat()
            val ph = ValueManager.previewHeight.toFloat()

            val center = dragView!!.center
            val dx = Math.abs(center.x - pw / 2)
            val isHor = dx < TOLERANCE_PIXEL

            if (isHor && System.currentTimeMillis() - horTime < TOLERANCE_TIME) {
                show.set((1 - show.width()) / 2, show.top, (1 + show.width()) / 2, show.bottom)
                dragView!!.setMoveShowRect(show.left * pw, show.top * ph, show.right * pw, show.bottom * ph)
            } else {
                horTime = System.currentTimeMillis()
            }

            dragBorderView?.drawHorLine(isHor)

            // Vertical centring works the same way with height, verTime and the preview height.
            val dy = Math.abs(center.y - ph / 2)
            val isVer = dy < TOLERANCE_PIXEL
            if (isVer && System.currentTimeMillis() - verTime < TOLERANCE_TIME) {
                show.set(show.left, (1 - show.height()) / 2, show.right, (1 + show.height()) / 2)
                dragView!!.setMoveShowRect(show.left * pw, show.top * ph, show.right * pw, show.bottom * ph)
            } else {
                verTime = System.currentTimeMillis()
            }

            dragBorderView?.drawVerLine(isVer)

            // Vibrates only on entering the tolerance: drawHor and drawVer still hold the previous
            // call's state at this point.
            if (isHor && !drawHor || isVer && !drawVer) {
                vibration()
            }

            drawHor = isHor
            drawVer = isVer
        }
        return show
    }

    /**
     * Clears the remembered guide state so the next approach to the centre vibrates again.
     */
    fun closeDragBorder() {
        drawHor = false
        drawVer = false
        dragBorderView?.drawHorLine(false)
        dragBorderView?.drawVerLine(false)
    }

    /**
     * 初始化DragView
     */
    fun initMosaic(view: DragView) {
        // Every init* call overwrites the same dragView, so the last view passed in drives all
        // selected items.
        dragView = view
    }

    /**
     * 选中马赛克
     */
    fun selectedMosaic(info: MosaicInfo?) {
        // Mosaic: rotation control on but angle off, with proportion enabled. A null info clears
        // the mosaic and leaves the DragView unchanged. Other item types that are still selected
        // stay set.
        currentMosaic = info
        currentMosaic?.let {

            dragView?.let {
                it.setCtrRotation(true)
                it.setCtrDelete(false)
                it.setCtrAlign(false)
                it.setCtrEdit(false)
                it.setControl(false)
                it.setEnabledAngle(false)
                it.setEnabledProportion(true)
            }

            progress()
        }
    }

//=============================end=================================

//=============================画中画控制=================================

    fun initCollage(view: DragView) {
        dragView = view
    }

    /**
     * Picture-in-picture: no corner controls except angle, and the proportion is not locked.
     */
    fun selectedCollage(info: CollageInfo?) {
        currentCollage = info
        currentCollage?.let {

            dragView?.let {
                it.setCtrRotation(false)
                it.setCtrDelete(false)
                it.setCtrAlign(false)
                it.setCtrEdit(false)
                it.setControl(false)
                it.setEnabledAngle(true)
                it.setEnabledProportion(false)
            }

            progress()
        }
    }

//=============================end=================================

//=============================贴纸控制=================================

    /**
     * 初始化DragView
     */
    fun initSticker(view: DragView) {
        dragView = view
    }

    /**
     * Sticker: rotate, delete and edit controls are on, angle is enabled and proportion is free.
     */
    fun selectedSticker(info: StickerInfo?) {
        currentSticker = info
        currentSticker?.let {

            dragView?.let {
                it.setCtrRotation(true)
                it.setCtrDelete(true)
                it.setCtrAlign(false)
                it.setCtrEdit(true)
                it.setControl(false)
                it.setEnabledAngle(true)
                it.setEnabledProportion(false)
            }

            progress()
        }
    }

//=============================end=================================

//=============================字幕控制=================================

    /**
     * 初始化DragView
     */
    fun initSubtitle(view: DragView) {
        dragView = view
    }

    /**
     * 选中字幕
     */
    fun selectedSubtitle(info: SubtitleInfo?) {
        // Same control set as a sticker. The caption status receiver is also registered, so size
        // changes move the frame.
        currentSubtitle = info
        currentSubtitle?.let {
            dragView?.let {
                it.setCtrRotation(true)
                it.setCtrDelete(true)
                it.setCtrAlign(false)
                it.setCtrEdit(true)
                it.setControl(false)
                it.setEnabledAngle(true)
                it.setEnabledProportion(false)
            }

            progress()
            registeredCaption()
        }
    }

    /**
     * 当前选中字幕点击编辑后，弹出输入框
     */
    fun startSubtitle() {
        // Loads the caption's text into the box with the watcher muted, then asks for the
        // keyboard; the panel itself becomes visible in possiblyResizeChildOfContent().
        currentSubtitle?.let {
            registeredCaption()
            isChangedByInputManager = false
            etInput?.hint = it.captionExtObject?.captionItem?.hintContent
                    ?: (activity?.getString(R.string.flow_subtitle_hint))
            val textContent = it.captionExtObject?.text
            etInput?.setText(textContent)
            if (!TextUtils.isEmpty(textContent)) {
                etInput?.setSelection(textContent!!.length)
            }
            isChangedByInputManager = true
            showKeyboard()
        }
    }

    /**
     * 保存输入
     */
    private fun saveSubtitle() {
        // Closes editing: hides the panel and keyboard, drops the layout listener, and sends a
        // local "action_input" broadcast.
        llWordEdit?.visibility = View.GONE
        InputUtls.hideKeyboard(etInput)
        removeInputListener()
        activity?.let {
            val intent = Intent("action_input")
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }

//=============================end=================================

//=============================字幕模板控制=================================

    fun initSubtitleTemplate(view: DragView) {
        // Same as the other init* methods: replaces the shared dragView.
        dragView = view
    }

    /**
     * Same controls as a plain subtitle, plus receiver registration.
     */
    fun selectedSubtitleTemplate(info: SubtitleExtInfo?) {
        currentSubtitleTemplate = info
        currentSubtitleTemplate?.let {
            dragView?.let {
                it.setCtrRotation(true)
                it.setCtrDelete(true)
                it.setCtrAlign(false)
                it.setCtrEdit(true)
                it.setControl(false)
                it.setEnabledAngle(true)
                it.setEnabledProportion(false)
            }

            progress()
            registeredCaption()
        }
    }

    /**
     * 当前选中字幕点击编辑后，弹出输入框
     */
    fun startSubtitleTemplate() {
        // Unlike startSubtitle(), the hint changes only when the template has a current caption
        // item.
        currentSubtitleTemplate?.let {
            registeredCaption()
            isChangedByInputManager = false
            it.captionExtObject?.captionItem?.let { item ->
                etInput?.hint = item.hintContent
                        ?: (activity?.getString(R.string.flow_subtitle_hint))
            }
            val textContent = it.captionExtObject?.text

            etInput?.setText(textContent)
            if (!TextUtils.isEmpty(textContent)) {
                etInput?.setSelection(textContent!!.length)
            }
            isChangedByInputManager = true
            showKeyboard()
        }
    }

    /**
     * 切换字幕模板中的文字位置
     */
    fun onClickOther(position: Int) {
        // Makes position the edited part. When the part list is hidden, only the index and hint
        // change, and otherIndex -1 is passed to the DragView.
        currentSubtitleTemplate?.let {
            it.captionExtObject?.index = position
            etInput?.hint = it.captionExtObject?.captionItem?.hintContent
                    ?: (activity?.getString(R.string.flow_subtitle_hint))

            if (rvText?.visibility == View.VISIBLE) {
                subtitleTextAdapter?.setCheckLast(position)

                isChangedByInputManager = false
                val textContent = it.captionExtObject?.text
                etInput?.setText(textContent)
                if (!TextUtils.isEmpty(textContent))
                    etInput?.setSelection(textContent!!.length)
                isChangedByInputManager = true
                dragView?.otherIndex = position
            } else {
                dragView?.otherIndex = -1
            }
        }
    }

//=============================end=================================

    /**
     * 获取字幕状态广播的接收器
     */
    fun getReceiver(): BroadcastReceiver? {
        // If a subtitle or template is selected, any existing receiver is unregistered and a fresh
        // one is returned; otherwise the current receiver, possibly null, is returned.
        currentSubtitle?.let {
            if (receiver != null) //只对一个做监听
                unRegisteredCaption()
            receiver = CaptionBroadcastReceiver()
        }
        currentSubtitleTemplate?.let {
            if (receiver != null) //只对一个做监听
                unRegisteredCaption()
            receiver = CaptionBroadcastReceiver()
        }
        return receiver
    }

    /**
     * 取消注册广播
     */
    fun unRegisteredCaption() {
        // Unregisters from both current caption holders, since the single receiver may belong to
        // either one.
        receiver?.let {
            currentSubtitle?.let { sub ->
                sub.captionExtObject?.unRegistered(it)
            }
            currentSubtitleTemplate?.let { sub ->
                sub.captionExtObject?.unRegistered(it)
            }
        }
        receiver = null
    }

    /**
     * 注册广播
     */
    private fun registeredCaption() {
        // A caption with isAutoSize gets no receiver, only the unregister. If both a subtitle and
        // a template are selected, the template's registration replaces the subtitle's.
        currentSubtitle?.let {
            unRegisteredCaption()
            if (!it.captionExtObject!!.isAutoSize) {
                receiver = CaptionBroadcastReceiver().apply {
                    action = it.captionExtObject?.registered(this)
                }
            }
        }
        currentSubtitleTemplate?.let {
            unRegisteredCaption()
            if (!it.captionExtObject!!.isAutoSize) {
                receiver = CaptionBroadcastReceiver().apply {
                    action = it.captionExtObject?.registered(this)
                }
            }
        }
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard() {
        // A GONE panel means editing has not started, so this avoids adding a second layout
        // listener.
        if (llWordEdit?.visibility == View.GONE) {
            controlKeyboardLayout()
            InputUtls.showInput(etInput)
        }
    }

    /**
     * 更新dragView坐标
     */
    private fun progress() {
        // Items are handled in the order subtitle, sticker, mosaic, template, picture-in-picture,
        // and setData is called for each one that is selected. For example, a sticker showRectF of
        // (0.1, 0.2, 0.5, 0.6) in a 1000×500 preview goes to the DragView as (100, 100, 500, 300).
        if (dragView == null)
            return

        currentSubtitle?.let {
            // Extra part outlines show only for a lite caption whose dashed outline is not hidden;
            // each outline is drawn from its part's showRect and angle.
            if (it.captionExtObject?.isCaptionLite != true || it.mHideDashed) {
                dragView?.isOtherShow = false
            } else {
                val captionAll = it.captionExtObject?.getCaptionAll()
                if (captionAll != null) {
                    val list = arrayListOf<AreaInfo>()
                    captionAll.forEach { item ->
                        list.add(AreaInfo(item.showRect, item.angle))
                    }
                    dragView?.otherAreaList = list
                    dragView?.isOtherShow = true
                } else {
                    dragView?.isOtherShow = false
                }
            }
            var showRectF: RectF = it.captionExtObject!!.showRectF
            val showRect = RectF(
                    showRectF.left * ValueManager.previewWidth,
                    showRectF.top * ValueManager.previewHeight,
                    showRectF.right * ValueManager.previewWidth,
                    showRectF.bottom * ValueManager.previewHeight)
            dragView?.setData(showRect, it.captionExtObject!!.rotateCaption)

            // Converts whatever showRect holds after setData back to fractions and stores it in
            // the caption.
            showRectF = RectF(showRect.left / ValueManager.previewWidth,
                    showRect.top / ValueManager.previewHeight,
                    showRect.right / ValueManager.previewWidth,
                    showRect.bottom / ValueManager.previewHeight)

            it.captionExtObject!!.refreshShowRectF(showRectF, false)
            it.captionExtObject!!.rotateCaption = it.captionExtObject!!.rotateCaption
        }

        currentSticker?.let {
            val showRect = RectF(
                    it.showRectF.left * ValueManager.previewWidth,
                    it.showRectF.top * ValueManager.previewHeight,
                    it.showRectF.right * ValueManager.previewWidth,
                    it.showRectF.bottom * ValueManager.previewHeight
            )
            dragView?.setData(showRect, it.angle)
            // The sticker's own rectangle is overwritten with the fractions from showRect after
            // setData.
            it.showRectF.set(
                    showRect.left / ValueManager.previewWidth,
                    showRect.top / ValueManager.previewHeight,
                    showRect.right / ValueManager.previewWidth,
                    showRect.bottom / ValueManager.previewHeight
            )
        }

        currentMosaic?.let {
            val showRect = RectF(
                    it.showRectF.left * ValueManager.previewWidth,
                    it.showRectF.top * ValueManager.previewHeight,
                    it.showRectF.right * ValueManager.previewWidth,
                    it.showRectF.bottom * ValueManager.previewHeight
            )
            // A mosaic is never rotated, and its rectangle is not written back.
            dragView?.setData(showRect, 0f)
        }

        currentSubtitleTemplate?.let {
            // Templates check only isCaptionLite; there is no dashed-outline flag here.
            if (it.captionExtObject?.isCaptionLite != true) {
                dragView?.isOtherShow = false
            } else {
                val captionAll = it.captionExtObject?.getCaptionAll()
                if (captionAll != null) {
                    val list = arrayListOf<AreaInfo>()
                    captionAll.forEach { item ->
                        list.add(AreaInfo(item.showRect, item.angle))
                    }
                    dragView?.otherAreaList = list
                    dragView?.isOtherShow = true
                } else {
                    dragView?.isOtherShow = false
                }
            }
            var showRectF: RectF = it.captionExtObject!!.showRectF
            val showRect = RectF(
                    showRectF.left * ValueManager.previewWidth,
                    showRectF.top * ValueManager.previewHeight,
                    showRectF.right * ValueManager.previewWidth,
                    showRectF.bottom * ValueManager.previewHeight)
            dragView?.setData(showRect, it.captionExtObject!!.rotateCaption)

            showRectF = RectF(showRect.left / ValueManager.previewWidth,
                    showRect.top / ValueManager.previewHeight,
                    showRect.right / ValueManager.previewWidth,
                    showRect.bottom / ValueManager.previewHeight)

            it.captionExtObject!!.refreshShowRectF(showRectF, false)
            it.captionExtObject!!.rotateCaption = it.captionExtObject!!.rotateCaption
        }

        currentCollage?.let {
            var showRectF = it.mediaObject.showRectF
            // An empty rectangle is first replaced with the full frame (0, 0, 1, 1) and the media
            // is refreshed, so the frame covers the whole preview.
            if (showRectF.isEmpty) {
                showRectF = RectF(0f, 0f, 1f, 1f)
                it.mediaObject.showRectF = showRectF
                it.mediaObject.refresh()
            }
            val showRect = RectF(
                    showRectF.left * ValueManager.previewWidth,
                    showRectF.top * ValueManager.previewHeight,
                    showRectF.right * ValueManager.previewWidth,
                    showRectF.bottom * ValueManager.previewHeight
            )

            // The angle is passed negated.
            dragView?.setData(showRect, -it.mediaObject.showAngle)
        }
    }

    /**
     * 输入框定位
     */
    private fun controlKeyboardLayout() {
        // Removes the old listener first, so at most one listener is attached to the content root.
        removeInputListener()
        mGlobalLayoutListener = OnGlobalLayoutListener { possiblyResizeChildOfContent() }
        treeView?.viewTreeObserver?.addOnGlobalLayoutListener(mGlobalLayoutListener)

    }

    /**
     * 删除输入Listener
     */
    private fun removeInputListener() {
        // Also marks the panel hidden, so the next keyboard show places it again.
        mIsHide = true
        if (mGlobalLayoutListener != null) {
            treeView?.viewTreeObserver?.removeOnGlobalLayoutListener(mGlobalLayoutListener)
            mGlobalLayoutListener = null
        }
    }

    /**
     * 输入框定位
     */
    private fun possiblyResizeChildOfContent() {
        // The keyboard height is the root height minus the visible display frame. A difference
        // over 200 pixels is taken as the keyboard being shown; otherwise it is taken as hidden.
        val r = Rect()
        treeView?.getWindowVisibleDisplayFrame(r)
        val usableHeightNow = r.height()
        val usableHeightSansKeyboard = treeView?.rootView?.height ?: 1080
        val heightDifference = usableHeightSansKeyboard - usableHeightNow
        if (heightDifference > 200) {
            // keyboard probably just became visible
            if (mIsHide) {
                mIsHide = false
                treeView?.getGlobalVisibleRect(mTreeRect)
                // Keyboard top equals the content root's visible bottom minus the covered height;
                // setInputHeight() places the panel above it.
                val ty = mTreeRect.bottom - heightDifference
                mTy = ty
                llWordEdit?.visibility = View.VISIBLE
                // With a template that has parts, the part list is refilled from each part's text,
                // using its hint when the text is empty. With no template selected, the list is
                // hidden; a template with no parts leaves its visibility as it was.
                currentSubtitleTemplate?.let {
                    if (it.captionExtObject!!.captionAll.size > 0) {
                        val index = it.captionExtObject!!.index
                        rvText?.visibility = View.VISIBLE
                        dragView?.otherIndex = index
                        textList.clear()
                        it.captionExtObject!!.captionAll.forEach { item ->
                            var textContent = item.textContent
                            if (TextUtils.isEmpty(textContent)) {
                                textContent = item.hintContent
                            }
                            textList.add(textContent)
                        }
                        subtitleTextAdapter?.setCheckLast(index)
                    }
                } ?: rvText?.run { visibility = View.GONE }
                setInputHeight()
                treeView?.requestLayout()
            }
        } else if (!mIsHide) {
            // keyboard probably just became hidden
            llWordEdit?.visibility = View.GONE
            mIsHide = true
            rvText?.visibility = View.GONE
            // A new layout only when the keyboard came or went: asked for on every layout, it
            // would start the next one, without end.
            treeView?.requestLayout()
        }
    }

    /**
     * 输入框高度
     */
    fun setInputHeight() {
        // Posted so that lineCount reflects the text after layout. For example, 3 lines give h=2
        // and a height of 30dp+2×18dp; 4 or more lines stay at 4. The panel's y is mTy minus the
        // box height, minus one more input height, minus 50dp when the part list shows.
        etInput?.post {
            val h = (etInput?.lineCount ?: 1).coerceAtMost(4) - 1
            val height = inputHeight + h * CommonUtils.dip2px(18f)
            val params = etInput?.layoutParams as RelativeLayout.LayoutParams
            params.height = height
            etInput?.layoutParams = params
            llWordEdit?.y =
                    (mTy - height - inputHeight - (if (rvText?.visibility == View.VISIBLE) CommonUtils.dip2px(50f) else 0)).toFloat()
        }

    }

    /**
     * A 40 ms pulse, using VibrationEffect on API 26 and later.
     */
    private fun vibration() {
        activity?.let {
            val vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) ?: return
            if (Build.VERSION.SDK_INT >= 26) {
                (vibrator as Vibrator)
                        .vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                (vibrator as Vibrator).vibrate(40)
            }
        }
    }

    /**
     * 字幕状态广播
     */
    class CaptionBroadcastReceiver : BroadcastReceiver() {
        /**
         * Action string returned by the caption's registered() call.
         */
        var action: String? = null

        /**
         * On a label status update, both selected captions are measured again and the drag frame
         * is re-synced through progress().
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent is LabelStatusUpdatedIntent) {
                currentSubtitle?.let { it.captionExtObject?.refreshSize() }
                currentSubtitleTemplate?.let { it.captionExtObject?.refreshSize() }
                progress()
            }
        }
    }
}
