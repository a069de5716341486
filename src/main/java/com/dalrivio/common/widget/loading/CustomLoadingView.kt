/*
 * A full-size, centred TextView shows the loading text until loadError replaces it with a message.
 * A tap asks the listener to reload, and a long press asks it to cancel. setHideCancel turns the
 * long press off. The listener is held until replaced; with none set, taps and long presses change
 * nothing.
 */
package com.dalrivio.common.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrivio.common.R
import com.lannovo.widget.loading.CustomLoadingView.OnCustomLoadingListener

/**
 * A loading panel: shows "loading", or an error that reloads when tapped.
 */
class CustomLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mText = TextView(context).apply { gravity = Gravity.CENTER }
    private var mListener: OnCustomLoadingListener? = null
    private var mHideCancel = false

    init {
        mText.setText(R.string.common_loading)
        addView(mText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mText.setOnClickListener {
            // The loading text comes back only when reloadLoading returns true; with a null
            // listener the comparison is false, so the error stays.
            if (mListener?.reloadLoading() == true) mText.setText(R.string.common_loading)
        }
        mText.setOnLongClickListener {
            if (!mHideCancel) mListener?.onCancel()
            // Returning false while cancel is hidden leaves the long press unconsumed, so it goes
            // on as an ordinary press.
            !mHideCancel
        }
    }

    fun loadError(message: String) {
        mText.text = message
    }

    fun setHideCancel(hide: Boolean) {
        mHideCancel = hide
    }

    fun setListener(listener: OnCustomLoadingListener?) {
        mListener = listener
    }
}
