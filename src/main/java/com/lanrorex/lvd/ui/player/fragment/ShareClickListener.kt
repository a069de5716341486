/*
 * Click handler that opens ShareActivity from the fragment and falls back to an empty Intent when
 * the fragment has no context.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.ui.share.ShareActivity

internal class ShareClickListener(private val fragment: PlayerFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        fragment.startActivity(fragment.context?.let { Intent(it, ShareActivity::class.java) } ?: Intent())
    }

}
