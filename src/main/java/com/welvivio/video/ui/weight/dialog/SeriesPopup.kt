package com.welvivio.video.ui.weight.dialog

import android.content.Context
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView
import com.welvivio.video.R
import com.welvivio.video.bean.PlayBean
import com.welvivio.video.databinding.DialogSeriesFragmentBinding
import com.welvivio.video.databinding.VideoSeriesItemBinding

/** The episodes of the playing source for the full-screen player; a pick calls [onSeries] with its name and closes. */
class SeriesPopup(
    context: Context,
    private val sourceBean: PlayBean.SourceBean,
    private val onSeries: (String) -> Unit
) : DrawerPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_series_fragment

    override fun onCreate() {
        super.onCreate()
        DialogSeriesFragmentBinding.bind(popupImplView).seriesRecycler.grid(4).setup {
            addType<PlayBean.SourceBean.UrlBean>(R.layout.video_series_item)
            onBind {
                getBinding<VideoSeriesItemBinding>().tvSeries.isSelected = modelPosition == sourceBean.seriesPos
            }
            onClick(R.id.fr_series) {
                onSeries(getModel<PlayBean.SourceBean.UrlBean>().seriesName)
                dismiss()
            }
        }.models = sourceBean.seriesUrls
    }
}
