package com.dalrivio.veflow.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The menu rows: a horizontal scroll view (plain form, without the rebound).
 */
class ReboundHorScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs)
