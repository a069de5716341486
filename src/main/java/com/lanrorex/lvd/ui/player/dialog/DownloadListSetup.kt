/*
 * Configures the download popup's episode list: UrlBean rows use series_item,
 * SeriesItemBindHandler sets their highlight, and taps on fr_back go to DownloadSeriesClick.
 */
package com.lanrorex.lvd.ui.player.dialog

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean
import com.lanrorex.lvd.databinding.PopupDownloadBinding
import com.yslkjgs.azmzwtds.R

fun DownloadListSetup(
    popup: DownLoadPopup,
    binding: PopupDownloadBinding
): BindingAdapter.(RecyclerView) -> Unit = {
    addType<PlayBean.SourceBean.UrlBean>(R.layout.series_item)
    onBind(SeriesItemBindHandler(popup))
    onClick(R.id.fr_back, block = DownloadSeriesClick(binding, popup))
}
