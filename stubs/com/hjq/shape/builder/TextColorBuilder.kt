// Stand-in for the ShapeView library (com.hjq.shape): the text colour of a ShapeTextView, with a
// colour for the selected state (shape_textColor, shape_textSelectedColor, or from code).
package com.hjq.shape.builder

import android.util.AttributeSet
import android.widget.TextView
import com.hjq.shape.R

class TextColorBuilder(private val textView: TextView, attrs: AttributeSet?) {
    private var textColor = textView.currentTextColor
    private var textSelectedColor: Int? = null

    init {
        val a = textView.context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        val used = a.hasValue(R.styleable.ShapeView_shape_textColor) || a.hasValue(R.styleable.ShapeView_shape_textSelectedColor)
        textColor = a.getColor(R.styleable.ShapeView_shape_textColor, textColor)
        textSelectedColor = a.colorOrNull(R.styleable.ShapeView_shape_textSelectedColor)
        a.recycle()
        if (used) intoTextColor()
    }

    fun setTextColor(color: Int) = apply { textColor = color }
    fun setTextSelectedColor(color: Int?) = apply { textSelectedColor = color }

    /** Puts the colours on the view. */
    fun intoTextColor() {
        textView.setTextColor(selectable(textColor, textSelectedColor))
    }
}
