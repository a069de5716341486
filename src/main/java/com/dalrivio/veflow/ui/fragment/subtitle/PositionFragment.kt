/*
 * Places the current subtitle inside the video frame using normalized coordinates, where 0 and 1
 * are the frame edges and y grows downward. Nine alignment buttons snap the caption's show
 * rectangle to a corner, an edge midpoint or the center, keeping its size. Four arrow buttons
 * nudge it by 0.01 per tap. Both listeners read showRectF from the subtitle held in the shared
 * SubtitleViewModel, write the result back with refreshShowRectF, refresh the caption and then
 * call DragHelper.refreshFrame. While no subtitle is current, a tap does nothing.
 */
package com.dalrivio.veflow.ui.fragment.subtitle

import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.dalrivio.veflow.R
import com.dalrivio.veflow.helper.DragHelper
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.viewmodel.SubtitleViewModel

class PositionFragment : BaseFlowFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): PositionFragment {
            return PositionFragment()
        }

    }

    private val mSubtitleViewModel: SubtitleViewModel by lazy {
        ViewModelProvider(requireActivity())[SubtitleViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_subtitle_position
    }

    override fun init() {
        initView()
    }

    /**
     * The thirteen buttons share two listeners, which tell them apart by view id.
     */
    private fun initView() {
        requireView().findViewById<ImageView>(R.id.btn_left_top).setOnClickListener(mAlignedListener)
        requireView().findViewById<ImageView>(R.id.btn_right_top).setOnClickListener(mAlignedListener)
        requireView().findViewById<ImageView>(R.id.btn_left_bottom).setOnClickListener(mAlignedListener)
        requireView().findViewById<ImageView>(R.id.btn_right_bottom).setOnClickListener(mAlignedListener)
        requireView().findViewById<ImageView>(R.id.btn_center_top).setOnClickListener(mAlignedListener)
        requireView().findViewById<ImageView>(R.id.btn_center_bottom).setOnClickListener(mAlignedListener)
        requireView().findViewById<ImageView>(R.id.btn_left_center).setOnClickListener(mAlignedListener)
        requireView().findViewById<ImageView>(R.id.btn_right_center).setOnClickListener(mAlignedListener)
        requireView().findViewById<ImageView>(R.id.btn_center).setOnClickListener(mAlignedListener)

        requireView().findViewById<ImageView>(R.id.btn_move_top).setOnClickListener(mMoveListener)
        requireView().findViewById<ImageView>(R.id.btn_move_bottom).setOnClickListener(mMoveListener)
        requireView().findViewById<ImageView>(R.id.btn_move_left).setOnClickListener(mMoveListener)
        requireView().findViewById<ImageView>(R.id.btn_move_right).setOnClickListener(mMoveListener)
    }

    private val mAlignedListener = View.OnClickListener { v: View ->
        val subtitleInfo = mSubtitleViewModel.currentSubtitle.value ?: return@OnClickListener
        val rectF = subtitleInfo.captionExtObject.showRectF
        // For example, a rectangle 0.4 wide and 0.2 tall with btn_center_bottom becomes (0.3, 0.8,
        // 0.7, 1).
        val rectF1 = getFixCenter(rectF, v.id)
        subtitleInfo.captionExtObject.refreshShowRectF(rectF1, true)
        subtitleInfo.captionExtObject.refresh(false, false)
        DragHelper.refreshFrame()
    }

    /**
     * Moves the rectangle without resizing it: each case fixes one or two edges to 0, 0.5 or 1 and
     * derives the opposite edges from the source width and height.
     */
    private fun getFixCenter(src: RectF, id: Int): RectF {
        val rectF = RectF()
        when (id) {
            R.id.btn_left_top -> {
                // Kotlin's index-set syntax calls RectF.set(left, top, right, bottom); here the
                // rectangle is anchored at the origin.
                rectF[0f, 0f, src.width()] =
                    src.height()
            }

            R.id.btn_right_top -> {
                rectF[1 - src.width(), 0f, 1f] =
                    src.height()
            }

            R.id.btn_left_bottom -> {
                rectF[0f, 1 - src.height(), src.width()] =
                    1f
            }

            R.id.btn_right_bottom -> {
                // The right and bottom edges sit on 1, so left and top are 1 minus the size.
                rectF[1 - src.width(), 1 - src.height(), 1f] =
                    1f
            }

            R.id.btn_center_bottom -> {
                rectF[0.5f - src.width() / 2, 1 - src.height(), src.width() / 2 + 0.5f] =
                    1f
            }

            R.id.btn_center_top -> {
                rectF[0.5f - src.width() / 2, 0f, src.width() / 2 + 0.5f] =
                    src.height()
            }

            R.id.btn_center -> {
                // Centered on 0.5 both ways: width 0.4 and height 0.2 give (0.3, 0.4, 0.7, 0.6).
                rectF[0.5f - src.width() / 2, 0.5f - src.height() / 2, src.width() / 2 + 0.5f] =
                    src.height() / 2 + 0.5f
            }

            R.id.btn_left_center -> {
                rectF[0f, 0.5f - src.height() / 2, src.width()] =
                    src.height() / 2 + 0.5f
            }

            R.id.btn_right_center -> {
                rectF[1 - src.width(), 0.5f - src.height() / 2, 1f] =
                    src.height() / 2 + 0.5f
            }

            else -> {
                // An unknown id returns the source unchanged, so the caller applies the same
                // rectangle again.
                return src
            }
        }
        return rectF
    }

    private val mMoveListener = View.OnClickListener { v: View ->
        val subtitleInfo = mSubtitleViewModel.currentSubtitle.value ?: return@OnClickListener
        val rectF = subtitleInfo.captionExtObject.showRectF
        // Each step is 0.01, or one percent of the frame; moving up subtracts from y because y
        // grows downward. An id outside these four leaves the rectangle as it is.
        when (v.id) {
            R.id.btn_move_left -> rectF.offset(-0.01f, 0f)
            R.id.btn_move_right -> rectF.offset(0.01f, 0f)
            R.id.btn_move_top -> rectF.offset(0f, -0.01f)
            R.id.btn_move_bottom -> rectF.offset(0f, 0.01f)
        }
        subtitleInfo.captionExtObject.refreshShowRectF(rectF, true)
        subtitleInfo.captionExtObject.refresh(false, false)
        DragHelper.refreshFrame()
    }
}
