package com.lannovo.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrivio.common.R

/**
 * A small dialog with a message; cancelling it (back or outside, or its cancel button when there
 * is a listener) reaches the listener.
 */
class LoadingDialog(context: Context, private val listener: OnLoadingListener?) : Dialog(context) {

    interface OnLoadingListener {
        fun onCancel()
    }

    private val mText = TextView(context).apply { setPadding(48, 48, 48, 48) }

    init {
        mText.setText(R.string.common_loading)
        setContentView(if (listener == null) mText else LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mText)
            addView(TextView(context).apply {
                setText(R.string.common_cancel)
                setPadding(48, 0, 48, 48)
                setOnClickListener { listener.onCancel() }
            })
        })
        setOnCancelListener { listener?.onCancel() }
    }

    fun setMessage(message: String?) {
        if (message != null) mText.text = message
    }

    fun showDialog() {
        show()
    }

    fun close() {
        if (isShowing) dismiss()
    }
}
