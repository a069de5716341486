/*
 * Checks the player's comments tab against the test backend: paging, posting, replying, liking,
 * reporting, and what happens when logged out. Each test first calls comments(), which opens
 * PlayerActivity on a video, switches to the comments tab and waits for the first page. The
 * helpers then work on that fragment's adapter models, pass through the reply popup found as the
 * latest dialog, or log in first through LoginActivity. Posts are checked in the list, and
 * serverComments() reads the backend with the same form request.
 */
package com.lanrorex.lvd.ui.player

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.download.AppState
import backend.SettledTest
import backend.TestBackend
import backend.clickLater
import backend.waitFor
import com.drake.brv.utils.bindingAdapter
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.databinding.ReplyCommentDialogBinding
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.player.fragment.CommentFragment
import com.yslkjgs.azmzwtds.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommentFragmentTest : SettledTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * Set by comments() and read afterwards by tests that check the tab title or the next started
     * activity, so comments() must run before those reads.
     */
    private lateinit var activity: PlayerActivity

    /** Opens the player on [vodId] and its comments tab; returns the tab's fragment once its first page is in. */
    private fun comments(vodId: Int): CommentFragment {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PlayerActivity::class.java).putExtra("vodId", vodId)
        activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // Page 1 of the view pager is the comments tab, so the CommentFragment is searched for
        // only after this switch.
        activity.mBinding.vpPlayer.currentItem = 1
        lateinit var fragment: CommentFragment
        waitFor {
            // Returning false keeps waitFor polling until the fragment is attached. The lateinit
            // var is reassigned on each poll, and the last value found is the one returned.
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().firstOrNull() ?: return@waitFor false
            fragment.view != null && rows(fragment).isNotEmpty()
        }
        return fragment
    }

    /**
     * Before the first page binds, models can be null, so orEmpty() gives an empty list.
     * filterIsInstance drops any model that is not a Comments.Comment, such as a header row, so
     * sizes and first() count only comments.
     */
    private fun rows(fragment: CommentFragment): List<Comments.Comment> =
        fragment.mBinding.recyclerCommon.bindingAdapter.models.orEmpty().filterIsInstance<Comments.Comment>()

    /** The row view of the comment whose text is [content]. */
    private fun row(fragment: CommentFragment, content: String): View {
        val recycler = fragment.mBinding.recyclerCommon
        // The index is taken over all models, not only comments, so it matches the adapter
        // position used below. If no comment has the text, it is -1 and the !! on the view holder
        // fails.
        val position = recycler.bindingAdapter.models!!.indexOfFirst { (it as? Comments.Comment)?.comment_content == content }
        recycler.scrollToPosition(position)
        // Lets the scroll lay out the target row, since findViewHolderForAdapterPosition finds
        // only attached rows.
        ShadowLooper.idleMainLooper()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Logs in through the login screen. */
    private fun login(account: String, password: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.editAccount.setText(account)
        login.mBinding.editPwd.setText(password)
        login.mBinding.tvLogin.clickLater()
        // Login is done only once AppState reports this account, so later steps see a logged-in
        // user.
        waitFor { AppState.currentUser().account == account }
    }

    /** Posts [text] through the comments tab's reply bar and waits until it heads the list. */
    private fun post(fragment: CommentFragment, text: String) {
        fragment.mBinding.llReply.clickLater()
        val popup = replyPopup()
        popup.editComment.setText(text)
        popup.tvSend.performClick()
        // The list is newest first, so the post is in once its text heads the comments.
        waitFor { rows(fragment).first().comment_content == text }
    }

    /** The reply popup last shown: its binding. */
    private fun replyPopup(): ReplyCommentDialogBinding {
        // Finds the popup's data binding from its edit_comment view. The !! fails if the latest
        // dialog is not a reply popup.
        return DataBindingUtil.findBinding(ShadowDialog.getLatestDialog().findViewById(R.id.edit_comment))!!
    }

    /** The stand-in's comments of [vodId] (first page), fetched as the app does. */
    private fun serverComments(vodId: Int): String {
        // Sends the same form fields as the app's comment list request, synchronously on a fresh
        // OkHttpClient. It returns the raw body so a test can search it for posted text.
        val body = FormBody.Builder().add("new", "1").add("id", "$vodId").add("types", "1").build()
        val request = Request.Builder().url(TestBackend.start().baseUrl + "/shark/api.php?action=usergetpllistv2").post(body).build()
        return OkHttpClient().newCall(request).execute().body!!.string()
    }

    @Test
    fun theCommentsTabListsTheVideosCommentsNewestFirstAndPages() {
        val fragment = comments(12)
        // Video 12 has 11 comments. The first page shows 10 of them, newest first, while the tab
        // title already counts all 11.
        assertEquals("二刷了。", rows(fragment).first().comment_content)
        assertEquals(10, rows(fragment).size)
        assertEquals("评论 11", activity.mBinding.tabPlayer.getTabAt(1)!!.text)
        // Scrolling to the last of the 10 rows makes the list load its next page, which brings in
        // the 11th and oldest comment.
        fragment.mBinding.recyclerCommon.scrollToPosition(9)
        waitFor { rows(fragment).size == 11 }
        assertEquals("开篇就很抓人。", rows(fragment).last().comment_content)
    }

    @Test
    fun aPostedCommentShowsAtOnceAndTheStandInHasIt() {
        login("demo", "demo123")
        val fragment = comments(1)
        post(fragment, "看完第一集了")
        assertEquals("演示用户", rows(fragment).first().comment_name)
        assertTrue(serverComments(1).contains("看完第一集了"))
    }

    @Test
    fun likeAndReportReachTheStandIn() {
        val fragment = comments(2)
        val server = TestBackend.start().users
        // Reads the like and report counts for comment 4, the row tapped below, before the taps.
        // The check after them is then relative to whatever earlier tests left.
        val (likes, reports) = server.counts(4)
        val row = row(fragment, "悬念一直吊着。")
        row.findViewById<View>(R.id.tvFavorite).performClick()
        row.findViewById<View>(R.id.tvAnnoying).performClick()
        // single() also asserts that video 2's first page holds exactly one comment. It throws if
        // there are none or more.
        waitFor { rows(fragment).single().favorite && rows(fragment).single().annoying }
        assertEquals(likes + 1 to reports + 1, server.counts(4))
    }

    @Test
    fun aReplyAppearsInTheThreadPopup() {
        login("demo", "demo123")
        val fragment = comments(1)
        // The row's input icon opens the reply popup for that comment, which is comment_id 1.
        row(fragment, "画面很美，节奏稍慢。").findViewById<View>(R.id.ivInput).performClick()
        val popup = replyPopup()
        popup.editComment.setText("同意楼上")
        popup.tvSend.performClick()
        // The reply shows up as the first child in comment 1's comment_child_list.
        waitFor { rows(fragment).first { it.comment_id == 1 }.comment_child_list.firstOrNull()?.comment_content == "同意楼上" }

        // Tapping the child text opens the thread popup. Its list must hold the earlier reply
        // followed by the new one.
        row(fragment, "画面很美，节奏稍慢。").findViewById<View>(R.id.tv_child_content).clickLater()
        val thread = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_choice)
        val replies = { thread.bindingAdapter.models.orEmpty().map { (it as Comments.Comment).comment_content } }
        waitFor { replies() == listOf("后面几集就快了。", "同意楼上") }
    }

    @Test
    fun writingWhileLoggedOutOpensLogin() {
        val fragment = comments(1)
        fragment.mBinding.llReply.clickLater()
        // Writing without a login starts LoginActivity instead of opening the popup, so the next
        // started intent names that class.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun anEmptyCommentCannotBeSent() {
        login("demo", "demo123")
        val fragment = comments(1)
        fragment.mBinding.llReply.clickLater()
        val popup = replyPopup()
        popup.editComment.setText("   ")
        // Text made only of spaces counts as zero characters, so the send button stays disabled.
        assertFalse(popup.tvSend.isEnabled)
        assertEquals(0, popup.count)
    }

    @Test
    fun aReplyAfterRefreshingTheThreadListsEachReplyOnce() {
        login("demo", "demo123")
        val fragment = comments(2)
        row(fragment, "悬念一直吊着。").findViewById<View>(R.id.tv_child_content).clickLater()
        val dialog = ShadowDialog.getLatestDialog()
        val thread = dialog.findViewById<RecyclerView>(R.id.recycler_choice)
        val page = dialog.findViewById<com.drake.brv.PageRefreshLayout>(R.id.page_child)
        val replies = { thread.bindingAdapter.models.orEmpty().map { (it as Comments.Comment).comment_content } }
        fun reply(text: String) {
            dialog.findViewById<View>(R.id.tv_reply).clickLater()
            val popup = replyPopup()
            popup.editComment.setText(text)
            popup.tvSend.performClick()
            waitFor { replies().firstOrNull() == text }
        }
        // Waits until the thread's first load is over, so the replies are made against a loaded
        // list.
        waitFor { page.state.status != com.drake.statelayout.StateLayout.Status.LOADING }
        reply("甲")
        // A refresh reloads the thread between the two replies. The final list must then hold each
        // reply once, the newest first, with no second copy of the first reply.
        page.refresh()
        waitFor { !page.isRefreshing }
        reply("乙")
        assertEquals(listOf("乙", "甲"), replies())
    }

    @Test
    fun theNoticeRowShowsOneNoticeAfterAPost() {
        // PlayerSettings.comment is shared by every test in the process, so the finally block puts
        // it back to empty.
        app.player.PlayerSettings.comment = "公告"
        try {
            login("demo", "demo123")
            val fragment = comments(1)
            post(fragment, "看完第二集了")
            ShadowLooper.idleMainLooper()
            // Position 0 is the notice row. After a post has refreshed the list, it must hold
            // exactly one child view, not one per load.
            val title = fragment.mBinding.recyclerCommon.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup
            assertEquals(1, title.childCount)
        } finally {
            app.player.PlayerSettings.comment = ""
        }
    }

    @Test
    fun aCommentAfterRefreshingListsEachCommentOnce() {
        login("demo", "demo123")
        val fragment = comments(1)
        // After a manual refresh, a post must be added once in front of the comments already
        // shown, with none of them repeated.
        fragment.mBinding.pageComment.refresh()
        waitFor { !fragment.mBinding.pageComment.isRefreshing }
        val shown = rows(fragment).map { it.comment_content }
        post(fragment, "刷新后再评")
        assertEquals(listOf("刷新后再评") + shown, rows(fragment).map { it.comment_content })
    }
}
