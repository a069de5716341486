/*
 * Builds a centered rename dialog with a text field, a confirm button and a close button, and
 * forwards both button actions to an OnClickRenameListener. Builder inflates the layout and wires
 * the buttons when it is constructed. setName and setListener fill it in by chaining, and create()
 * wraps the same view in a sized dialog. Neither button dismisses the dialog on its own, so the
 * listener decides when to close it.
 */
package com.dalrivio.veflow.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.vecore.base.lib.utils.InputUtls
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R

class RenameDialog private constructor(context: Context,theme: Int) : Dialog(context,theme) {
    class Builder(private val mContext: Context){
        private val mView: View = LayoutInflater.from(mContext).inflate(R.layout.flow_dialog_rename, null)
        /**
         * This is assigned in init through initView, so it is already set by the time setName or
         * any button click reads it.
         */
        private lateinit var mEtName: EditText
        /**
         * While no listener has been set, both buttons do nothing beyond hiding the keyboard on
         * confirm.
         */
        private var mListener: OnClickRenameListener? = null

        init {
            initView()
        };

        private fun initView() {
            mEtName = mView.findViewById(R.id.etName)
            mView.findViewById<Button>(R.id.btnSure).setOnClickListener {
                val s = mEtName.text.toString()
                InputUtls.hideKeyboard(mEtName)
                // Only the exact empty string is rejected, and the keyboard is still hidden in
                // that case; input made only of spaces, such as " ", still reaches changeName.
                if (s != "") {
                    mListener?.changeName(s)
                }
            }
            mView.findViewById<View>(R.id.btnClose).setOnClickListener {
                mListener?.cancel()
            }
        }

        fun setName(name:String?):Builder{
            mEtName.setText(name)
            return this
        }

        fun setListener(listener: OnClickRenameListener):Builder {
            mListener = listener
            return this
        }

        fun create(): RenameDialog {
            val dialog = RenameDialog(mContext, R.style.flow_dialog_style)
            dialog.setContentView(mView)
            val window = dialog.window
            window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                // The width is 80% of the value from CommonUtils.getWidth, truncated to an Int;
                // for example, 720 gives 576.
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


    interface OnClickRenameListener{
        fun changeName(name: String)

        fun cancel()
    }
}
