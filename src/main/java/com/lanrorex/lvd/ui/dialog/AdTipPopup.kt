package com.lanrorex.lvd.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.yslkjgs.azmzwtds.R

/** Asks before a reward ad with [tip] (what the ad unlocks): "观看" closes and runs [onWatch], "取消" only closes. */
class AdTipPopup(context: Context, private val tip: String, private val onWatch: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_ad_tip

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.tv_tip).text = tip
        popupImplView.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        popupImplView.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            onWatch()
        }
    }
}
