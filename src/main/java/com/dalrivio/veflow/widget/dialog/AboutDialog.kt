/*
 * Builds a centered about dialog that shows the app version, with "(64Bit)" appended when
 * FlowUtils.is64Bit() is true, and a close button. Builder inflates the layout and fills in the
 * version text as soon as it is constructed. create() then wraps that same view in a dialog, sizes
 * its window and makes it cancelable. The dialog's own init hooks the close view up to dismiss.
 */
package com.dalrivio.veflow.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.utils.FlowUtils

/**
 * close must be a view inside the layout that create() later sets as the content; its click
 * listener is attached at construction time, before setContentView runs.
 */
class AboutDialog private constructor(context: Context, theme: Int, var close: View) : Dialog(context, theme) {
    class Builder(private val mContext: Context) {
        private val mView: View = LayoutInflater.from(mContext).inflate(R.layout.flow_dialog_about, null)

        init {
            val version = FlowUtils.getVersion(mContext)
            mView.findViewById<TextView>(R.id.tvVersion).text = version + if (FlowUtils.is64Bit()) "(64Bit)" else ""
        };

        fun create(): AboutDialog {
            val view = mView.findViewById<View>(R.id.btnClose)
            val dialog = AboutDialog(mContext, R.style.flow_dialog_style, view)
            dialog.setContentView(mView)
            val window = dialog.window
            window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                // The width is 80% of the value from CommonUtils.getWidth, truncated to an Int;
                // for example, 1080 gives 864. If window is null, all of this sizing is skipped.
                val width = (CommonUtils.getWidth(mContext) * 0.8).toInt()
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER_VERTICAL)
                setWindowAnimations(R.style.flow_dialog_anim)
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            return dialog
        }
    }

    init {
        close.setOnClickListener {
            dismiss()
        }
    }

}
