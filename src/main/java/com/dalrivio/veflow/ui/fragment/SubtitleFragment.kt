/*
 * Runs the subtitle editing screen: a list of the draft's subtitles, a DragView laid over the
 * preview for moving and rotating the selected subtitle, and a second-level menu fragment shown in
 * the topFragment frame. Selection always goes through SubtitleViewModel.currentSubtitle; list
 * taps, taps on the overlay, deletion and creation set it, and the observer in init updates the
 * menu mask, DragHelper, the checked list item and the preview position. Each edit takes an undo
 * snapshot with saveUndo before it changes anything and passes it to mFlowViewModel.onModifyDraft
 * afterwards. Everything here reads from requireView, so init must run after the view exists, and
 * onDestroyView undoes what init set up.
 */
package com.dalrivio.veflow.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Matrix
import android.graphics.RectF
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.SubtitleInfo
import com.dalrivio.veflow.bean.info.SubtitleUndo
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.ui.adapter.BaseInfoAdapter
import com.dalrivio.veflow.ui.fragment.subtitle.SubtitleAllFragment
import com.dalrivio.veflow.viewmodel.SubtitleViewModel
import com.dalrivio.veflow.widget.DragView

import java.util.ArrayList

/**
 * 字幕
 * Subtitle
 */
class SubtitleFragment : BaseFlowFragment() {
    /**
     * Scoped to the activity, so its current subtitle outlives this fragment's view; onDestroyView
     * resets it to null for that reason.
     */
    private val mSubtitleViewModel: SubtitleViewModel by lazy {
        ViewModelProvider(requireActivity())[SubtitleViewModel::class.java]
    }

    /**
     * Assigned in initAdded, which runs before the receiver is registered at the end of init, so
     * onReceive never finds it uninitialized.
     */
    private lateinit var mSubtitleAdapter: BaseInfoAdapter<SubtitleInfo>
    /**
     * Created in initView and added to the listener's container; it is recycled in onDestroyView.
     */
    private lateinit var mDragView: DragView

    /**
     * Child fragment now shown in topFragment; set by changeMenuLevel and asked first by both back
     * paths.
     */
    private var mCurrentFragment: BaseFragment? = null

    /**
     * Created on first menu click and then reused for every menu button; only its menu index
     * changes.
     */
    private var mAllFragment: SubtitleAllFragment? = null

    private var mGestureDetector: GestureDetector? = null

    /**
     * Refreshes the whole list whenever a local "action_input" broadcast arrives, so item text
     * follows edits made elsewhere.
     */
    private val mInputReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(intent.action, "action_input")) {
                mSubtitleAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The observers below touch mDragView and mSubtitleAdapter, so initView and initAdded must run
     * before them.
     */
    override fun init() {
        initView()
        initAdded()

        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            // While playing, the drag overlay is hidden and the button shows the pause icon; when
            // paused, both are reversed.
            mDragView.visibility = if (it) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btnPlay)
                .setImageResource(if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play)
        }

        //<editor-fold desc="#监听字幕事件 Monitor Subtitle Events">
        mSubtitleViewModel.currentSubtitle.observe(viewLifecycleOwner) {
            if (it != null) {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.GONE
                DragHelper.selectedSubtitle(it)
                // If the subtitle has an in-animation, the preview seeks to its length:
                // cycleDuration when isKok is set, otherwise animDuration.
                val animInfo = it.getAnim(AnimType.TYPE_IN)
                if (animInfo != null) {
                    mListener?.getEditorView()?.seekTo(
                        if (animInfo.isKok) {
                            animInfo.cycleDuration
                        } else {
                            animInfo.animDuration
                        }
                    )
                }

                mSubtitleAdapter.setLastChecked(it.markId)
            } else {
                // On deselection the mask covers the menu buttons and an empty RectF clears the
                // selection box on the overlay.
                requireView().findViewById<View>(R.id.menuMask).visibility = View.VISIBLE
                mDragView.setShowRect(RectF())
                DragHelper.selectedSubtitle(null)

                mSubtitleAdapter.setLastChecked(-1)
                DragHelper.onBackPressed()

                val topFragmentLayout = requireView().findViewById<FrameLayout>(R.id.topFragment)
                // If a second-level menu is open, it is asked to go back; -1 means it has nothing
                // left to close, so it is hidden.
                if (topFragmentLayout.visibility == View.VISIBLE) {
                    val back = mCurrentFragment?.onBackPressed()
                    if (back == -1) {
                        mCurrentFragment?.let { frg1 -> hideFragment(frg1) }
                    }
                }
            }
        }
        //</editor-fold>

        //清除选中，没有字幕时创建一个新的字幕
        // Clear the selection, and create a new subtitle when there is none
        onClickSelected(null)

        // A screen opened on a draft with no subtitles starts with a new one selected and text
        // entry started.
        if (mFlowViewModel.shortVideo.subtitleList.size <= 0) {
            newSubtitle()
        }

        // Paired with the unregister call in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(mInputReceiver, IntentFilter("action_input"))
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            getString(R.string.flow_menu_subtitle)

        // Confirm behaves the same as the back key.
        requireView().findViewById<ImageView>(R.id.btnSure).setOnClickListener { onBackPressed() }

        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            mListener?.let {
                // Chooses from the editor view's live isPlaying state; the mPlayStatue observer
                // then updates the icon.
                if (it.getEditorView().isPlaying) {
                    it.onVideoPause()
                } else {
                    it.onVideoStart()
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.btnAdd).setOnClickListener {
            newSubtitle()
        }

        //自定义View
        //Custom View
        mDragView = DragView(context, null)
        mDragView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        //添加到容器中 Add into container
        mListener?.container?.addView(mDragView)
        DragHelper.initSubtitle(mDragView)

        // This listener keeps its own undo snapshot and double-tap state for the lifetime of the
        // overlay.
        mDragView.setListener(object : DragView.OnDragListener {
            private var subtitleUndo: SubtitleUndo? = null
            private val mShowRectF = RectF()

            override fun onRectChange(rect: RectF?, rotate: Float): Boolean {
                if (rect != null) {
                    // Converts the rectangle from preview pixels to fractions of the preview size;
                    // for example, left 270 on a 1080-wide preview becomes 0.25.
                    mShowRectF.set(
                        rect.left / width, rect.top / height,
                        rect.right / width, rect.bottom / height
                    )
                    // The normalized rectangle is then passed through DragHelper.dragBorder before
                    // it is applied.
                    mShowRectF.set(DragHelper.dragBorder(mShowRectF))

                    val subtitleInfo = mSubtitleViewModel.currentSubtitle.value
                    if (subtitleInfo != null) {
                        subtitleInfo.captionExtObject.setRotateCaption(rotate)
                        // Rotation and rectangle are written to the selected subtitle, then it is
                        // redrawn; with nothing selected the drag has no effect.
                        subtitleInfo.captionExtObject.refreshShowRectF(mShowRectF, true)
                        subtitleInfo.captionExtObject.refresh(false, false)
                    }
                }
                return true
            }

            override fun onEdit() {
                DragHelper.startSubtitle()
            }

            // Tap counter and time of the last tap, used to detect a double tap on the selected
            // subtitle.
            private var clickNum: Int = 0
            private var time: Long = 0
            override fun onClick(isSelected: Boolean, x: Float, y: Float) {
                if (!isSelected) {
                    var flowerInfo: SubtitleInfo? = null
                    // Walks the list from the end, so when subtitles overlap, the one added later
                    // wins.
                    for (info in mFlowViewModel.shortVideo.subtitleList.reversed()) {
                        val rectF = info.captionExtObject.showRectF

                        val degrees = info.captionExtObject.rotateCaption
                        val matrix = Matrix()
                        // Rotates the normalized tap point by the negative of the subtitle's angle
                        // around its centre, so a plain contains test on the unrotated rectangle
                        // works.
                        matrix.setRotate(-degrees, rectF.centerX(), rectF.centerY())
                        val mapPoints = FloatArray(2)
                        matrix.mapPoints(
                            mapPoints,
                            floatArrayOf((x) / width, (y) / height)
                        )

                        if (rectF.contains(mapPoints[0], mapPoints[1])) {
                            flowerInfo = info
                            break
                        }
                    }

                    time = 0
                    clickNum = 0
                    // A tap that hits nothing passes null and clears the selection; either way the
                    // double-tap state is reset.
                    onClickSelected(flowerInfo)
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The first tap after a reset (time 0) counts as 1; a second tap within 300 ms
                    // reaches 2 and opens editing, and a slower tap starts the count again at 1.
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

            override fun onDelete() {
                onClickDelete()
            }

            override fun onAlign(flag: Int) {
            }

            override fun onClickOther(flag: Int) {
            }

            override fun onTouchDown() {
                // Takes the snapshot when the drag starts and commits it in onTouchUp; saveUndo
                // gives null once this session is already marked as modified.
                subtitleUndo = saveUndo(
                    "${getString(R.string.flow_undo_adjust)} ${getString(R.string.flow_menu_subtitle)}"
                )
            }

            override fun onTouchUp() {
                DragHelper.closeDragBorder()
                mFlowViewModel.onModifyDraft(subtitleUndo)
            }

            override fun getWidth(): Float {
                // These sizes are the divisors used to normalize coordinates in onRectChange and
                // onClick.
                return ValueManager.previewWidth
            }

            override fun getHeight(): Float {
                return ValueManager.previewHeight
            }
        })

        requireView().findViewById<ImageView>(R.id.btnKeyboard).setOnClickListener {
            DragHelper.startSubtitle()
        }
        requireView().findViewById<ImageView>(R.id.btnBubble).setOnClickListener {
            // Each menu button opens the same SubtitleAllFragment with a different index passed to
            // setMMenuIndex.
            clickMenuFragment(1)
        }
        requireView().findViewById<ImageView>(R.id.btnPosition).setOnClickListener {
            clickMenuFragment(5)
        }
        requireView().findViewById<ImageView>(R.id.btnStyle).setOnClickListener {
            clickMenuFragment(0)
        }
        requireView().findViewById<ImageView>(R.id.btnFlower).setOnClickListener {
            clickMenuFragment(2)
        }
        requireView().findViewById<ImageView>(R.id.btnAnim).setOnClickListener {
            clickMenuFragment(3)
        }
        requireView().findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
            // Delete and reset pass modifyNew = true, so they always take a fresh snapshot even
            // after earlier edits.
            val undo = saveUndo(
                "${getString(R.string.flow_undo_delete)} ${getString(R.string.flow_menu_subtitle)}", true
            )
            onClickDelete()
            mFlowViewModel.onModifyDraft(undo)

        }
        requireView().findViewById<ImageView>(R.id.btnReset).setOnClickListener {
            val undo = saveUndo(
                "${getString(R.string.flow_undo_reset)} ${getString(R.string.flow_menu_subtitle)}", true
            )
            // Restores the selected subtitle's defaults, redraws it and refreshes the overlay
            // frame.
            mSubtitleViewModel.currentSubtitle.value?.onReset()
            mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.refresh(false, false)
            DragHelper.refreshFrame()
            mFlowViewModel.onModifyDraft(undo)
        }
    }

    private fun initAdded() {
        // The adapter is backed by the draft's own list, so adding to or removing from
        // subtitleList changes the adapter's data directly.
        mSubtitleAdapter = BaseInfoAdapter(mFlowViewModel.shortVideo.subtitleList)
        mSubtitleAdapter.setOnItemClickListener { _, _, position ->
            onClickSelected(mSubtitleAdapter.getItem(position))
        }

        init(requireView().findViewById(R.id.rvAdded), mSubtitleAdapter, requireContext(), 0)

        mGestureDetector =
            GestureDetector(requireContext(), object : GestureDetector.OnGestureListener {
                override fun onDown(event: MotionEvent) = false

                override fun onShowPress(event: MotionEvent) {

                }

                // A single tap anywhere on the list clears an existing selection; the return
                // values are ignored because events are fed to the detector by hand.
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    if (mSubtitleViewModel.currentSubtitle.value != null) {
                        onClickSelected(null)
                    }
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float
                ) = false

                override fun onLongPress(event: MotionEvent) {
                }

                override fun onFling(
                    e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float
                ) = false
            })

        //点击列表空白处取消选中 Tapping the list clears the selection
        requireView().findViewById<RecyclerView>(R.id.rvAdded)
            .setOnTouchListener { v, event ->
                if (v is RecyclerView) {
                    // The touch listener returns false, so the RecyclerView still handles
                    // scrolling and item clicks after the detector sees the event.
                    mGestureDetector?.onTouchEvent(event)
                }
                false
            }
    }

    /**
     * 新建字幕
     * New subtitle
     */
    private fun newSubtitle() {
        // Playback is paused and the snapshot is taken before the subtitle is added, so undo
        // restores the list without it.
        mListener?.onVideoPause()
        val undo = saveUndo(getString(R.string.flow_undo_increase) + " " + getString(R.string.flow_menu_subtitle))
        val subtitleInfo = SubtitleInfo()
        subtitleInfo.init(
            mListener?.getEditorVideo(), mListener?.getEditorView(),
            getString(R.string.flow_subtitle_hint)
        )
        mFlowViewModel.shortVideo.subtitleList.add(subtitleInfo)
        mSubtitleViewModel.setCurrent(subtitleInfo)
        DragHelper.selectedSubtitle(subtitleInfo)
        DragHelper.startSubtitle()
        // New subtitles span the whole video, from 0 to the short video's duration.
        subtitleInfo.captionExtObject.setTimeline(
            0f, mFlowViewModel.shortVideo.duration
        )
        subtitleInfo.captionExtObject.refreshMeasuring()
        mFlowViewModel.onModifyDraft(undo)
    }

    /**
     * 删除当前选中的字幕
     * Delete the currently selected subtitle
     */
    private fun onClickDelete() {
        // Removes the subtitle's rendered object first, then drops only the first list entry with
        // the same markId before clearing the selection.
        if (mSubtitleViewModel.currentSubtitle.value != null) {
            val subtitleInfo = mSubtitleViewModel.currentSubtitle.value!!
            subtitleInfo.captionExtObject.removeListLiteObject()
            mListener?.getEditorView()?.refresh()
            val iterator = mFlowViewModel.shortVideo.subtitleList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.markId == subtitleInfo.markId) {
                    iterator.remove()
                    break
                }
            }
            mSubtitleAdapter.notifyDataSetChanged()
            onClickSelected(null)
        }
    }

    /**
     * 选中字幕，null 为取消选中
     * Select a subtitle, null clears the selection
     */
    private fun onClickSelected(info: SubtitleInfo?) {
        val topFragmentLayout = requireView().findViewById<FrameLayout>(R.id.topFragment)
        // Clearing the selection is ignored while a second-level menu is open, so the menu keeps
        // its target subtitle.
        if (topFragmentLayout.visibility == View.VISIBLE && info == null) {
            return
        }

        if (info != null) {
            // Attaches the editor video and view before setting it as current, because the
            // observer then seeks the preview.
            info.captionExtObject?.setVirtualVideo(
                mListener?.getEditorVideo(),
                mListener?.getEditorView()
            )
        }

        mSubtitleViewModel.setCurrent(info)
    }

    private fun saveUndo(name: String, modifyNew: Boolean = false): SubtitleUndo? {
        // Only the first change in a session is snapshotted unless modifyNew is set; the snapshot
        // holds onCopy() of every subtitle in list order.
        if (mIsModify && !modifyNew) {
            return null
        }
        mIsModify = true
        return SubtitleUndo(name, ArrayList<SubtitleInfo>().apply {
            for (info in mFlowViewModel.shortVideo.subtitleList) {
                add(info.onCopy())
            }
        })
    }

    /**
     * 点击二级菜单
     * Click the second level menu
     */
    private fun clickMenuFragment(index: Int) {
        if (mAllFragment == null) {
            mAllFragment = SubtitleAllFragment.newInstance()
        }

        mAllFragment?.apply {
            this.setMMenuIndex(index)
            changeMenuLevel(this)
            this.setListener(mListener)
        }
    }

    /**
     * 切换内部的Fragment
     * Switch internal Fragment
     *
     * @param f 将要切换的Fragment 、Fragment that will switch
     */
    private fun changeMenuLevel(f: BaseFragment) {
        //当前Fragment Current Fragment
        mCurrentFragment?.let {
            // Hides the previously shown child in its own transaction before the new one is shown.
            val ft = childFragmentManager.beginTransaction()
            ft.hide(it).commitAllowingStateLoss()
        }

        requireView().findViewById<FrameLayout>(R.id.topFragment).visibility = View.VISIBLE

        if (f.isAdded) {
            childFragmentManager.beginTransaction().show(f).commitAllowingStateLoss()
        } else {
            // A fragment not yet added is first removed and then added to topFragment in a
            // separate transaction.
            childFragmentManager.beginTransaction().remove(f).commitAllowingStateLoss()
            childFragmentManager.beginTransaction()
                .add(R.id.topFragment, f)
                .show(f).commitAllowingStateLoss()
        }

        // The play button is hidden while a menu is open; hideFragment makes it visible again.
        requireView().findViewById<ImageView>(R.id.btnPlay).visibility = View.INVISIBLE

        mCurrentFragment = f
    }

    /**
     * 隐藏顶层Fragment
     *
     * @param f 将要隐藏的Fragment
     */
    private fun hideFragment(f: BaseFragment) {
        // Hides the frame and the child only when the frame is visible, but always restores the
        // play button and refreshes the list.
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE) {
            requireView().findViewById<FrameLayout>(R.id.topFragment).visibility = View.GONE
            childFragmentManager.beginTransaction().hide(f).commitAllowingStateLoss()
        }

        requireView().findViewById<ImageView>(R.id.btnPlay).visibility = View.VISIBLE

        mSubtitleAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_subtitle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears DragHelper and the shared selection, then unregisters the receiver and recycles
        // the overlay that init set up.
        DragHelper.release()
        mSubtitleViewModel.setCurrent(null)

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mInputReceiver)

        mDragView.recycler()
    }

    override fun onBackPressed(): Int {
        // DragHelper gets the back key first; 0 means it handled it.
        if (DragHelper.onBackPressed() == 0) {
            return 0
        }

        if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE) {
            val pressed = mCurrentFragment?.onBackPressed()
            if (pressed == -1) {
                mCurrentFragment?.let { frg1 -> hideFragment(frg1) }
            }
        } else {
            // With no menu open, back saves the draft and hands control to the listener's
            // onCancel; the method always returns 0.
            mFlowViewModel.saveDraft()
            mListener?.onCancel()
        }
        return 0
    }

    companion object {
        /**
         * 入口 Entrance
         */
        @JvmStatic
        fun newInstance(): SubtitleFragment {
            // Takes no arguments; all state is built in init.
            val fragment = SubtitleFragment()
            return fragment
        }
    }

}
