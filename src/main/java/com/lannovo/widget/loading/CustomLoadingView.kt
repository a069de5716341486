package com.lannovo.widget.loading

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The lannovo SDK's loading view: shows the error it is given; its listener reloads or cancels.
 */
class CustomLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    interface OnCustomLoadingListener {
        fun reloadLoading(): Boolean
        fun onCancel()
    }

    fun loadError(message: String) {
        text = message
    }
}
