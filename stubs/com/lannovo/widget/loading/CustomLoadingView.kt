// Stand-in for the lannovo SDK's loading view (closed SDK): shows the error it is given.
package com.lannovo.widget.loading

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomLoadingView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun loadError(message: String) {
        text = message
    }
}
