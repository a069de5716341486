/*
 * Binds the comment section's title row by building a fresh MathView, placing it in the row's
 * frWeb container and displaying the row's String model in it. The fragment also keeps a reference
 * to that view.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.widget.FrameLayout
import com.drake.brv.BindingAdapter
import com.welvivio.core.weight.html.MathView
import com.lanrorex.lvd.databinding.DetailsCommentTitleItemBinding
import com.yslkjgs.azmzwtds.R

class CommentTitleBindAction(private val fragment : CommentFragment): Function1<BindingAdapter.BindingViewHolder,Unit>{
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType == R.layout.details_comment_title_item) {
            val binding = holder.getBinding<DetailsCommentTitleItemBinding>()
            // Each bind of the title row puts a new MathView in place of frWeb's old one;
            // fragment.mathView keeps only the latest.
            fragment.mathView = MathView(fragment.requireContext())
            // The view fills the row's width, and its height follows the rendered content.
            val frameLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            fragment.mathView?.layoutParams = frameLayoutParams
            // Clearing frWeb first stops a rebound row from stacking several MathViews.
            binding.frWeb.removeAllViews()
            binding.frWeb.addView(fragment.mathView)
            fragment.mathView?.setDisplayText(holder.getModel<String>())
        }
    }
}
