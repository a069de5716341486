// Stand-in for the XPopup library (com.lxj.xpopup): the base of every popup. The view the subclass
// names in getImplLayoutId() is inflated into a full-screen Dialog window, placed by the subclass
// (centre or bottom) over a shadow, and the popupInfo options apply: back and outside touches
// dismiss, the sizes, keyboard handling, and rebuilding on the next show when destroyed on dismiss.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import com.lxj.xpopup.util.KeyboardUtils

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

    protected open fun getPopupWidth(): Int = popupInfo.popupWidth

    protected open fun getPopupHeight(): Int = popupInfo.popupHeight

    protected open fun getMaxWidth(): Int = popupInfo.maxWidth

    protected open fun getMaxHeight(): Int = popupInfo.maxHeight

    /** Called once after the content is inflated (again after a destroy on dismiss). */
    protected open fun onCreate() {}

    /** Called each time the popup has been shown. */
    protected open fun onShow() {}

    /** Called before the window closes. */
    protected open fun beforeDismiss() {}

    /** Called after the window has closed. */
    protected open fun onDismiss() {}

    fun show(): BasePopupView {
        if (isShow) return this
        (dialog ?: create()).show()
        post {
            if (isShow) {
                if (popupInfo.autoOpenSoftInput) firstEditText(popupImplView)?.let(KeyboardUtils::showSoftInput)
                onShow()
            }
        }
        return this
    }

    fun dismiss() {
        val d = dialog ?: return
        if (!d.isShowing) return
        beforeDismiss()
        d.dismiss()
        if (popupInfo.isDestroyOnDismiss) dialog = null
        onDismiss()
    }

    private fun create(): Dialog {
        implContainer.removeAllViews()
        removeAllViews()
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
        setBackgroundColor(if (popupInfo.hasShadowBg) 0x7F000000 else Color.TRANSPARENT)
        val d = object : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                if (popupInfo.isDismissOnBackPressed) this@BasePopupView.dismiss()
            }
        }
        (parent as? ViewGroup)?.removeView(this)
        d.setContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        d.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setSoftInputMode(if (popupInfo.isMoveUpToKeyboard) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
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

    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }
}
