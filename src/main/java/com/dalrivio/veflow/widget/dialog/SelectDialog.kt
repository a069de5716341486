/*
 * Built only through Builder, which collects the options, cancel flags and listener. create() then
 * makes one text row per option in a vertical layout and shows the window full width at the bottom
 * of the screen with a bottom animation style. A tap on a row dismisses the dialog and passes that
 * row's index to the listener. Each create call builds a new dialog from the builder's current
 * settings.
 */
package com.dalrivio.veflow.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R

/**
 * A bottom list of options, each an icon and a text; a tap reports its index and closes.
 */
class SelectDialog private constructor(context: Context, theme: Int) : Dialog(context, theme) {

    /**
     * The drawable is optional, and a row without one shows text only.
     */
    class SelectOption(val text: String, val drawable: Drawable?)

    interface OnClickSelectListener {
        fun onSelect(index: Int)
    }

    class Builder(private val mContext: Context) {
        /**
         * With the default empty list, create gives a dialog with no rows.
         */
        private var mOptions: List<SelectOption> = emptyList()
        private var mCancelable = true
        private var mCanceledOnTouchOutside = true
        private var mListener: OnClickSelectListener? = null

        fun setOption(options: List<SelectOption>): Builder {
            mOptions = options
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            mCancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceled: Boolean): Builder {
            mCanceledOnTouchOutside = canceled
            return this
        }

        fun setListener(listener: OnClickSelectListener): Builder {
            mListener = listener
            return this
        }

        fun create(): SelectDialog {
            val dialog = SelectDialog(mContext, R.style.flow_dialog_style)
            // The same 16 dp serves as padding around each row and as the gap between icon and
            // text.
            val padding = CommonUtils.dip2px(16f)
            val layout = LinearLayout(mContext).apply { orientation = LinearLayout.VERTICAL }
            mOptions.forEachIndexed { index, option ->
                layout.addView(TextView(mContext).apply {
                    text = option.text
                    gravity = Gravity.CENTER_VERTICAL
                    compoundDrawablePadding = padding
                    setPadding(padding, padding, padding, padding)
                    // setCompoundDrawables uses the bounds already set on the drawable, so they
                    // are fixed here to a 24 dp square. The Drawable object itself is changed,
                    // including any place it is shared.
                    option.drawable?.let { it.setBounds(0, 0, CommonUtils.dip2px(24f), CommonUtils.dip2px(24f)) }
                    setCompoundDrawables(option.drawable, null, null, null)
                    setOnClickListener {
                        // The dialog is dismissed before the listener runs. The index is the
                        // option's position in the list given to setOption.
                        dialog.dismiss()
                        mListener?.onSelect(index)
                    }
                })
            }
            dialog.setContentView(layout)
            // If the dialog has no window, the size, gravity and animation settings are skipped.
            dialog.window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.flow_dialog_anim_bottom)
            }
            // These flags are applied last and decide whether back and outside taps close the
            // dialog without a choice.
            dialog.setCancelable(mCancelable)
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
            return dialog
        }
    }
}
