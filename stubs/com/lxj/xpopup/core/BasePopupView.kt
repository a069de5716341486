// Stand-in for the XPopup library (com.lxj.xpopup): the base of every popup. The view the subclass
// names in getImplLayoutId() is inflated into a full-screen Dialog window, placed by the subclass
// (centre or bottom) over a shadow, at the sizes the subclass gives; the window resizes for the
// keyboard, and the popupInfo options say whether back and outside touches dismiss.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {

    var popupInfo = PopupInfo()

    /** The view inflated from getImplLayoutId(); set before onCreate(). */
    lateinit var popupImplView: View
        private set

    private var dialog: Dialog? = null

    /** Holds popupImplView; clickable so that touches on it are not taken for outside touches. */
    private val implContainer = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(atMost(widthMeasureSpec, getMaxWidth()), atMost(heightMeasureSpec, getMaxHeight()))
        }
    }.apply { isClickable = true }

    /** The activity the popup was created with. */
    val activity: Activity
        get() {
            var c: Context = context
            while (c !is Activity) c = (c as ContextWrapper).baseContext
            return c
        }

    val isShow: Boolean get() = dialog?.isShowing == true

    val isDismiss: Boolean get() = !isShow

    protected open fun getImplLayoutId(): Int = 0

    /** Where the content sits in the window: centre for CenterPopupView, bottom for BottomPopupView. */
    internal open val popupGravity = Gravity.CENTER

    /** Sizes in pixels; 0 leaves the layout's own. */
    protected open fun getPopupWidth(): Int = 0

    protected open fun getPopupHeight(): Int = 0

    protected open fun getMaxWidth(): Int = 0

    protected open fun getMaxHeight(): Int = 0

    /** Called once, after the content is inflated. */
    protected open fun onCreate() {}

    /** Called each time the popup has been shown. */
    protected open fun onShow() {}

    /** Called after the window has closed. */
    protected open fun onDismiss() {}

    fun show(): BasePopupView {
        if (isShow) return this
        (dialog ?: create()).show()
        post { if (isShow) onShow() }
        return this
    }

    fun dismiss() {
        val d = dialog ?: return
        if (!d.isShowing) return
        d.dismiss()
        onDismiss()
    }

    private fun create(): Dialog {
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), implContainer, false)
        popupImplView.layoutParams.apply {
            if (getPopupWidth() > 0) width = getPopupWidth()
            if (getPopupHeight() > 0) height = getPopupHeight()
        }
        implContainer.addView(popupImplView)
        // A content that fills its parent fills the window up to the max size; bottom popups span the width.
        val lp = popupImplView.layoutParams
        val fill = { size: Int -> if (size == LayoutParams.MATCH_PARENT) size else LayoutParams.WRAP_CONTENT }
        addView(implContainer, LayoutParams(if (popupGravity == Gravity.BOTTOM) LayoutParams.MATCH_PARENT else fill(lp.width),
            fill(lp.height), popupGravity))
        setBackgroundColor(0x7F000000)
        val d = object : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                if (popupInfo.isDismissOnBackPressed) this@BasePopupView.dismiss()
            }
        }
        d.setContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        d.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        dialog = d
        onCreate()
        return d
    }

    /** Touches that reach this view fell outside the content. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) dismiss()
        return true
    }

    private fun atMost(spec: Int, max: Int): Int =
        if (max > 0 && MeasureSpec.getSize(spec) > max) MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec)) else spec
}
