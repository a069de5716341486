/*
 * Shows a titled loading dialog whose spinner, the iv_loading background, is rotated by an
 * animator that onCreate starts, onStop cancels and onStart restarts.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import com.drake.tooltip.R

class LoadingDialog(context: Context, var title: String = context.getString(R.string.bubble_loading_title), themeResId: Int = R.style.BubbleDialog) : Dialog(context, themeResId) {

    private var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_bubble_dialog)

        findViewById<android.widget.TextView>(R.id.tv_title)?.text = title
        val image = findViewById<android.widget.ImageView>(R.id.iv_loading)
        val imgLoading = image.background
        // 0 to 10000 is a drawable's whole level range, so the RotateDrawable sweeps its full
        // rotation every 2 s, endlessly; a background that is not a RotateDrawable throws
        // ClassCastException here.
        animator = ObjectAnimator.ofInt(imgLoading as RotateDrawable, "level", 0, 10000).apply {
            duration = 2000
            repeatCount = android.animation.ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun onStart() {
        super.onStart()
        // After onStop's cancel, isStarted is false, so reopening restarts the spin; on the first
        // show the animator is already running from onCreate.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onStop() {
        animator?.cancel()
        super.onStop()
    }

    override fun show() {
        val dialogShow = { super.show() }
        // Off the main thread, super.show() is posted to the main looper, so the dialog may appear
        // after show() returns.
        if (Looper.myLooper() == Looper.getMainLooper()) dialogShow() else Handler(Looper.getMainLooper()).post(Runnable(dialogShow))
    }
}
