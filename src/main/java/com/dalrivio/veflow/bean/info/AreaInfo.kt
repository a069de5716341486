package com.dalrivio.veflow.bean.info

import android.graphics.RectF

/**
 * One text area of a caption: its place inside the caption (fractions) and its angle.
 */
class AreaInfo(val rectF: RectF, val angle: Float)
