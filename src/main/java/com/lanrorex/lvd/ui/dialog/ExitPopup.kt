/*
 * Shows a centered popup asking whether to leave the app, with a native feed ad underneath. Exit
 * stops the download service, reports the process kill to the analytics agent, then exits through
 * ActivityStack. Cancel only dismisses the popup.
 */
package com.lanrorex.lvd.ui.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.lxj.xpopup.core.CenterPopupView
import com.lanrorex.lvd.databinding.PopupExitBinding
import com.yslkjgs.azmzwtds.R
import com.umeng.analytics.MobclickAgent
import app.ads.AdConfig
import app.ads.AdController
import app.activity.ActivityStack
import app.click.ClickBinder
import app.download.DownLoadUtil

class ExitPopup(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        PopupExitBinding.bind(popupImplView).run {
            name = context.resources.getString(R.string.app_name)
            ClickBinder.onClick(View.OnClickListener {
                DownLoadUtil.closeService()
                MobclickAgent.onKillProcess(activity)
                ActivityStack.appExit(activity)
            }, tvExit)
            ClickBinder.onClick(View.OnClickListener { dismiss() }, tvCancel)
            loadFeed(frContainer)
        }
    }

    override fun getImplLayoutId(): Int {
        return com.yslkjgs.azmzwtds.R.layout.popup_exit
    }

    private var adController: AdController? = null

    private fun loadFeed(frContainer: FrameLayout) {
        // The controller is created on the first load and reused afterwards, so repeated onCreate
        // calls share one AdController.
        if (adController == null) {
            adController = AdController(activity)
        }
        adController?.showFeed(AdConfig.nativeId, frContainer)
    }
}
