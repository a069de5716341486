/*
 * Runs the sticker editing screen: it lays a DragView over the editor's container and keeps the
 * selected sticker in StickerViewModel.currentSticker, whose observer updates the mask, drag frame
 * and list check. A sticker is picked from the list or by a tap hit-tested against each sticker's
 * rotated rect, and a double click or the edit button opens a child editor in topFragment. Each
 * change follows the same order: saveUndo snapshots every sticker first, the sticker is changed in
 * place, refreshSticker pushes it to DataManager and redraws the preview, and onModifyDraft gets
 * the snapshot. init must run initView and initAdded before registering observers, because the
 * observers use mDragView and mStickerAdapter.
 */
package com.dalrivio.veflow.ui.fragment

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.StickerInfo
import com.dalrivio.veflow.bean.info.StickerUndo
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.manager.DataManager
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.ui.adapter.BaseInfoAdapter
import com.dalrivio.veflow.ui.fragment.sticker.StickerAnimFragment
import com.dalrivio.veflow.ui.fragment.sticker.StyleFragment
import com.dalrivio.veflow.viewmodel.StickerViewModel
import com.dalrivio.veflow.widget.DragView

import com.vecore.models.FlipType

import kotlinx.android.synthetic.main.flow_fragment_sticker.*

class StickerFragment : BaseFlowFragment() {
    // The child editor last placed in topFragment; back presses are forwarded to it, and it is
    // removed when it answers -1.
    private var mCurrentFragment: BaseFragment? = null

    // Scoped to the activity, so the selection outlives this fragment's view, and any other caller
    // in the activity that asks for StickerViewModel gets the same instance.
    private val mStickerViewModel by lazy {
        ViewModelProvider(requireActivity())[StickerViewModel::class.java]
    }

    private lateinit var mStickerAdapter: BaseInfoAdapter<StickerInfo>
    override fun init() {
        initView()
        initAdded()

        // The drag overlay is hidden while the video plays, so stickers cannot be dragged during
        // playback.
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            mDragView.visibility = if (it) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btnPlay).setImageResource(
                if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play
            )
        }
        // On a null selection the drag frame is emptied and nothing is checked; an open child
        // editor is asked to back out, unless the clearing came from newSticker.
        mStickerViewModel.currentSticker.observe(viewLifecycleOwner) {
            if (null == it) {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.VISIBLE
                mDragView.setShowRect(RectF())
                DragHelper.selectedSticker(null)
                mStickerAdapter.setLastChecked(-1)
                if (!mNewAddSticker) {
                    if (requireView().findViewById<View>(R.id.topFragment).visibility == View.VISIBLE) {
                        val back = mCurrentFragment?.onBackPressed()
                        if (null != back && -1 == back)
                            mCurrentFragment?.let { hideFragment(it) }
                    }
                }

                // mNewAddSticker is only reset here, so it stays true until the next time the
                // selection is cleared.
                mNewAddSticker = false
            } else {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.GONE
                DragHelper.selectedSticker(it)
                // The preview seeks to where the in-animation ends, which is cycleDuration when
                // isKok is set and animDuration otherwise.
                val anim = it.getAnim(AnimType.TYPE_IN)
                if (anim != null) {
                    mListener?.editorView?.seekTo(if (anim.isKok) anim.cycleDuration else anim.animDuration)
                }
                mStickerAdapter.setLastChecked(it.markId)
            }
        }
        // Clearing the selection once at start makes the null branch above set up the initial
        // state: mask shown and nothing checked.
        onClickSelected(null)
    }

    private fun initView() {
        tvTitle.text = getString(R.string.flow_menu_sticker)

        btnSure.setOnClickListener {
            onBackPressed()
        }
        btnPlay.setOnClickListener {
            mListener?.apply {
                if (editorView.isPlaying) {
                    onVideoPause()
                } else
                    onVideoStart()
            }
        }
        btnAdd.setOnClickListener {
            newSticker()
        }

        // A new DragView is added to the listener's container each time the view is built;
        // onDestroyView releases it through DragHelper and recycler. The -1 values are
        // MATCH_PARENT.
        mDragView = DragView(context, null)
        mDragView.layoutParams = LinearLayout.LayoutParams(-1, -1)
        mListener?.container?.addView(mDragView)
        DragHelper.initSticker(mDragView)
        mDragView.listener = object : DragView.OnDragListener {
            // time and clickNum hold the double-click state, and mShowRectF is a reused buffer for
            // the normalized rect.
            var time = 0L
            var clickNum = 0
            private val mShowRectF = RectF()
            // Snapshot taken on touch down and handed to onModifyDraft on touch up, so a whole
            // drag becomes one undo step.
            var stickerUndo: StickerUndo? = null

            override fun onAlign(align: Int) {
            }

            override fun onClick(drag: Boolean, x: Float, y: Float) {
                if (!drag) {
                    val stickerList =
                        mFlowViewModel.shortVideo.stickerList.reversed()

                    // Topmost sticker whose rotated rect contains the touch point
                    val info = stickerList.find {
                        val showRectF = it.showRectF
                        val matrix = Matrix()
                        matrix.setRotate(
                            -it.angle,
                            showRectF.centerX(),
                            showRectF.centerY()
                        )
                        // showRectF is held in fractions of the preview, so the touch is
                        // normalized first: on a 1000x500 preview, a touch at (500, 250) becomes
                        // (0.5, 0.5). Rotating by -angle around the rect's centre maps the point
                        // into the sticker's unrotated frame.
                        val points = floatArrayOf(x / getWidth(), y / getHeight())
                        val floats = FloatArray(2)
                        matrix.mapPoints(floats, points)
                        showRectF.contains(floats[0], floats[1])
                    }
                    // A tap that selects a sticker resets the counter, so it never counts toward a
                    // double click.
                    time = 0L
                    clickNum = 0
                    onClickSelected(info)
                    return
                } else {
                    // Two clicks within 300 ms open the editor
                    val currentTimeMillis = System.currentTimeMillis()
                    // time == 0 counts as a first click, and the selection branch resets time to
                    // 0, and clickNum with it. A click 300 ms or more after the previous one starts
                    // a new count with itself, so clicks at 1000 and 1200 open the editor, and so
                    // do 1500 and 1700 after a click at 1000.
                    if (currentTimeMillis - time < 300 || time == 0L) {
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

            override fun onTouchDown() {
                // Once mIsModify is set, saveUndo without isModify returns null, so later drags
                // pass a null undo to onModifyDraft.
                stickerUndo = saveUndo(
                    "${getString(R.string.flow_undo_adjust)} ${
                        getString(
                            R.string.flow_menu_sticker
                        )
                    }"
                )
            }

            override fun onTouchUp() {
                DragHelper.closeDragBorder()
                mFlowViewModel.onModifyDraft(stickerUndo)
            }

            override fun getWidth(): Float {
                return ValueManager.previewWidth
            }

            override fun getHeight(): Float {
                return ValueManager.previewHeight
            }

            // The pixel rect is turned into fractions: left 250 on a 1000-wide preview becomes
            // 0.25. DragHelper.dragBorder then adjusts that rect before the angle and rect are
            // written into the selected sticker in place. It returns true whether or not a rect
            // was given.
            override fun onRectChange(mRectF: RectF?, angle: Float): Boolean {
                mRectF?.let {
                    mShowRectF.set(
                        it.left / getWidth(), it.top / getHeight(),
                        it.right / getWidth(), it.bottom / getHeight()
                    )
                    mShowRectF.set(DragHelper.dragBorder(mShowRectF))
                    val currentSticker = mStickerViewModel.currentSticker.value
                    currentSticker?.apply {
                        this.angle = angle
                        this.showRectF.set(mShowRectF)
                    }
                    refreshSticker()
                }
                return true
            }

            override fun onClickOther(other: Int) {
            }

            // Deleting from the drag view takes no undo snapshot, unlike btnDelete.
            override fun onDelete() {
                onClickDelete()
            }

            override fun onEdit() {
                onClickEditSticker()
            }
        }

        btnEdit.setOnClickListener {
            onClickEditSticker()
        }
        btnCopy.setOnClickListener {
            onClickCopy()
        }
        btnMirroring.setOnClickListener {
            val sticker = mStickerViewModel.currentSticker.value

            sticker?.apply {
                val undo = saveUndo(
                    "${getString(R.string.flow_undo_adjust)} ${
                        getString(
                            R.string.flow_menu_sticker
                        )
                    }", true
                )

                // Toggles between NONE and HORIZONTAL; any other flip type becomes NONE.
                flipType = if (flipType == FlipType.FLIP_TYPE_NONE)
                    FlipType.FLIP_TYPE_HORIZONTAL
                else
                    FlipType.FLIP_TYPE_NONE
                refreshSticker()
                mFlowViewModel.onModifyDraft(undo)
            }
        }
        btnReset.setOnClickListener {
            // The snapshot is taken even when no sticker is selected; refreshSticker then passes
            // null to DataManager.
            val undo = saveUndo(
                "${getString(R.string.flow_undo_reset)} ${
                    getString(
                        R.string.flow_menu_sticker
                    )
                }", true
            )
            val sticker = mStickerViewModel.currentSticker.value

            sticker?.onReset()
            refreshSticker()
            mFlowViewModel.onModifyDraft(undo)
        }
        btnDelete.setOnClickListener {
            val undo = saveUndo(
                "${getString(R.string.flow_undo_delete)} ${
                    getString(
                        R.string.flow_menu_sticker
                    )
                }", true
            )
            onClickDelete()
            mFlowViewModel.onModifyDraft(undo)
        }
        btnAnim.setOnClickListener {
            // Unlike onClickEditSticker, this opens the animation editor without checking whether
            // a child editor is already shown.
            val fragment = StickerAnimFragment.newInstance()
            fragment.setListener(mListener)
            changeMenuLevel(fragment)
        }

        rvAdded.setOnClickListener {
            onClickSelected(null)
        }
    }

    private fun initAdded() {
        // The adapter is built from the same stickerList that copy and delete change, and those
        // changes are followed by notifyDataSetChanged.
        mStickerAdapter = BaseInfoAdapter(mFlowViewModel.shortVideo.stickerList)
        mStickerAdapter.setOnItemClickListener { _, _, position ->
            val item = mStickerAdapter.getItem(position)
            onClickSelected(item)
        }
        requireView().findViewById<RecyclerView>(R.id.rvAdded).init(
            mStickerAdapter,
            requireContext(),
            0
        )
        // Only onSingleTapUp acts: a tap on the list's empty area clears the selection when one
        // exists.
        mGestureDetector = GestureDetector(
            requireContext(),
            object : GestureDetector.OnGestureListener {
                override fun onDown(e: MotionEvent): Boolean {
                    return false
                }

                override fun onShowPress(e: MotionEvent) {
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val currentSticker = mStickerViewModel.currentSticker.value
                    if (null != currentSticker) {
                        onClickSelected(null)
                    }
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent) {
                }

                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    return false
                }
            })
        // The listener returns false, so the RecyclerView still scrolls and delivers item clicks.
        rvAdded.setOnTouchListener { v, event ->
            if (v is RecyclerView)
                mGestureDetector?.onTouchEvent(event)
            false
        }
    }

    // Set by newSticker so the observer's null branch does not close the StyleFragment that
    // newSticker then opens.
    private var mNewAddSticker = false

    // Clears the selection before opening StyleFragment, so the editor starts with no current
    // sticker.
    private fun newSticker() {
        mListener?.onVideoPause()
        mNewAddSticker = true
        mStickerViewModel.setCurrent(null)
        onClickEditSticker()
    }

    private fun onClickCopy() {
        val sticker = mStickerViewModel.currentSticker.value
        sticker?.let {
            // The copy goes into the editor through DataManager and onto the end of the list,
            // which makes it the topmost sticker for hit-testing, and it is then selected.
            val onCopy = it.onCopy()
            DataManager.inertSticker(mListener?.editorVideo, onCopy)
            mFlowViewModel.shortVideo.stickerList.add(onCopy)
            mStickerAdapter.notifyDataSetChanged()
            onClickSelected(onCopy)
        }
    }

    private fun onClickEditSticker() {
        // Keeps a second editor from replacing one already open, for example after a double click
        // arrives while StyleFragment is shown.
        if (requireView().findViewById<View>(R.id.topFragment).visibility == View.VISIBLE) return
        val fragment = StyleFragment.newInstance()
        fragment.setListener(mListener)
        changeMenuLevel(fragment)
    }

    private fun onClickDelete() {
        val sticker = mStickerViewModel.currentSticker.value
        sticker?.let {
            DataManager.deleteSticker(mListener?.editorVideo, it)
            mListener?.editorView?.refresh()
            val stickerList = mFlowViewModel.shortVideo.stickerList
            // Matches by markId, so the list entry is removed even if it is not the same object;
            // only the first match is removed, and the loop stops at once.
            for (info in stickerList) {
                if (info.markId == it.markId) {
                    stickerList.remove(info)
                    break
                }
            }
            mStickerAdapter.notifyDataSetChanged()
            onClickSelected(null)
        }
    }

    private fun onClickSelected(info: StickerInfo?) {
        // While a child editor is shown, clearing is ignored but selecting a sticker still goes
        // through.
        if (requireView().findViewById<View>(R.id.topFragment).visibility == View.VISIBLE && null == info) return
        mStickerViewModel.setCurrent(info)
    }

    // Copies each sticker with onCopy, so later in-place edits do not change the snapshot. The
    // first call sets mIsModify; after that, calls without isModify return null, while the buttons
    // pass true and always get a snapshot.
    private fun saveUndo(name: String, isModify: Boolean = false): StickerUndo? {
        if (mIsModify && !isModify) return null
        val list = mutableListOf<StickerInfo>()
        mFlowViewModel.shortVideo.stickerList
            .forEach {
                list.add(it.onCopy())
            }
        mIsModify = true
        return StickerUndo(name, list)
    }

    private lateinit var mDragView: DragView
    private var mGestureDetector: GestureDetector? = null

    // The currently selected sticker goes to the editor first, then the preview is redrawn, then
    // the drag frame is refreshed to match.
    private fun refreshSticker() {
        DataManager.updateSticker(
            mListener?.editorVideo,
            mStickerViewModel.currentSticker.value,
            true
        )
        mListener?.editorView?.refresh()
        DragHelper.refreshFrame()
    }

    // replace swaps out any editor already in topFragment; the play button is hidden while a child
    // editor is shown.
    private fun changeMenuLevel(f: BaseFragment) {
        mCurrentFragment = f
        requireView().findViewById<FrameLayout>(R.id.topFragment).visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(R.id.topFragment, f)
            .commitAllowingStateLoss()
        requireView().findViewById<View>(R.id.btnPlay).visibility = View.INVISIBLE
    }

    // The container is hidden and the fragment removed only if it is still visible, while the play
    // button and list refresh happen either way.
    private fun hideFragment(f: BaseFragment) {
        if (requireView().findViewById<View>(R.id.topFragment).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.topFragment).visibility = View.GONE
            childFragmentManager.beginTransaction()
                .remove(f)
                .commitAllowingStateLoss()
        }
        requireView().findViewById<View>(R.id.btnPlay).visibility = View.VISIBLE
        mStickerAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_sticker
    }

    // With an editor open, it is hidden only when it returns -1; otherwise it keeps handling back.
    // With none open, the draft is saved and the listener is asked to close. The return value is
    // always 0.
    override fun onBackPressed(): Int {
        if (requireView().findViewById<View>(R.id.topFragment).visibility == View.VISIBLE) {
            val back = mCurrentFragment?.onBackPressed()
            if (null != back && -1 == back)
                mCurrentFragment?.let { hideFragment(it) }
        } else {
            mFlowViewModel.saveDraft()
            mListener?.onCancel()
        }
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DragHelper.release()
        // The observers are bound to viewLifecycleOwner, so this clear after super.onDestroyView
        // does not reach them. It does leave the activity-scoped selection empty for the next
        // instance.
        mStickerViewModel.setCurrent(null)
        mDragView.recycler()
    }

    companion object {
        @JvmStatic
        fun newInstance(): StickerFragment {
            return StickerFragment()
        }
    }
}
