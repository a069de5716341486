/*
 * A bottom popup that shows the sources in a horizontal list. onCreate first sets checkSource on
 * every source from a name comparison, then binds the list. Taps on a source go to
 * SourcePopupClickHandler, which receives the popup and so can reach callback.
 */
package com.lanrorex.lvd.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import com.welvivio.video.bean.PlayBean
import com.yslkjgs.azmzwtds.R

/**
 * The video's sources (the playing one marked); picking another calls [callback] with its index
 * and closes.
 */
class SourcePopup(
    context: Context,
    private val sourceList: List<PlayBean.SourceBean>,
    private val sourceName: String,
    val callback: (Int, Int) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_source

    override fun onCreate() {
        super.onCreate()
        // Every flag is reset on each create, so an earlier mark is cleared; if two sources share
        // the playing name, both are marked.
        sourceList.forEach { it.checkSource = it.sourceName == sourceName }
        popupImplView.findViewById<RecyclerView>(R.id.rv_source).linear(RecyclerView.HORIZONTAL).setup {
            addType<PlayBean.SourceBean>(R.layout.video_source_item)
            onClick(R.id.ll_source, SourcePopupClickHandler(this@SourcePopup))
        }.models = sourceList
    }
}
