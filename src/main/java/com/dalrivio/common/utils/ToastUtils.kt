/*
 * Shows msg as a short toast; @JvmStatic lets Java call it statically.
 */
package com.dalrivio.common.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun show(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
