/*
 * Drives the flow effect panel. init makes sure a liquify exists, binds play, the speed bar, loop
 * type and reset, and lays a transparent BrushView over the editor's container. A stroke on
 * BrushView pauses playback and, on lift, onStroke draws it scaled onto the liquify's mask file,
 * adds a TrackInfo at the current speed and asks for a refresh. Changes reach the preview through
 * mFlowViewModel.onRefresh(ProjectDraftEffect); back saves the draft and closes the panel, and
 * onDestroyView takes BrushView off the container.
 */
package com.dalrivio.veflow.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.TrackInfo
import com.dalrivio.veflow.bean.type.ProjectDraftEffect
import com.dalrivio.veflow.listener.menu.OnMenuCycleListener
import com.dalrivio.veflow.ui.fragment.flow.CycleFragment
import com.vecore.base.lib.utils.BitmapUtils

/**
 * 流动: the flow (liquify) effect. A finger stroke over the preview marks a part of the picture
 * that flows (white on the liquify mask) and adds a track; the speed, the loop type
 * ([CycleFragment]) and reset apply to the whole flow.
 */
class FlowFragment : BaseFlowFragment(), OnMenuCycleListener {

    companion object {
        @JvmStatic
        fun newInstance() = FlowFragment()
    }

    private var mBrushView: BrushView? = null

    /**
     * Read through the view model on each use, so it follows the draft the view model currently
     * holds.
     */
    private val mLiquifyInfo get() = mFlowViewModel.shortVideo.filterLiquifyInfo

    override fun getLayoutId() = R.layout.flow_fragment_flow

    override fun init() {
        // A draft with no liquify gets one before the controls read its speed and loop type.
        if (mLiquifyInfo.liquify == null) resetLiquify()
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.btnPlay)
                .setImageResource(if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play)
        }
        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            mListener?.run { if (editorView.isPlaying) onVideoPause() else onVideoStart() }
        }
        requireView().findViewById<SeekBar>(R.id.seekBar).apply {
            // Speed times 50, so a speed of 1.0 shows as 50.
            progress = (mLiquifyInfo.speed * 50).toInt()
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    // 0..2 times the speed; a flow never stands still.
                    mLiquifyInfo.speed = progress.coerceAtLeast(5) / 50f
                    // Every existing track takes the new speed too, not only later strokes.
                    mFlowViewModel.shortVideo.trackInfo.forEach { it.speed = mLiquifyInfo.speed }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The timeline rebuilds once when the finger leaves the bar, not on every
                    // step.
                    mFlowViewModel.onRefresh(ProjectDraftEffect)
                }
            })
        }
        requireView().findViewById<View>(R.id.btnCycle).setOnClickListener {
            requireView().findViewById<View>(R.id.cycleMenu).visibility = View.VISIBLE
            // commitNow puts the loop-type menu in place at once, replacing any menu already
            // there.
            childFragmentManager.beginTransaction()
                .replace(R.id.cycleMenu, CycleFragment.newInstance().apply { setListener(this@FlowFragment) })
                .commitNow()
        }
        requireView().findViewById<View>(R.id.btnReset).setOnClickListener {
            // Reset gives a fresh mask, drops all tracks and redraws the overlay before the
            // rebuild.
            resetLiquify()
            mFlowViewModel.shortVideo.trackInfo.clear()
            mBrushView?.invalidate()
            mFlowViewModel.onRefresh(ProjectDraftEffect)
        }
        requireView().findViewById<View>(R.id.btnSure).setOnClickListener { onBackPressed() }
        // With no listener or container there is no BrushView, so no strokes can be drawn.
        mListener?.container?.let { container ->
            mBrushView = BrushView(requireContext()).also {
                container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /** A new liquify of the media's size with a black (still) mask. */
    private fun resetLiquify() {
        // With no media object the liquify is left as it was; if that is null, onStroke does
        // nothing.
        val media = mFlowViewModel.shortVideo.mediaInfo.mediaObject ?: return
        mLiquifyInfo.init(media.width, media.height)
        mLiquifyInfo.restore()
    }

    /** Paints [path] (in the preview's [width] x [height]) white on the mask and adds its track. */
    private fun onStroke(path: Path, width: Int, height: Int) {
        val liquify = mLiquifyInfo.liquify ?: return
        val maskPath = liquify.getMaskImagePath() ?: return
        // decodeFile gives an immutable bitmap, so a mutable ARGB_8888 copy is made for the
        // canvas.
        val mask = BitmapFactory.decodeFile(maskPath)?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        val canvas = Canvas(mask)
        // Maps preview coordinates to mask pixels: a 1080x1920 mask under a 540x960 preview
        // doubles each point.
        canvas.scale(mask.width / width.toFloat(), mask.height / height.toFloat())
        // The brush is a tenth of the preview width, as the overlay draws it: 54 preview pixels at
        // 540 wide, 108 mask pixels after scaling.
        canvas.drawPath(path, brushPaint(width / 10f))
        // The mask is written back to the path the liquify gave, overwriting the previous mask.
        BitmapUtils.saveBitmapToFile(mask, true, 90, maskPath)
        mask.recycle()
        // Each stroke adds one track at the current speed.
        mFlowViewModel.shortVideo.trackInfo.add(TrackInfo(mLiquifyInfo.speed))
        mFlowViewModel.onRefresh(ProjectDraftEffect)
    }

    private fun brushPaint(width: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = width
        strokeCap = Paint.Cap.ROUND
    }

    override fun getInitCycle() = mLiquifyInfo.cycle

    override fun onCycleType(type: Int) {
        // The menu reports a 0-based type and the liquify stores it one higher, so type 0 becomes
        // cycle 1.
        mLiquifyInfo.cycle = type + 1
        mFlowViewModel.onRefresh(ProjectDraftEffect)
    }

    override fun onCancel() {
        // The menu's fragment is removed before its frame is hidden, so opening it again builds a
        // new one.
        childFragmentManager.findFragmentById(R.id.cycleMenu)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        requireView().findViewById<View>(R.id.cycleMenu).visibility = View.GONE
    }

    override fun onBackPressed(): Int {
        // The save is started but not awaited before the panel closes.
        mFlowViewModel.saveDraft()
        mListener?.onCancel()
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The overlay lives in the editor's container, not this fragment's view, so it must be
        // removed by hand.
        mBrushView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        mBrushView = null
    }

    /** The strokes drawn over the preview. */
    private inner class BrushView(context: Context) : View(context) {
        private val mPath = Path()

        override fun onDraw(canvas: Canvas) {
            // Drawn at about half opacity (0x80 of 0xFF) at the same width the saved stroke uses.
            canvas.drawPath(mPath, brushPaint(width / 10f).apply { alpha = 0x80 })
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // Touching down pauses playback and starts a new path.
                MotionEvent.ACTION_DOWN -> {
                    mListener?.onVideoPause()
                    mPath.reset()
                    mPath.moveTo(event.x, event.y)
                }
                MotionEvent.ACTION_MOVE -> mPath.lineTo(event.x, event.y)
                MotionEvent.ACTION_UP -> {
                    mPath.lineTo(event.x, event.y)
                    // The stroke is committed on lift and then cleared, so the overlay only shows
                    // a stroke in progress.
                    onStroke(mPath, width, height)
                    mPath.reset()
                }
            }
            invalidate()
            // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
            // this view.
            return true
        }
    }
}
