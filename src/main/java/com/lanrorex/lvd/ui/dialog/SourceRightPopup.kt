/*
 * Follows the same flow as SourcePopup inside a drawer. It marks the source whose name matches
 * sourceName, lists the sources vertically with video_source_right_item, and sends taps to
 * SourceRightClickHandler.
 */
package com.lanrorex.lvd.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView
import com.welvivio.video.bean.PlayBean
import com.yslkjgs.azmzwtds.R

/** [SourcePopup] for the full-screen player, along the right edge. */
class SourceRightPopup(
    context: Context,
    private val sourceList: List<PlayBean.SourceBean>,
    private val sourceName: String,
    val callback: (Int, Int) -> Unit
) : DrawerPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_right_source

    override fun onCreate() {
        super.onCreate()
        // This changes the SourceBean objects passed in, so the marks stay on the caller's list
        // after the drawer closes.
        sourceList.forEach { it.checkSource = it.sourceName == sourceName }
        popupImplView.findViewById<RecyclerView>(R.id.rv_source).linear().setup {
            addType<PlayBean.SourceBean>(R.layout.video_source_right_item)
            onClick(R.id.ll_source, SourceRightClickHandler(this@SourceRightPopup))
        }.models = sourceList
    }
}
