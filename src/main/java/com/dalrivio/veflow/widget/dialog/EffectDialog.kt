/*
 * Shows a full-width bottom sheet with two switches, apply and cycle, and reports each later
 * toggle through the matching callback. All of the setup runs in init, in a set order: the layout
 * becomes the content, the window is placed and animated at the bottom, the switches get their
 * starting states, and then the listeners and the close button are wired.
 */
package com.dalrivio.veflow.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalrivio.veflow.R
import com.dalrivio.veflow.widget.SwitchButton

/**
 * @desc:画面特效设置弹窗
 */
class EffectDialog(context: Context, apply:Boolean=false,cycle:Boolean=false,applyCallback:(Boolean)->Unit,cycleCallback:(Boolean)->Unit) : Dialog(context, R.style.flow_dialog_style2) {

    private val mView: View = LayoutInflater.from(context).inflate(R.layout.flow_dialog_effect, null)
    private val applyView=mView.findViewById<SwitchButton>(R.id.swApply)
    private val cycleView=mView.findViewById<SwitchButton>(R.id.swCycle)

    init {
        setContentView(mView)
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setWindowAnimations(R.style.flow_dialog_anim_bottom)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // The starting states are set before any listener is attached, so presetting them can
        // never call applyCallback or cycleCallback.
        applyView.setChecked(apply)
        cycleView.setChecked(cycle)
        applyView.setOnCheckedChangeListener { buttonView, isChecked ->
            applyCallback(isChecked)
        }
        cycleView.setOnCheckedChangeListener { buttonView, isChecked ->
            cycleCallback(isChecked)
        }

        // Closing only dismisses the dialog; switch changes have already gone out through the
        // callbacks, so nothing is saved at this point.
        mView.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }
}
