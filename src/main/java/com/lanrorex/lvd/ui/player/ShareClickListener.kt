/*
 * Starts the share screen from the player activity on any item click, ignoring the clicked holder
 * and position.
 */
package com.lanrorex.lvd.ui.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.ui.share.ShareActivity

class ShareClickListener(
    private val activity: PlayerActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        // Widened to Context so that the Activity check below decides whether the new-task flag is
        // needed.
        val context: Context = activity
        val intent = Intent(context, ShareActivity::class.java)
        // Starting from a non-activity context needs a new task
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
