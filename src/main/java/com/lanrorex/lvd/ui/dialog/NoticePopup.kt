/*
 * Shows a centered notice popup that renders artContent in a MathView built in code and placed
 * into the frWeb container. Both the notice text and the close icon dismiss it, and onDismiss
 * detaches and destroys the view.
 */
package com.lanrorex.lvd.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welvivio.core.weight.html.MathView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lanrorex.lvd.databinding.PopupNoticeBinding
import com.yslkjgs.azmzwtds.R
import app.click.ClickBinder

@SuppressLint("ViewConstructor")
class NoticePopup(context: Context, private val artContent: String = "") :
    CenterPopupView(context) {

    /**
     * The view is held only while the popup is shown, and onDismiss sets it back to null.
     */
    private var mathView: MathView? = null

    override fun getPopupWidth(): Int {
        // 76% of the app width. For example, 1080 gives 820.
        return (XPopupUtils.getAppWidth(context) * 0.76).toInt();
    }

    override fun onCreate() {
        super.onCreate()
        PopupNoticeBinding.bind(popupImplView).run {
            mathView = MathView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            frWeb.addView(mathView)
            mathView?.setDisplayText(artContent)
            ClickBinder.onClick(View.OnClickListener { dismiss() }, tvNotice)
            ClickBinder.onClick(View.OnClickListener { dismiss() }, ivClose)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (mathView != null) {
            // The view is removed from its parent before destroy, since a WebView must be detached
            // before it is destroyed. Loading is stopped, scripts are disabled, and history and
            // child views are cleared first. The listener is then cleared and the field nulled.
            val parent: ViewGroup = mathView!!.parent as ViewGroup
            parent.removeView(mathView)
            mathView!!.stopLoading()
            mathView!!.settings.javaScriptEnabled = false
            mathView!!.clearHistory()
            mathView!!.removeAllViews()
            mathView!!.destroy()
            mathView!!.listener = null
            mathView = null
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_notice
    }
}
