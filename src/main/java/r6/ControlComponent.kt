package r6

import android.view.View
import android.view.animation.AlphaAnimation

/** One part of the player's controller (controls, status, cast bar), told of every state change. */
interface ControlComponent {
    fun attach(controlWrapper: ControlWrapper)

    fun getView(): View

    fun onVisibilityChanged(isVisible: Boolean, anim: AlphaAnimation?)

    /** VideoView's play states: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered, 9 casting. */
    fun onPlayStateChanged(playState: Int)

    /** 10 normal, 11 full screen. */
    fun onPlayerStateChanged(playState: Int)

    fun setProgress(duration: Long, position: Long) {}

    fun onLockStateChanged(isLocked: Boolean)

    fun onPlayerSizeChanged(playerWidth: Int, playerHeight: Int)
}
