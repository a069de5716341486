/*
 * Edits the subtitle templates placed on a short video's preview, using a list of added templates
 * and a DragView laid over the preview container for selecting, moving, rotating, deleting and
 * resetting them. The shared selection is currentSubtitleTemplate in the activity-scoped
 * SubtitleTemplateViewModel, and its observer keeps the menu mask, DragHelper's selection and the
 * adapter's checked item in step. Each editing gesture or button takes an undo snapshot with
 * saveUndo before the change and hands it to onModifyDraft afterwards. A child fragment shown in
 * topFragment hosts the template picker, and while that frame is visible, clearing the selection
 * and back presses go through it. init builds the views before it registers the observers and the
 * receiver, and onDestroyView releases DragHelper, clears the selection and unregisters the
 * receiver.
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
import com.dalrivio.veflow.bean.data.SubtitleExtInfo
import com.dalrivio.veflow.bean.info.SubtitleExtUndo
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.ui.adapter.BaseInfoAdapter
import com.dalrivio.veflow.ui.fragment.subtitle.TemplateFragment
import com.dalrivio.veflow.viewmodel.SubtitleTemplateViewModel
import com.dalrivio.veflow.widget.DragView

class SubtitleTemplateFragment: BaseFlowFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SubtitleTemplateFragment()
    }

    /**
     * Scoped to the activity, so any code using the same activity's provider sees the same current
     * template.
     */
    private val mSubtitleTemplateViewModel by lazy {
        ViewModelProvider(requireActivity())[SubtitleTemplateViewModel::class.java]
    }
    /**
     * Created in initView and added to the listener's container, so initView must run before the
     * observers in init touch it.
     */
    private lateinit var mDragView: DragView

    /**
     * The fragment last placed in topFragment by changeMenuLevel; it is asked first on back and
     * removed when it answers -1.
     */
    private var mCurrentFragment: BaseFragment? = null

    private var mGestureDetector: GestureDetector? = null

    private lateinit var mSubtitleAdapter: BaseInfoAdapter<SubtitleExtInfo>

    /**
     * Redraws the whole list on an "action_input" local broadcast; registered at the end of init
     * and unregistered in onDestroyView.
     */
    private val mInputReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(intent.action, "action_input")) {
                mSubtitleAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun init() {
        initView()
        initAdded()
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) { bool ->
            mDragView.visibility = if (bool) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btnPlay).setImageResource(
                if (bool) R.drawable.flow_ic_pause else R.drawable.flow_ic_play
            )
        }
        mSubtitleTemplateViewModel.currentSubtitleTemplate.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.GONE

                DragHelper.selectedSubtitleTemplate(info)
                mSubtitleAdapter.setLastChecked(info.markId)
            } else {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.VISIBLE

                mDragView.setShowRect(RectF())
                DragHelper.selectedSubtitleTemplate(null)
                mSubtitleAdapter.setLastChecked(-1)

                DragHelper.onBackPressed()
                if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE) {
                    if (mCurrentFragment?.onBackPressed() == -1) mCurrentFragment?.let { hideFragment(it) }
                }
            }
        }
        // Starts with nothing selected, through the same gate as any other deselect.
        onClickSelected(null)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mInputReceiver, IntentFilter("action_input"))
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.flow_menu_subtitle_template)
        requireView().findViewById<ImageView>(R.id.btnSure).setOnClickListener { onBackPressed() }
        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            mListener?.run {
                if (getEditorView().isPlaying) {
                    onVideoPause()
                } else {
                    onVideoStart()
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.btnAdd).setOnClickListener { newSubtitleTemplate() }
        mDragView = DragView(context, null).apply {
            // -1, -1 means MATCH_PARENT, so the overlay covers the whole preview container.
            layoutParams = LinearLayout.LayoutParams(-1, -1)
        }.also { dragView ->
            mListener?.getContainer()?.addView(dragView)
        }
        DragHelper.initSubtitleTemplate(mDragView)
        mDragView.setListener(object : DragView.OnDragListener {
            // Reused buffer for the normalized rect built in onRectChange.
            private val mShowRectF = RectF()
            // Taken on touch down and handed to onModifyDraft on touch up; null when saveUndo
            // skips the snapshot.
            var subtitleExtUndo: SubtitleExtUndo? = null
            override fun onClickOther(position: Int) {
                DragHelper.onClickOther(position)
                mSubtitleAdapter.setLastChecked(position)
            }

            override fun onClick(isDoubleClick: Boolean, x: Float, y: Float) {
                if (!isDoubleClick) {
                    // Topmost template under the touch point, with the template's rotation undone
                    val selectedInfo = mFlowViewModel.shortVideo.subtitleTemplateList.findLast { subtitleExtInfo ->
                        val showRectF = subtitleExtInfo.captionExtObject.showRectF
                        val matrix = Matrix()
                        matrix.setRotate(
                            -subtitleExtInfo.captionExtObject.rotateCaption,
                            showRectF.centerX(), showRectF.centerY()
                        )
                        // Normalizes the tap by the preview size: in a 1000x500 preview a tap at
                        // (500, 250) becomes (0.5, 0.5), which is then rotated back about the
                        // rect's centre so an unrotated contains test works.
                        val mapPoint = floatArrayOf(x / width, y / height)
                        matrix.mapPoints(mapPoint)
                        showRectF.contains(mapPoint[0], mapPoint[1])
                    }
                    // A single click ends any pending double-click count.
                    time = 0
                    clickNum = 0

                    onClickSelected(selectedInfo)
                } else {
                    val currentTime = System.currentTimeMillis()
                    // A click within 300 ms of the previous one, or the first one ever (time 0),
                    // adds to the count; otherwise counting restarts at 1. Clicks at 1000 and 1200
                    // ms reach 2 and open the editor; clicks at 1000 and 1500 ms leave the count
                    // at 1.
                    if (currentTime - time < 300 || time == 0L) {
                        clickNum++
                    } else {
                        clickNum = 1
                    }

                    if (clickNum >= 2) {
                        clickNum = 0
                        onEdit()
                    }
                    time = System.currentTimeMillis()
                }
            }

            var time: Long = 0
            var clickNum = 0

            override fun onDelete() {
                onClickDelete()
            }

            override fun onEdit() {
                DragHelper.startSubtitleTemplate()
            }

            override fun onRectChange(rectF: RectF?, angle: Float): Boolean {
                if (rectF != null) {
                    // Pixel rect to preview fractions: left 100 in a 1000-wide preview becomes
                    // 0.1.
                    mShowRectF.set(
                        rectF.left / width,
                        rectF.top / height,
                        rectF.right / width,
                        rectF.bottom / height
                    )
                    // The normalized rect is replaced by whatever DragHelper.dragBorder returns
                    // before it is applied to the template.
                    mShowRectF.set(DragHelper.dragBorder(mShowRectF))
                    mSubtitleTemplateViewModel.currentSubtitleTemplate.value?.captionExtObject?.run {
                        rotateCaption = angle
                        refreshShowRectF(mShowRectF, true)
                        refresh(false, false)
                    }
                }
                // Always accepts the change, even when no template is selected or the rect is
                // null.
                return true
            }

            override fun onTouchUp() {
                DragHelper.closeDragBorder()
                mFlowViewModel.onModifyDraft(subtitleExtUndo)
            }

            override fun onTouchDown() {
                // The snapshot is taken before the drag moves anything; once mIsModify is set,
                // later drags get null.
                subtitleExtUndo = saveUndo(getString(R.string.flow_undo_adjust) +" "+getString(R.string.flow_menu_subtitle_template))
            }

            override fun onAlign(align: Int) {

            }

            // Preview size is the divisor used to turn pixel coordinates into fractions.
            override fun getWidth(): Float = ValueManager.previewWidth

            override fun getHeight(): Float = ValueManager.previewHeight

        })
        requireView().findViewById<ImageView>(R.id.btnKeyboard).setOnClickListener { DragHelper.startSubtitleTemplate() }
        requireView().findViewById<ImageView>(R.id.btnEdit).setOnClickListener { onClickSubtitle() }
        requireView().findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
            // Forced snapshot, so delete always records an undo even after earlier edits.
            val undo = saveUndo(getString(R.string.flow_undo_delete) +" "+getString(R.string.flow_menu_subtitle_template), true)
            onClickDelete()
            mFlowViewModel.onModifyDraft(undo)
        }
        requireView().findViewById<ImageView>(R.id.btnReset).setOnClickListener {
            val undo = saveUndo(getString(R.string.flow_undo_reset) +" "+getString(R.string.flow_menu_subtitle_template), true)
            // Restores the current template, redraws its caption, then redraws DragHelper's frame
            // to match.
            mSubtitleTemplateViewModel.currentSubtitleTemplate.value?.onReset()
            mSubtitleTemplateViewModel.currentSubtitleTemplate.value?.captionExtObject?.refresh(false, false)
            DragHelper.refreshFrame()
            mFlowViewModel.onModifyDraft(undo)
        }
    }

    private fun initAdded() {
        // The adapter wraps the video's own template list, so removals there need
        // notifyDataSetChanged to show.
        mSubtitleAdapter = BaseInfoAdapter(mFlowViewModel.shortVideo.subtitleTemplateList)
        mSubtitleAdapter.setOnItemClickListener { _, _, position ->
            onClickSelected(mSubtitleAdapter.getItem(position))

        }
        requireView().findViewById<RecyclerView>(R.id.rvAdded).init(
            mSubtitleAdapter,
            requireContext(),
            0
        )
        mGestureDetector = GestureDetector(requireContext(), object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent?) {

            }

            // A tap on the list clears the current selection when one exists.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                if (mSubtitleTemplateViewModel.currentSubtitleTemplate.value != null) {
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
        // Feeds touches to the detector but returns false so the list still scrolls and handles
        // item clicks.
        requireView().findViewById<RecyclerView>(R.id.rvAdded).setOnTouchListener { v, event ->
            if (v is RecyclerView) {
                mGestureDetector?.onTouchEvent(event)
            }
            false
        }
    }

    /**
     * Clears the selection in the views without going through the view model, then opens the
     * picker.
     */
    private fun newSubtitleTemplate() {
        requireView().findViewById<View>(R.id.menuMask).visibility = View.VISIBLE

        mDragView.setShowRect(RectF())
        DragHelper.selectedSubtitleTemplate(null)
        mSubtitleAdapter.setLastChecked(-1)
        onClickSubtitle()
    }

    private fun onClickSubtitle() {
        // Only one child menu at a time: does nothing while topFragment is visible.
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE) return
        val fragment = TemplateFragment.newInstance()
        mListener?.let { fragment.setListener(it) }
        changeMenuLevel(fragment)
    }

    private fun onClickDelete() {
        mSubtitleTemplateViewModel.currentSubtitleTemplate.value?.run {
            // Removes the caption from the editor and refreshes it before dropping the entry from
            // the list.
            captionExtObject.removeListLiteObject()
            mListener?.getEditorView()?.refresh()
            val subtitleTemplateList = mFlowViewModel.shortVideo.subtitleTemplateList
            for (subtitleExtInfo in subtitleTemplateList) {
                // Removes the first entry with the same markId; break ends the loop right after
                // the removal, so iteration never continues over the changed list.
                if (subtitleExtInfo.markId == markId) {
                    subtitleTemplateList.remove(subtitleExtInfo)
                    break
                }
            }
            mSubtitleAdapter.notifyDataSetChanged()
            onClickSelected(null)
        }
    }

    private fun onClickSelected(info: SubtitleExtInfo?) {
        // A deselect is ignored while a child menu is open; a selection always goes through.
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE && info == null) return
        // Binds the template's caption to the editor's video and view before it becomes current.
        info?.captionExtObject?.setVirtualVideo(mListener?.getEditorVideo(), mListener?.getEditorView())
        mSubtitleTemplateViewModel.setCurrent(info)
    }


    // Snapshot of all subtitle templates for undo; skipped once modified unless forced
    private fun saveUndo(name:String,modify:Boolean = false):SubtitleExtUndo?{
        // Returns null when a change was already recorded and modify is false; forced calls always
        // snapshot and set mIsModify.
        if (!mIsModify|| modify){
            // Each template is added as its onCopy result, keeping the list order.
            val subtitleExtList = arrayListOf<SubtitleExtInfo>()
            mFlowViewModel.shortVideo.subtitleTemplateList.forEach {
                subtitleExtList.add(it.onCopy())
            }
            mIsModify = true
            return SubtitleExtUndo(name,subtitleExtList)
        }
        return null
    }

    private fun changeMenuLevel(f: BaseFragment) {
        mCurrentFragment = f

        requireView().findViewById<FrameLayout>(R.id.topFragment).visibility = View.VISIBLE
        // commitAllowingStateLoss lets the swap go through even after the fragment's state was
        // saved.
        childFragmentManager.beginTransaction().replace(R.id.topFragment, f).commitAllowingStateLoss()
        requireView().findViewById<ImageView>(R.id.btnPlay).visibility = View.GONE
    }

    private fun hideFragment(f: BaseFragment) {
        // Removes the child only if its frame is still shown; the play button is restored in every
        // case.
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE) {
            requireView().findViewById<FrameLayout>(R.id.topFragment).visibility = View.GONE
            childFragmentManager.beginTransaction().remove(f).commitAllowingStateLoss()
        }
        requireView().findViewById<ImageView>(R.id.btnPlay).visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_subtitle_template
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases DragHelper and clears the shared selection so another screen on the same
        // activity does not start with this one's template.
        DragHelper.release()
        mSubtitleTemplateViewModel.setCurrent(null)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mInputReceiver)
    }

    override fun onBackPressed(): Int {
        // DragHelper answering 0 consumes the back press; next a child menu gets it; otherwise the
        // draft is saved and the screen cancelled. Every path returns 0.
        if (DragHelper.onBackPressed() == 0) return 0
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).visibility == View.VISIBLE) {
            if (mCurrentFragment?.onBackPressed() == -1) mCurrentFragment?.let { hideFragment(it) }
            return 0
        }
        mFlowViewModel.saveDraft()
        mListener?.onCancel()
        return 0
    }
}
