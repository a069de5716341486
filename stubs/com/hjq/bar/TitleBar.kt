// Stand-in for the TitleBar library (com.hjq.bar): a bar with a left view (text and/or icon), a
// centred title and a right view, set from the layout (app:title, app:titleColor, app:titleSize,
// app:leftTitle, app:leftIcon, app:rightTitle, app:rightIcon) and reporting their clicks.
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
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val padding = (12 * resources.displayMetrics.density).toInt()
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        listOf(leftView to Gravity.START, titleView to Gravity.CENTER_HORIZONTAL, rightView to Gravity.END)
            .forEach { (view, gravity) ->
                view.gravity = Gravity.CENTER
                view.setPadding(padding, 0, padding, 0)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.TitleBar_titleSize,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)))
                if (a.hasValue(R.styleable.TitleBar_titleColor)) view.setTextColor(a.getColor(R.styleable.TitleBar_titleColor, 0))
                view.setOnClickListener(this)
                addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity))
            }
        titleView.text = a.getText(R.styleable.TitleBar_title)
        leftView.text = a.getText(R.styleable.TitleBar_leftTitle)
        rightView.text = a.getText(R.styleable.TitleBar_rightTitle)
        leftView.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(R.styleable.TitleBar_leftIcon), null, null, null)
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, a.getDrawable(R.styleable.TitleBar_rightIcon), null)
        a.recycle()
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
