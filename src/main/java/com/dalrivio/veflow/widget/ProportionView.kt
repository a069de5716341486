/*
 * A text label bound to a Proportion that shows its name and switches the text colour and top icon
 * between the normal and checked forms, following the view's selected state.
 */
package com.dalrivio.veflow.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.Proportion

/**
 * One crop ratio in the ratio list: its name (and icon), marked when checked.
 */
class ProportionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var mProportion: Proportion? = null

    fun setProportion(proportion: Proportion) {
        mProportion = proportion
        text = proportion.name
        refresh()
    }

    fun setChecked(checked: Boolean) {
        isSelected = checked
        refresh()
    }

    private fun refresh() {
        // Until a proportion is set, this returns without a change, so setChecked called earlier
        // only records the selected state and setProportion applies it later.
        val proportion = mProportion ?: return
        setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.flow_main else R.color.text_color))
        val icon = if (isSelected) proportion.iconChecked else proportion.icon
        // The icon goes above the text, and 0 leaves the other three sides without a drawable.
        setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
    }
}
