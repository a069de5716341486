/*
 * Bind hook for series items that marks an item selected only when its position matches the
 * source's seriesPos.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean
import com.lanrorex.lvd.databinding.PlaySeriesItemBinding

internal class SeriesItemBinder(private val bean: PlayBean.SourceBean) :
    Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder) {
        p1.getBinding<PlaySeriesItemBinding>().run {
            // For example, seriesPos 2 selects the third item and deselects all the others.
            tvSeries.isSelected = this@SeriesItemBinder.bean.seriesPos == p1.modelPosition
        }
    }

}
