/*
 * Inflates two generated data-binding layouts without a parent and checks that bound values reach
 * their views. The exit popup formats its bound app name into its first TextView's message. A
 * comment row's tvFavorite selection follows the comment it observes. The test calls
 * executePendingBindings after each change, because bindings are applied later and the views are
 * read right away.
 */
package com.lanrorex.lvd.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import backend.SettledTest
import com.lanrorex.lvd.bean.Comments
import com.yslkjgs.azmzwtds.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingTest : SettledTest() {

    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    @Test
    fun exitPopupShowsTheAppNameItIsBoundTo() {
        val binding = DataBindingUtil.inflate<PopupExitBinding>(inflater, R.layout.popup_exit, null, false)
        binding.name = "视频大全"
        binding.executePendingBindings()

        // The message is the popup root's first child, so moving it within popup_exit breaks this
        // cast.
        val message = (binding.root as LinearLayout).getChildAt(0) as TextView
        assertEquals("确定退出视频大全吗？", message.text.toString())
        // the popup binds the view it inflated again: the same binding comes back
        assertSame(binding, PopupExitBinding.bind(binding.root))
    }

    @Test
    fun commentRowFollowsItsComment() {
        val comment = Comments.Comment().apply { comment_name = "小明" }
        val row = DataBindingUtil.inflate<DetailsCommentItemBinding>(inflater, R.layout.details_comment_item, null, false)
        row.bean = comment
        row.executePendingBindings()
        // A new comment starts un-liked, so tvFavorite starts unselected.
        assertFalse(row.tvFavorite.isSelected)

        // the row observes its comment: liking it marks the row at the next rebind
        comment.favoriteAction()
        row.executePendingBindings()
        assertTrue(row.tvFavorite.isSelected)
    }
}
