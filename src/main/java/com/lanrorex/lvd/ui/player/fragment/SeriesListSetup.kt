/*
 * Configures a series list adapter with one item type, a bind hook that highlights the source's
 * selected series, and a click on fr_series that switches series.
 */
package com.lanrorex.lvd.ui.player.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean
import com.welvivio.video.bean.PlayBean.SourceBean.UrlBean
import com.yslkjgs.azmzwtds.R

/**
 * series setup
 */
internal class SeriesListSetup(
    private val bean: PlayBean.SourceBean,
    private val fragment: PlayerFragment
) :
    Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(p1: BindingAdapter, p2: RecyclerView) {
        // Every UrlBean model is shown with play_series_item.
        p1.addType<UrlBean>(R.layout.play_series_item)
        p1.onBind(SeriesItemBinder(bean))
        p1.onClick(R.id.fr_series, SeriesItemClickListener(fragment))
    }

}
