/*
 * Shows the comments for one video in a paging layout that starts in a loading state and loads on
 * refresh. Tapping the reply bar opens a reply popup for a logged-in user, or shows a toast and
 * the login screen otherwise. A posted comment is added to the front of the held Comments, the
 * list is rebuilt, and the Comments are posted to the activity-scoped PlayModel. Row binding and
 * clicks are handed to separate handler objects. An optional MathView follows the fragment's pause
 * and resume, and is torn down with the view.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.view.View
import android.view.ViewGroup
import app.click.ClickBinder
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.welvivio.core.base.BaseFragment
import com.welvivio.core.weight.html.MathView
import com.lxj.xpopup.XPopup
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.databinding.FragmentCommentBinding
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.player.PlayModel
import com.lanrorex.lvd.ui.player.dialog.CommentReplyPopup
import com.yslkjgs.azmzwtds.R
import app.player.PlayerSettings
import toast.ToastUtils
import app.download.AppState
import viewmodel.ViewModelHelper

class CommentFragment : BaseFragment<FragmentCommentBinding>(R.layout.fragment_comment) {

    /**
     * Defaults to 0 when the argument is absent, and is passed to the reply popup.
     */
    val vodId: Int by bundle(0)
    /**
     * Activity-scoped, so the detail and commentData are shared within the hosting activity. It is
     * resolved lazily on first access.
     */
    val playModel by lazy { ViewModelHelper.getActivityViewModel(this, PlayModel::class.java) }
    /**
     * Starts empty, and locally posted comments update its comment_list and comment_count.
     */
    var comments: Comments = Comments()
    /**
     * This class only ever assigns it null, so the pause, resume and teardown calls are skipped
     * while it is null.
     */
    var mathView: MathView? = null

    override fun initBind() {
        mBinding.run {
            ClickBinder.onClick(View.OnClickListener {
                val userInfo = AppState.currentUser()
                // An empty account is treated as not logged in.
                if (userInfo.account.isNotEmpty()){
                    XPopup.Builder(requireActivity()).asCustom(
                        CommentReplyPopup(requireActivity(),vodId,playModel.detail.vod_name){
                            // Prepend the posted comment locally and refresh the list
                            if (it.isNotEmpty()){
                                comments.apply {
                                    comment_list.add(0, Comments.Comment().apply {
                                        comment_name = userInfo.name
                                        comment_pic = userInfo.img
                                        comment_content = it
                                        // Stored in seconds: 12345678 ms becomes 12345.
                                        comment_time = System.currentTimeMillis() / 1000
                                    })
                                    // The count goes up by one to match the added row.
                                    comment_count++
                                    val list: ArrayList<Any> = arrayListOf()
                                    // The list is rebuilt with the comment header first when it
                                    // is set, followed by every comment, newest first.
                                    if (PlayerSettings.comment.isNotEmpty()){
                                        list.add(PlayerSettings.comment)
                                    }
                                    list.addAll(comment_list)
                                    recyclerCommon.models = list
                                    // postValue delivers on the main thread asynchronously, so
                                    // observers see the update after this callback returns.
                                    playModel.commentData.postValue(this)
                                }
                            }
                        }
                    ).show()
                }else{
                    // Shows a please-log-in toast, then opens the login screen.
                    ToastUtils.show("请先登录")
                    openActivity<LoginActivity>()
                }

            }, llReply)
            recyclerCommon.linear().divider {
                // Draws a 1 dp line in the lineColor resource.
                setDivider(1, true)
                setColorRes(R.color.lineColor)
            }.setup {
                addType<Comments.Comment>(R.layout.details_comment_item)
                // String models render the comment header and Comments.Comment models render each
                // comment row.
                addType<String>(R.layout.details_comment_title_item)

                // This one onBind handler receives rows of both registered types.
                onBind(CommentTitleBindAction(this@CommentFragment))
                onClick(R.id.tv_child_content, block = CommentClickAction(this@CommentFragment, this))
                onClick(R.id.tvFavorite, block = CommentFavoriteClickAction)
                onClick(R.id.tvAnnoying, block = CommentClickListener)
                onClick(R.id.ivInput, block = ReplyClickHandler(this@CommentFragment, this))
            }
        }
    }

    override fun initData() {
        mBinding.pageComment.onRefresh {
            // Failures thrown by the refresh block are handled by EmptyErrorHandler through catch.
            scope(CommentRefreshBlock(this, this@CommentFragment)).catch(EmptyErrorHandler)
        }.showLoading()
    }

    override fun onDestroyView() {
        // The parent is cast to ViewGroup without a check, so the MathView must still be attached
        // when this runs.
        scope {
            // The view is detached first, then stopped, stripped of JavaScript and destroyed; the
            // listener is cleared last.
            mathView?.run {
                (parent as ViewGroup).removeView(this)
                stopLoading()
                settings.javaScriptEnabled = false
                this.clearHistory()
                this.removeAllViews()
                this.destroy()
                this.listener = null
            }
            // Clearing the reference makes onPause and onResume skip the view from then on.
            mathView = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the MathView together with the fragment.
        mathView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the MathView when the fragment resumes.
        mathView?.onResume()
    }



}
