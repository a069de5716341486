/*
 * Shows one video's name as the title and its contentText as the body in a bottom popup, both set
 * once when the popup is created.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.content.Context
import android.widget.TextView
import com.lanrorex.lvd.bean.DetailsBean
import com.lxj.xpopup.core.BottomPopupView
import com.yslkjgs.azmzwtds.R

/** The video's title and introduction (its HTML shown as text). */
class IntroductionPopup(context: Context, private val detail: DetailsBean.Detail) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.introduction_dialog

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.tv_title).text = detail.vod_name
        popupImplView.findViewById<TextView>(R.id.tv_content).text = detail.contentText
    }
}
