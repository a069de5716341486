// Stand-in for the TitleBar library (com.hjq.bar): a bar with a left view, a centred title and a right
// view (the app's layouts set none of the library's attributes; code sets the title text), reporting their clicks.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), View.OnClickListener {

    val leftView = TextView(context)
    val titleView = TextView(context)
    val rightView = TextView(context)
    private var listener: OnTitleBarListener? = null

    init {
        val padding = (12 * resources.displayMetrics.density).toInt()
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        listOf(leftView to Gravity.START, titleView to Gravity.CENTER_HORIZONTAL, rightView to Gravity.END)
            .forEach { (view, gravity) ->
                view.gravity = Gravity.CENTER
                view.setPadding(padding, 0, padding, 0)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                view.setOnClickListener(this)
                addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity))
            }
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener?): TitleBar {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        when (v) {
            leftView -> listener?.onLeftClick()
            titleView -> listener?.onTitleClick()
            rightView -> listener?.onRightClick()
        }
    }
}
