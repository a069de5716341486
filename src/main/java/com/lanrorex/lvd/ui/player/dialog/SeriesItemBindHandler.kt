/*
 * Highlights an episode row when its series name matches the popup's downPlayBean, recomputed on
 * every bind as rows are reused.
 */
package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean
import com.lanrorex.lvd.databinding.SeriesItemBinding

fun SeriesItemBindHandler(popup: DownLoadPopup): BindingAdapter.BindingViewHolder.() -> Unit = {
    val binding = getBinding<SeriesItemBinding>()
    val playBean = getModel<PlayBean.SourceBean.UrlBean>()
    binding.tvSeries.isSelected = popup.downPlayBean.seriesName == playBean.seriesName
}
