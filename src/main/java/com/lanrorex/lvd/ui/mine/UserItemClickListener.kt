/*
 * Routes taps on mine-grid tiles by matching the tile model's name exactly, and a name with no
 * match does nothing. Three tiles start screens with plain intents, share builds a text intent,
 * and messages shows a NoticePopup built from AppState.config.artContent.
 */
package com.lanrorex.lvd.ui.mine

import android.content.Intent
import app.download.AppState
import app.player.PlayerSettings
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.UserGirdBean
import com.lanrorex.lvd.ui.dialog.NoticePopup
import com.lanrorex.lvd.ui.mine.collect.VideoCollectActivity
import com.lanrorex.lvd.ui.mine.download.DownActivity
import com.lanrorex.lvd.ui.mine.feedback.FeedbackActivity
import com.lxj.xpopup.core.PopupInfo

/**
 * A tile of the mine grid, by its name: favourites, downloads, share (system share sheet), messages (the
 * server's notice) and requests (the feedback form).
 */
class UserItemClickListener(
    private val fragment: MineFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        // requireActivity throws if the fragment is no longer attached when the tap arrives.
        val context = fragment.requireActivity()
        when (holder.getModel<UserGirdBean>().name) {
            "我的收藏" -> fragment.startActivity(Intent(context, VideoCollectActivity::class.java))
            "我的下载" -> fragment.startActivity(Intent(context, DownActivity::class.java))
            "分享APP" -> {
                // The shared text is share_msg followed directly by share_url, with no separator
                // added.
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, PlayerSettings.share_msg + PlayerSettings.share_url)
                // createChooser shows the system picker each time instead of using a default app.
                fragment.startActivity(Intent.createChooser(send, "分享APP"))
            }
            "消息" -> {
                val popup = NoticePopup(context, AppState.config.artContent)
                // The popup is built directly rather than through the XPopup builder, so its
                // PopupInfo is set by hand before show.
                popup.popupInfo = PopupInfo()
                popup.show()
            }
            "留言求片" -> fragment.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }
}
