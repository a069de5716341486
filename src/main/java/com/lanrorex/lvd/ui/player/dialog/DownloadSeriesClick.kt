/*
 * Handles an episode tap in two modes: in download mode the row's download icon picks between
 * deleting the download, reporting it finished, or queueing it; otherwise it switches playback to
 * the tapped episode unless it is already playing.
 */
package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean
import com.lanrorex.lvd.databinding.PopupDownloadBinding
import com.yslkjgs.azmzwtds.R
import toast.ToastUtils

fun DownloadSeriesClick(
    binding: PopupDownloadBinding,
    popup: DownLoadPopup
): (BindingAdapter.BindingViewHolder, Int) -> Unit = { holder, _ ->
    val playBean = holder.getModel<PlayBean.SourceBean.UrlBean>()
    if (popup.isDown) {
        when (playBean.downImgId) {
            R.mipmap.down -> popup.downViewModel.delDownLoadBean(
                popup.seriesViewModel,
                playBean.seriesName
            )
            R.mipmap.down_finish -> ToastUtils.show("该视频下载已完成")
            else -> popup.addDownList(playBean.seriesName)
        }
    } else {
        val seriesViewModel = popup.seriesViewModel
        if (seriesViewModel.mPlayBean.seriesName == playBean.seriesName) {
            ToastUtils.show("正在播放当前集，请切换其他剧集~")
        } else {
            seriesViewModel.selSeriesData(
                seriesViewModel.mPlayBean,
                seriesViewModel.mPlayBean.sourceName,
                playBean.seriesName
            )
            binding.notifyChange()
        }
        // Runs in both the same-episode and switch cases, so outside download mode the popup
        // always closes.
        popup.dismiss()
    }
}
