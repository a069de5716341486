/*
 * Lets the user place, move, restyle, copy and delete mosaic, blur and dewatermark regions over
 * the video preview. A DragView over the listener's container reports taps and frame drags in
 * preview pixels, which are converted to 0..1 fractions and matched against mosaicList. Each
 * selection goes through onClickSelected into MosaicViewModel.setCurrent, and the currentMosaic
 * observer syncs the menu mask, the drag frame, the list highlight and the style controls. The
 * visibility of llStyle works as an edit-mode flag: while it is shown, deselection is ignored and
 * back closes the panel instead of saving and leaving. Every change ends with refreshMosaic so the
 * editor preview and drag frame redraw.
 */
package com.dalrivio.veflow.ui.fragment

import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vecore.models.DewatermarkObject
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.MosaicInfo
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.ui.adapter.BaseInfoAdapter
import com.dalrivio.veflow.viewmodel.MosaicViewModel
import com.dalrivio.veflow.widget.DragView
import com.dalrivio.veflow.widget.SeekBarExtView

class MosaicFragment : BaseFlowFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance; it
     * is created on first access, which must come after the fragment is attached because
     * requireActivity throws otherwise.
     */
    private val mMosaicViewModel: MosaicViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MosaicViewModel::class.java)
    }
    /**
     * Assigned in initAdded; the currentMosaic observer and most handlers use it, so initAdded
     * must run before any of them.
     */
    private lateinit var mMosaicAdapter: BaseInfoAdapter<MosaicInfo>
    /**
     * Used only to detect single taps on the added-mosaic list.
     */
    private var mGestureDetector: GestureDetector? = null
    /**
     * Created in initView and placed over the preview; hidden while the video plays.
     */
    private lateinit var mDragView: DragView

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_mosaic
    }

    /**
     * initView creates mDragView and initAdded creates the adapter, both before the observers that
     * touch them are registered. The closing onClickSelected(null) starts the screen with nothing
     * selected.
     */
    override fun init() {
        initView()
        initAdded()

        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            // INVISIBLE keeps the frame's layout while playback hides it.
            mDragView.visibility = if (it) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btnPlay).setImageResource(
                if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play
            )
        }
        mMosaicViewModel.currentMosaic.observe(viewLifecycleOwner) {
            if (it != null) {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.GONE
                DragHelper.selectedMosaic(it)
                mMosaicAdapter.setLastChecked(it.markId)
                // Checking a radio button here fires setStyle through the group listener only when
                // the checked id actually changes.
                recoverySelect(it)
            } else {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.VISIBLE
                // An empty RectF clears the drag frame.
                mDragView.setShowRect(RectF())
                DragHelper.selectedMosaic(null)
                mMosaicAdapter.setLastChecked(-1)
                if (requireView().findViewById<LinearLayout>(R.id.llStyle).visibility == View.VISIBLE) {
                    requireView().findViewById<LinearLayout>(R.id.llStyle).visibility = View.GONE
                    requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility = View.GONE
                }
            }
        }

        onClickSelected(null)
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            getString(R.string.flow_menu_mosaic)

        requireView().findViewById<ImageView>(R.id.btnSure).setOnClickListener {
            onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.btnPlay)
            .setOnClickListener {
                mListener?.apply {
                    if (editorView.isPlaying) {
                        onVideoPause()
                    } else {
                        onVideoStart()
                    }
                }
            }

        // If mListener is null the view is never added to a container, but DragHelper is still
        // given it.
        mDragView = DragView(context, null)
        mDragView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        mListener?.container?.addView(mDragView)
        DragHelper.initMosaic(mDragView)
        mDragView.listener = object : DragView.OnDragListener {
            override fun getWidth(): Float {
                return ValueManager.previewWidth
            }

            override fun getHeight(): Float {
                return ValueManager.previewHeight
            }

            private var clickNum = 0
            private var time = 0L
            // A non-click event hit-tests in fractions: with a 1000x500 preview, a touch at (250,
            // 100) becomes (0.25, 0.2). The list is walked from the last entry, so the most
            // recently added region wins where regions overlap. Clicks count double taps: with
            // time at 0 the first tap sets clickNum to 1; a second within 300 ms reaches 2, resets
            // and opens the editor; a slower tap restarts the count at 1.
            override fun onClick(isClick: Boolean, x: Float, y: Float) {
                if (!isClick) {
                    var selectPip: MosaicInfo? = null
                    val arr = floatArrayOf(x / width, y / height)
                    for (pip in mFlowViewModel.shortVideo.mosaicList.reversed()) {
                        if (pip.showRectF.contains(arr[0], arr[1])) {
                            selectPip = pip
                            break
                        }
                    }
                    // Resetting the counters keeps a selection tap from becoming half of a double
                    // tap.
                    time = 0L
                    clickNum = 0
                    onClickSelected(selectPip)
                } else {
                    if (System.currentTimeMillis() - time < 300 || time == 0L) {
                        clickNum++
                        if (clickNum >= 2) {
                            clickNum = 0
                            onEdit()
                        }
                    } else {
                        clickNum = 1
                    }
                    time = System.currentTimeMillis()
                }
            }

            override fun onDelete() {
                onClickDelete()
            }

            override fun onEdit() {
                onClickEditMosaic()
            }

            override fun onClickOther(position: Int) {
            }

            override fun onAlign(align: Int) {
            }

            override fun onTouchDown() {
            }

            override fun onTouchUp() {
            }

            private val mShowRectF = RectF()
            // Converts the frame from pixels to fractions of the preview, so left 100 on a width
            // of 1000 becomes 0.1; the same mShowRectF instance is reused on every call and
            // assigned to the current mosaic by reference.
            override fun onRectChange(rectF: RectF?, angle: Float): Boolean {
                rectF?.let {
                    mShowRectF.set(
                        rectF.left / width,
                        rectF.top / height,
                        rectF.right / width,
                        rectF.bottom / height
                    )
                    mMosaicViewModel.currentMosaic.value?.showRectF = mShowRectF
                    refreshMosaic()
                }
                return true
            }
        }

        requireView().findViewById<ImageView>(R.id.btnAdd)
            .setOnClickListener {
                newMosaic()
            }
        requireView().findViewById<ImageView>(R.id.btnEdit)
            .setOnClickListener {
                onClickEditMosaic()
            }
        requireView().findViewById<ImageView>(R.id.btnCopy)
            .setOnClickListener {
                onClickCopy()
            }
        requireView().findViewById<ImageView>(R.id.btnReset)
            .setOnClickListener {
                // Does nothing when no mosaic is selected, apart from the refresh.
                mMosaicViewModel.currentMosaic.value?.onReset()
                refreshMosaic()
            }
        requireView().findViewById<ImageView>(R.id.btnDelete)
            .setOnClickListener {
                onClickDelete()
            }

        requireView().findViewById<RecyclerView>(R.id.rvAdded)
            .setOnClickListener {
                onClickSelected(null)
            }

        // setStyle either restyles the current mosaic or, when none is selected, creates a new
        // one.
        requireView().findViewById<RadioGroup>(R.id.rgMenu).setOnCheckedChangeListener { group, checkedId ->
            setStyle(checkedId)
        }
        requireView().findViewById<SeekBarExtView>(R.id.seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags write back, so progress set from code in recoverySelect or
                // setStyle does not change the mosaic; progress 50 with max 100 stores 0.5.
                if (fromUser) {
                    mMosaicViewModel.currentMosaic.value?.markObject?.value =
                        progress / (seekBar.max + 0f)
                    refreshMosaic()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mListener?.onVideoPause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    private fun initAdded() {
        // The adapter shares mosaicList itself, so code that adds or removes entries must call
        // notifyDataSetChanged.
        mMosaicAdapter = BaseInfoAdapter(mFlowViewModel.shortVideo.mosaicList)

        mMosaicAdapter.setOnItemClickListener { adapter, view, position ->
            onClickSelected(mMosaicAdapter.getItem(position))
        }

        requireView().findViewById<RecyclerView>(R.id.rvAdded)
            .init(mMosaicAdapter, requireContext(), LinearLayoutManager.HORIZONTAL)

        mGestureDetector =
            GestureDetector(requireContext(), object : GestureDetector.OnGestureListener {
                override fun onDown(e: MotionEvent?): Boolean {
                    return false
                }

                override fun onShowPress(e: MotionEvent?) {
                }

                // onDown returning false does not stop this callback; single-tap detection runs on
                // the up event.
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    //单击取消选中
                    if (mMosaicViewModel.currentMosaic.value != null) {
                        onClickSelected(null)
                    }
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent?) {
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    return false
                }

            })

        requireView().findViewById<RecyclerView>(R.id.rvAdded)
            .setOnTouchListener { v, event ->
                if (v is RecyclerView) {
                    mGestureDetector?.onTouchEvent(event)
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and item
                // clicks still work.
                false
            }
    }

    private fun newMosaic() {
        // This clears the view model's current mosaic, the drag frame and list highlight.
        // setStyle creates a new mosaic only when that value is null.
        mMosaicViewModel.setCurrent(null)
        requireView().findViewById<View>(R.id.menuMask).visibility = View.VISIBLE
        mDragView.setShowRect(RectF())
        DragHelper.selectedMosaic(null)
        mMosaicAdapter.setLastChecked(-1)
        // The panel is shown only after setCurrent(null), because the null branch of the
        // currentMosaic observer hides llStyle. setStyle is called directly because the radio
        // listener would not fire when the checked id is unchanged.
        requireView().findViewById<LinearLayout>(R.id.llStyle).visibility = View.VISIBLE
        setStyle(requireView().findViewById<RadioGroup>(R.id.rgMenu).checkedRadioButtonId)
    }

    private fun onClickCopy() {
        mMosaicViewModel.currentMosaic.value?.let {
            // The copy is appended last, so it is hit-tested first and becomes the selection.
            val mosaicInfo =
                it.onCopy(mListener?.editorVideo, mListener?.editorView)
            mFlowViewModel.shortVideo.mosaicList.add(mosaicInfo)
            mMosaicAdapter.notifyDataSetChanged()
            onClickSelected(mosaicInfo)
            refreshMosaic()
        }
    }

    private fun onClickEditMosaic() {
        // A second edit request while the panel is open does nothing, which also absorbs the
        // double tap that opens it.
        if (requireView().findViewById<LinearLayout>(R.id.llStyle).visibility == View.VISIBLE) {
            return
        }
        requireView().findViewById<LinearLayout>(R.id.llStyle).visibility = View.VISIBLE
        mMosaicViewModel.currentMosaic.value?.let {
            recoverySelect(it)
        }
    }

    private fun recoverySelect(it: MosaicInfo) {
        // Any type other than mosaic or watermark is shown as blur.
        when (it.markObject.type) {
            DewatermarkObject.Type.mosaic -> {
                requireView().findViewById<RadioButton>(R.id.btnPixelArt).isChecked = true
            }
            DewatermarkObject.Type.watermark -> {
                requireView().findViewById<RadioButton>(R.id.btnDewatermark).isChecked = true
            }
            else -> {
                requireView().findViewById<RadioButton>(R.id.btnBlur).isChecked =
                    true
            }
        }
        requireView().findViewById<SeekBarExtView>(R.id.seekBar).apply {
            // Maps the stored 0..1 value back to the bar: 0.3 with max 100 gives progress 30.
            progress = (it.markObject.value * max).toInt()
        }
    }

    private fun onClickDelete() {
        mMosaicViewModel.currentMosaic.value?.let {
            it.markObject.remove() //水印删除掉
            mListener?.editorView?.refresh()
            // Removes only the first entry with a matching markId; the break right after remove
            // stops the for-each loop before it advances over the modified list, which would throw
            // ConcurrentModificationException.
            for (item in mFlowViewModel.shortVideo.mosaicList) {
                if (item.markId == it.markId) {
                    mFlowViewModel.shortVideo.mosaicList.remove(item)
                    break
                }
            }
            mMosaicAdapter.notifyDataSetChanged()
            mMosaicViewModel.setCurrent(null)
        }
    }

    /**
     * 选中
     */
    private fun onClickSelected(mosaicInfo: MosaicInfo?) {
        // While the style panel is open a null request is ignored, so a stray tap cannot drop the
        // mosaic being edited; a non-null mosaic still switches the selection.
        if (requireView().findViewById<LinearLayout>(R.id.llStyle).visibility == View.VISIBLE && mosaicInfo == null) {
            return
        }
        // Binds the mark object to the editor's video and view before it becomes current.
        mosaicInfo?.markObject?.setVirtualVideo(
            mListener?.editorVideo,
            mListener?.editorView
        )
        mMosaicViewModel.setCurrent(mosaicInfo)
    }

    private fun setStyle(checkedId: Int) {
        val title: String
        val style: DewatermarkObject.Type
        val coverId: Int
        // The else branch covers ids such as -1 when no button is checked, and falls back to pixel
        // art; dewatermark uses INVISIBLE so the bar keeps its space.
        when (checkedId) {
            R.id.btnPixelArt -> {
                title = getString(R.string.flow_pixel_art)
                style = DewatermarkObject.Type.mosaic
                requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility = View.VISIBLE
                coverId = R.drawable.flow_ic_mosaic_pixel_n
            }
            R.id.btnDewatermark -> {
                title = getString(R.string.flow_dewatermark)
                style = DewatermarkObject.Type.watermark
                requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility = View.INVISIBLE
                coverId = R.drawable.flow_ic_mosaic_dewatermark_n
            }
            R.id.btnBlur -> {
                title = getString(R.string.flow_blur)
                style = DewatermarkObject.Type.blur
                requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility = View.VISIBLE
                coverId = R.drawable.flow_ic_mosaic_blur_n
            }
            else -> {
                title = getString(R.string.flow_pixel_art)
                style = DewatermarkObject.Type.mosaic
                requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility = View.VISIBLE
                coverId = R.drawable.flow_ic_mosaic_pixel_n
            }
        }
        val selectedMosaic = mMosaicViewModel.currentMosaic.value
        val seekBarExtView = requireView().findViewById<SeekBarExtView>(R.id.seekBar)
        if (selectedMosaic != null) {
            // With a selection the bar follows the mosaic's stored strength, and only style, name
            // and cover are changed.
            seekBarExtView.progress = (selectedMosaic.markObject.value * seekBarExtView.max).toInt()

            selectedMosaic.apply {
                this.style = style
                this.markName = title
                this.markCoverId = coverId
            }
        } else {
            // With no selection a new mosaic spanning the whole video is created, added to the
            // list and selected.
            val mosaicInfo = MosaicInfo()
            mosaicInfo.init(mListener?.editorVideo, mListener?.editorView)
            mosaicInfo.setTimeline(0f, mFlowViewModel.shortVideo.duration)
            mosaicInfo.style = style
            mosaicInfo.markName = title
            mosaicInfo.markCoverId = coverId
            // Multiplying by 1f avoids integer division: progress 40 with max 100 gives 0.4 rather
            // than 0.
            mosaicInfo.markObject.value = seekBarExtView.progress * 1f / seekBarExtView.max
            mFlowViewModel.shortVideo.mosaicList.add(mosaicInfo)
            onClickSelected(mosaicInfo)
            mosaicInfo.markObject.quitEditCaptionMode(true)
        }
        refreshMosaic()
    }

    private fun refreshMosaic() {
        // Leaves caption-edit mode on the current mark before the editor view redraws, then
        // resyncs the drag frame.
        mMosaicViewModel.currentMosaic.value?.markObject?.quitEditCaptionMode(true)
        mListener?.editorView?.refresh()
        DragHelper.refreshFrame()
    }

    override fun onBackPressed(): Int {
        // The first back closes the style panel; a later back saves the draft and leaves. Both
        // paths return 0.
        if (requireView().findViewById<LinearLayout>(R.id.llStyle).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.llStyle).visibility = View.GONE
            requireView().findViewById<SeekBarExtView>(R.id.seekBar).visibility = View.GONE
            mMosaicAdapter.notifyDataSetChanged()
        } else {
            mFlowViewModel.saveDraft()
            mListener?.onCancel()
        }
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets DragHelper drop its hold on the DragView once this fragment's view is gone.
        DragHelper.release()
    }

    companion object {
        @JvmStatic
        fun newInstance() = MosaicFragment()
    }
}
