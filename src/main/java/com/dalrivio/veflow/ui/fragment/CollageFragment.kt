/*
 * Provides the picture-in-picture editing menu. Media is picked through an album contract,
 * optionally cropped through a crop contract, and placed on the preview through a DragView
 * overlay. The selected collage lives in the activity-scoped CollageViewModel.currentCollage. Its
 * observer keeps the menu mask, the drag frame and the list check mark in step with that
 * selection. Each edit changes the collage's mediaObject and then calls refreshCollage, while
 * DataManager.updateCollage and deleteCollage add or remove it in the editor video. Alpha and mask
 * sub-menus open in topFragment through changeMenuLevel, which hides the overlay and play button,
 * and hideFragment shows them again.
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
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.vecore.models.FlipType
import com.vecore.models.MediaObject
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.CollageInfo
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.helper.SdkHelper
import com.dalrivio.veflow.listener.menu.OnAlphaListener
import com.dalrivio.veflow.manager.DataManager
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.ui.adapter.BaseInfoAdapter
import com.dalrivio.veflow.ui.contracts.CropContracts
import com.dalrivio.veflow.ui.fragment.collage.MaskFragment
import com.dalrivio.veflow.ui.fragment.common.AlphaFragment
import com.dalrivio.veflow.viewmodel.CollageViewModel
import com.dalrivio.veflow.widget.DragView
import com.dalrivio.veflow.widget.SwitchButton

class CollageFragment : BaseFlowFragment() {
    /**
     * Scoped to the activity, so the selection is shared with anything else that gets
     * CollageViewModel from the same activity, and it outlives this fragment's view.
     */
    private val mCollageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CollageViewModel::class.java)
    }
    private lateinit var mDragView: DragView
    private lateinit var mCollageAdapter: BaseInfoAdapter<CollageInfo>
    /**
     * Stays null when SdkHelper supplies no album contract; the add and replace buttons then
     * launch nothing.
     */
    private var mAlbumContracts :ActivityResultLauncher<Void?>? = null
    private var mCropContracts :ActivityResultLauncher<MediaObject?>? = null
    private var mGestureDetector: GestureDetector? = null
    private var mCurrentFragment: BaseFragment? = null
    /**
     * Registration runs here because the Activity Result API requires launchers to be registered
     * before the fragment is started. Only the first returned path is used; an empty or null
     * result is ignored.
     */
    override fun initRegisterContract() {
        SdkHelper.getAlbumContracts()?.let {contracts->
            mAlbumContracts = registerForActivityResult(contracts){uriList->
                if (uriList != null && uriList.size > 0) {
                    startCollage(uriList[0])
                }
            }
        }
        mCropContracts = registerForActivityResult(
            CropContracts()

        ) { data ->
            data?.let {
                // If nothing is selected when the crop returns, the result is dropped.
                val collage = mCollageViewModel.currentCollage.value ?: return@let
                // the crop result is normalized; scale it to the media size
                val clipRectF = RectF(
                    it.left * collage.mediaObject.width,
                    it.top * collage.mediaObject.height,
                    it.right * collage.mediaObject.width,
                    it.bottom * collage.mediaObject.height
                )
                collage.mediaObject.clipRectF = clipRectF
                // The placement keeps the crop's ratio. If previewAsp is 16/9 ≈ 1.78 and the crop
                // is square (asp 1), the first branch gives h = 0.6/1.78 ≈ 0.3375, so the rect is
                // about 0.331..0.669 across and 0.2..0.8 down. If previewAsp is 0.5625, the second
                // branch gives w = 0.3375 down and 0.2..0.8 across.
                val previewAsp = ValueManager.previewAsp
                val asp = clipRectF.width()/ clipRectF.height()
                // fit the cropped media into 60% of the preview, centered
                collage.mediaObject.showRectF = if (previewAsp > asp){
                    val sp = 1f
                    val h = asp * 0.6f/previewAsp
                    RectF((sp-h)/2f, 0.2f,(sp+h)/2f, 0.8f)

                }else{
                    val sp = 1f
                    val w = 0.6f/asp* previewAsp
                    RectF(0.2f, (sp-w)/2f, 0.8f,(sp+w)/2f)
                }
                // The editor copy is updated before the refresh so the new clip and show rects
                // take effect.
                DataManager.updateCollage(mListener?.editorVideo, collage)
                refreshCollage()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_collage
    }

    override fun init() {
        initView()
        initAdded()
        // While playing, the drag overlay is made invisible but keeps its layout, and the button
        // shows the pause icon.
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            mDragView.isInvisible = it
            requireView().findViewById<ImageView>(R.id.btnPlay).setImageResource(if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play)
        }
        mCollageViewModel.currentCollage.observe(viewLifecycleOwner) {
            // Clearing the selection covers the menu with menuMask, empties the drag frame and
            // unchecks the list. An open sub-menu is asked to back out and is closed only when it
            // answers -1.
            if (it == null) {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.VISIBLE
                mDragView.showRect = RectF()
                DragHelper.selectedCollage(null)
                mCollageAdapter.setLastChecked(-1)
                if (requireView().findViewById<FrameLayout>(R.id.topFragment).isVisible) {
                    if(mCurrentFragment?.onBackPressed() == -1){
                        mCurrentFragment?.let { current -> hideFragment(current) }
                    }
                }
            } else {
                requireView().findViewById<View>(R.id.menuMask).visibility = View.GONE
                DragHelper.selectedCollage(it)
                mCollageAdapter.setLastChecked(it.markId)
            }
        }
        // The menu opens with nothing selected.
        onClickSelected(null)
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.flow_menu_pip)
        requireView().findViewById<ImageView>(R.id.btnSure).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            mListener?.let {
                if (it.getEditorView().isPlaying) {
                    it.onVideoPause()
                }else{
                    it.onVideoStart()
                }
            }

        }
        // The overlay is added to the host container from mListener, not to this fragment's
        // layout; with no listener it is never attached.
        mDragView = DragView(context, null)
        mDragView.layoutParams = LinearLayout.LayoutParams(-1, -1)
        mListener?.container?.addView(mDragView)
        DragHelper.initCollage(mDragView)
        mDragView.setListener(object : DragView.OnDragListener {
            // One RectF instance is reused on every change and assigned as the current media's
            // showRectF.
            private val mShowRectF = RectF()
            override fun onRectChange(rect: RectF?, angle: Float): Boolean {
                rect?.let {
                    // Pixel coordinates become preview fractions: a left edge of 270 on a preview
                    // 1080 wide becomes 0.25. The result then passes through
                    // DragHelper.dragBorder. The angle is negated and truncated, so 30.7 becomes
                    // -30.
                    mShowRectF.set(it.left/width,
                        it.top/height,
                        it.right/width,
                        it.bottom/height )
                    mShowRectF.set(DragHelper.dragBorder(mShowRectF))
                    mCollageViewModel.currentCollage.value?.let { current->
                        current.mediaObject.showAngle = -angle.toInt()
                        current.mediaObject.showRectF = mShowRectF
                    }
                    refreshCollage()
                }
                return true
            }

            override fun onTouchDown() {
            }

            override fun onTouchUp() {
                DragHelper.closeDragBorder()
            }

            // State for double-click counting across onClick calls; time is 0 right after a single
            // click.
            var time = 0L
            var clickNum = 0

            override fun onClick(isDoubleClick: Boolean, x: Float, y: Float) {
                if (!isDoubleClick) {
                    // topmost collage under the tap, with its rotation undone
                    val lastChecked =mFlowViewModel.shortVideo.collageList.reversed().find {
                        val rect = it.mediaObject.showRectF
                        val matricx = Matrix()
                        matricx.setRotate((-it.mediaObject.showAngle).toFloat(), rect.centerX(), rect.centerY())
                        val floats = FloatArray(2)
                        matricx.mapPoints(floats, floatArrayOf(x/width, y/height))
                        rect.contains(floats[0], floats[1])
                    }
                    time = 0L
                    onClickSelected(lastChecked)
                } else {
                    // A double-click report counts when it comes within 300 ms of the previous
                    // one, or when the timer was reset. The second counted report calls onEdit,
                    // which is empty here, and resets the count. A slower report sets the count
                    // back to 0.
                    if (System.currentTimeMillis() - time < 300 || time == 0L) {
                        clickNum++
                        if (clickNum >= 2) {
                            clickNum = 0
                            onEdit()
                        }
                    } else {
                        clickNum = 0
                    }
                    time = System.currentTimeMillis()
                }
            }

            override fun onEdit() {
            }

            override fun onDelete() {
                onClickDelete()
            }


            override fun onAlign(align: Int) {
            }

            override fun onClickOther(position: Int) {
            }

            // Preview size from ValueManager; onRectChange and onClick divide by it to get
            // fractions.
            override fun getWidth(): Float {
                return ValueManager.previewWidth
            }

            override fun getHeight(): Float {
                return ValueManager.previewHeight
            }

        })
        requireView().findViewById<ImageView>(R.id.btnAdd).setOnClickListener {
            newCollage()
        }
        requireView().findViewById<ImageView>(R.id.btnMirroring).setOnClickListener {
            mCollageViewModel.currentCollage.value?.let {
                // Toggles between no flip and horizontal flip; any other flip type is also set to
                // none.
                if (it.mediaObject.flipType == FlipType.FLIP_TYPE_NONE) {
                    it.mediaObject.flipType = FlipType.FLIP_TYPE_HORIZONTAL
                } else {
                    it.mediaObject.flipType = FlipType.FLIP_TYPE_NONE
                }
                refreshCollage()
            }
        }
        requireView().findViewById<ImageView>(R.id.btnReset).setOnClickListener {
            mCollageViewModel.currentCollage.value?.onReset()
            refreshCollage()
        }
        requireView().findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
            onClickDelete()
        }
        requireView().findViewById<ImageView>(R.id.btnAlpha).setOnClickListener {
            // The alpha sub-menu reads and writes the collage selected when it opened, even if the
            // selection changes later.
            mCollageViewModel.currentCollage.value?.let {collage->
                val fragment = AlphaFragment.newInstance()
                fragment.setListener(object : OnAlphaListener {
                    override fun getInitValue(): Float {
                        return collage.mediaObject.alpha
                    }

                    override fun onChange(value: Float) {
                        collage.mediaObject.alpha = value
                        refreshCollage()
                    }
                })
                changeMenuLevel(fragment)
            }

        }
        requireView().findViewById<ImageView>(R.id.btnCopy).setOnClickListener {
            onClickCopy()
        }
        requireView().findViewById<ImageView>(R.id.btnReplace).setOnClickListener {
            // The selection is kept, so startCollage swaps the media of this collage; newCollage
            // clears the selection first so its result adds a new one.
            if (mCollageViewModel.currentCollage.value != null)
                mAlbumContracts?.launch(null)
        }
        requireView().findViewById<ImageView>(R.id.btnMask).setOnClickListener {
            // Opens even when nothing is selected; the invert switch then starts unchecked.
            val fragment = MaskFragment.newInstance()
            fragment.setListener(mListener)
            changeMenuLevel(fragment)
            requireView().findViewById<LinearLayout>(R.id.llSwitch).isVisible = true
            requireView().findViewById<SwitchButton>(R.id.swInvert).isChecked =
                mCollageViewModel.currentCollage.value?.maskInfo?.invert ?: false
        }
        requireView().findViewById<ImageView>(R.id.btnEdit).setOnClickListener {
            mCollageViewModel.currentCollage.value?.let {collage->
                mCropContracts?.launch(collage.mediaObject)
            }
        }
        // A click on the list's empty area clears the selection; the touch listener below does the
        // same for single taps.
        requireView().findViewById<RecyclerView>(R.id.rvAdded).setOnClickListener {
            onClickSelected(null)
        }
        requireView().findViewById<SwitchButton>(R.id.swInvert).setOnCheckedChangeListener { _, _ ->
            mCollageViewModel.currentCollage.value?.let {
                // With no maskInfo, the media's maskObject is set to null.
                it.maskInfo?.invert = requireView().findViewById<SwitchButton>(R.id.swInvert).isChecked
                it.mediaObject.maskObject = it.maskInfo?.maskObject
                it.mediaObject.refresh()
            }
        }
    }

    private fun initAdded() {
        // The adapter shares collageList itself, so each add or remove here is followed by
        // notifyDataSetChanged.
        mCollageAdapter = BaseInfoAdapter(mFlowViewModel.shortVideo.collageList)
        mCollageAdapter.setOnItemClickListener { _, _, position ->
            onClickSelected(mCollageAdapter.getItem(position))
        }
        requireView().findViewById<RecyclerView>(R.id.rvAdded).init(mCollageAdapter,requireContext(), 0)
        // A single tap on the list clears any selection. The touch listener returns false, so the
        // RecyclerView still handles every event itself.
        mGestureDetector = GestureDetector(
            requireContext(),
            object : GestureDetector.OnGestureListener {
                override fun onDown(p0: MotionEvent): Boolean {
                    return false
                }

                override fun onShowPress(p0: MotionEvent) {
                }

                override fun onSingleTapUp(p0: MotionEvent): Boolean {
                    if (mCollageViewModel.currentCollage.value != null) {
                        onClickSelected(null)
                    }
                    return false
                }

                override fun onScroll(
                    p0: MotionEvent?,
                    p1: MotionEvent,
                    p2: Float,
                    p3: Float
                ): Boolean {
                    return false
                }

                override fun onLongPress(p0: MotionEvent) {
                }

                override fun onFling(
                    p0: MotionEvent?,
                    p1: MotionEvent,
                    p2: Float,
                    p3: Float
                ): Boolean {
                    return false
                }


            })
        requireView().findViewById<RecyclerView>(R.id.rvAdded).setOnTouchListener { v, p1 ->
            if (v is RecyclerView) {
                mGestureDetector?.onTouchEvent(p1)
            }
            false
        }
    }

    private fun newCollage() {
        // Clearing the selection first makes the album result create a new collage in
        // startCollage.
        mCollageViewModel.setCurrent(null)
        mAlbumContracts?.launch(null)
    }

    private fun onClickDelete() {
        mCollageViewModel.currentCollage.value?.let {
            // The collage is removed from the editor first, then the first list entry with the
            // same markId is removed. The break stops iteration right after the removal, since
            // continuing a for-each after remove would throw ConcurrentModificationException.
            DataManager.deleteCollage(mListener?.editorVideo, it)
            mListener?.editorView?.refresh()
            mFlowViewModel.shortVideo.collageList.run {
                for (collageInfo in this) {
                    if (collageInfo.markId == it.markId) {
                        remove(collageInfo)
                        break
                    }
                }
            }
            mCollageAdapter.notifyDataSetChanged()
            onClickSelected(null)
        }
    }

    private fun onClickCopy() {
        mCollageViewModel.currentCollage.value?.let {
            // The copy is added to the editor and the list, then selected.
            val info = it.onCopy()
            DataManager.updateCollage(mListener?.editorVideo, info)
            mFlowViewModel.shortVideo.collageList.add(info)
            mCollageAdapter.notifyDataSetChanged()
            onClickSelected(info)
        }
    }

    private fun onClickSelected(collageInfo: CollageInfo?) {
        mCollageViewModel.setCurrent(collageInfo)
    }

    private fun startCollage(path: String) {
        // With a selection, the media is removed from the editor, its source is replaced and it is
        // added back; the adapter is not notified on this path. Without one, a new collage
        // spanning 0 to the short video's duration is appended and selected.
        mCollageViewModel.currentCollage.value?.let {
            DataManager.deleteCollage(mListener?.editorVideo, it)
            it.replace(path)
            DataManager.updateCollage(mListener?.editorVideo, it)
        } ?:CollageInfo(path).let {
            it.setTimeline(0f, mFlowViewModel.shortVideo.duration)
            mFlowViewModel.shortVideo.collageList.add(it)
            DataManager.updateCollage(mListener?.editorVideo, it)
            onClickSelected(it)
            mCollageAdapter.notifyDataSetChanged()
        }


    }

    /**
     * Only the selected collage's media is refreshed, along with DragHelper's frame.
     */
    fun refreshCollage() {
        mCollageViewModel.currentCollage.value?.mediaObject?.refresh()
        DragHelper.refreshFrame()
    }

    private fun changeMenuLevel(fragment: BaseFragment) {
       // Overlay and play button are hidden while a sub-menu is open. commitAllowingStateLoss lets
       // the transaction run after state is saved, at the risk of losing it on restore.
       mDragView.isGone = true
        mCurrentFragment = fragment
        requireView().findViewById<FrameLayout>(R.id.topFragment).isVisible = true
        childFragmentManager.beginTransaction().replace(R.id.topFragment, fragment)
            .commitAllowingStateLoss()
        requireView().findViewById<ImageView>(R.id.btnPlay).isInvisible = true
    }

    /**
     * Always returns 0. An open sub-menu handles back itself and is closed only when it returns
     * -1. Otherwise the draft is saved and the host is told to cancel.
     */
    override fun onBackPressed():Int {
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).isVisible) {
            if(mCurrentFragment?.onBackPressed() == -1){
                mCurrentFragment?.let { hideFragment(it) }
            }
            return 0
        }
        mFlowViewModel.saveDraft()
        mListener?.onCancel()
        return 0
    }

    private fun hideFragment(fragment: BaseFragment) {
        if (requireView().findViewById<FrameLayout>(R.id.topFragment).isVisible) {
            requireView().findViewById<FrameLayout>(R.id.topFragment).isGone = true
            childFragmentManager.beginTransaction().remove(fragment)
                .commitAllowingStateLoss()
        }
        // The invert switch row and the overlay are restored even when no sub-menu was visible.
        requireView().findViewById<LinearLayout>(R.id.llSwitch).isGone = true
        mDragView.isVisible = true
        requireView().findViewById<ImageView>(R.id.btnPlay).isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The selection is cleared so the activity-scoped ViewModel does not carry it into a later
        // view.
        DragHelper.release()
        mCollageViewModel.setCurrent(null)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            CollageFragment()
    }
}
