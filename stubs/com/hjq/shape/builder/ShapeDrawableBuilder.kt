// Stand-in for the ShapeView library (com.hjq.shape): builds the background of a Shape* view from
// the shape_* attributes (see stubs/res/values/hjq_shape_attrs.xml) or from code: rectangle or oval,
// corner radius, solid colour (with a selected-state colour) or a left-to-right gradient, stroke.
package com.hjq.shape.builder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.hjq.shape.R

class ShapeDrawableBuilder(private val view: View, attrs: AttributeSet?) {
    private var shapeType = GradientDrawable.RECTANGLE
    private var radius = 0f
    private var solidColor = Color.TRANSPARENT
    private var solidSelectedColor: Int? = null
    private var solidGradientColors: IntArray? = null
    private var strokeColor = Color.TRANSPARENT
    private var strokeSelectedColor: Int? = null
    private var strokeWidth = 0

    init {
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        shapeType = a.getInt(R.styleable.ShapeView_shape_type, shapeType)
        radius = a.getDimension(R.styleable.ShapeView_shape_radius, radius)
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, solidColor)
        solidSelectedColor = a.colorOrNull(R.styleable.ShapeView_shape_solidSelectedColor)
        val start = a.colorOrNull(R.styleable.ShapeView_shape_startColor)
        val end = a.colorOrNull(R.styleable.ShapeView_shape_endColor)
        if (start != null && end != null) solidGradientColors = intArrayOf(start, end)
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, strokeColor)
        strokeSelectedColor = a.colorOrNull(R.styleable.ShapeView_shape_strokeSelectedColor)
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, strokeWidth)
        val used = (0 until a.indexCount).any { a.getIndex(it) != R.styleable.ShapeView_shape_textColor &&
            a.getIndex(it) != R.styleable.ShapeView_shape_textSelectedColor }
        a.recycle()
        if (used) intoBackground()
    }

    fun setSolidColor(color: Int) = apply { solidColor = color }
    /** Gradient colours drawn instead of the solid colour; null goes back to the solid colour. */
    fun setSolidGradientColors(colors: IntArray?) = apply { solidGradientColors = colors }
    fun setStrokeColor(color: Int) = apply { strokeColor = color }

    fun buildBackgroundDrawable() = GradientDrawable().apply {
        shape = shapeType
        cornerRadius = radius
        val gradient = solidGradientColors
        if (gradient != null) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = gradient
        } else {
            color = selectable(solidColor, solidSelectedColor)
        }
        if (strokeWidth > 0) setStroke(strokeWidth, selectable(strokeColor, strokeSelectedColor))
    }

    /** Puts the built shape on the view as its background. */
    fun intoBackground() {
        view.background = buildBackgroundDrawable()
    }
}

internal fun android.content.res.TypedArray.colorOrNull(index: Int): Int? =
    if (hasValue(index)) getColor(index, 0) else null

internal fun selectable(normal: Int, selected: Int?): ColorStateList =
    if (selected == null) ColorStateList.valueOf(normal)
    else ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(selected, normal))
