/*
 * Shows short toasts on the main thread: a call from another thread reposts itself to the main
 * looper, each new toast cancels the previous one, and null or empty text is ignored.
 */
package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.lanrorex.lvd.App

/**
 * 全局吐司：任意线程可调用，始终在主线程显示，新的提示替换上一条。
 */
object ToastUtils {

    private var toast: Toast? = null

    @JvmStatic
    fun show(msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast?.cancel()
            toast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).apply { show() }
        } else {
            Handler(Looper.getMainLooper()).post { show(msg) }
        }
    }
}

fun CharSequence?.showToast() = ToastUtils.show(this)
