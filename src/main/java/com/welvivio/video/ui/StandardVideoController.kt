package com.welvivio.video.ui

import a7.VodControlListener
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import app.player.PlayerSettings
import com.lxj.xpopup.XPopup
import com.welvivio.video.help.player.VideoView
import com.welvivio.video.ui.component.CastView
import com.welvivio.video.ui.component.VodControlView
import com.welvivio.video.ui.weight.dialog.TimedOffPopup
import r6.ControlComponent
import r6.ControlWrapper

/**
 * The controller over a [VideoView]: holds the control components, passes them every play and
 * player state and, while playing, the progress once a second.
 */
class StandardVideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Each component and whether it was added as a view of this controller. */
    val controlComponents = LinkedHashMap<ControlComponent, Boolean>()

    private var controlWrapper: ControlWrapper? = null

    var vodControlListener: VodControlListener? = null
        set(value) {
            field = value
            value?.let { castView?.setVodControlListener(it) }
        }

    /** The cast bar, shown while the video is cast to a device. */
    var castView: CastView? = null

    private var tailSkipped = false

    private val progressTask = object : Runnable {
        override fun run() {
            val wrapper = controlWrapper ?: return
            controlComponents.keys.forEach { it.setProgress(wrapper.duration, wrapper.currentPosition) }
            // With skipping on, the ending (its length set in SkipPtPopup) goes to the next episode.
            if (!tailSkipped && PlayerSettings.skipPt && PlayerSettings.seekPWei > 0 && wrapper.duration > 0 &&
                wrapper.duration - wrapper.currentPosition <= PlayerSettings.seekPWei
            ) {
                tailSkipped = true
                vodControlListener?.next()
                return
            }
            if (wrapper.isPlaying) postDelayed(this, 1000)
        }
    }

    /** When the sleep timer runs out ([SystemClock.uptimeMillis]); 0 while none is set. */
    private var timedOffAt = 0L

    /** The sleep timer ran out: [TimedOffPopup] counts down, then playback pauses. */
    private val timedOffTask = Runnable {
        timedOffAt = 0L
        PlayerSettings.stateText = "不开启"
        val wrapper = controlWrapper ?: return@Runnable
        XPopup.Builder(context).asCustom(TimedOffPopup(context) { wrapper.pause() }).show()
    }

    fun setTimedOff(minutes: Int) {
        removeCallbacks(timedOffTask)
        timedOffAt = if (minutes > 0) SystemClock.uptimeMillis() + minutes * 60_000L else 0L
        if (minutes > 0) postDelayed(timedOffTask, minutes * 60_000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (timedOffAt > 0) {
            removeCallbacks(timedOffTask)
            postDelayed(timedOffTask, (timedOffAt - SystemClock.uptimeMillis()).coerceAtLeast(0L))
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(timedOffTask)
        super.onDetachedFromWindow()
    }

    fun setMediaPlayer(videoView: VideoView<*>) {
        val wrapper = ControlWrapper(videoView, this)
        controlWrapper = wrapper
        controlComponents.keys.forEach { it.attach(wrapper) }
    }

    fun addControlComponent(component: ControlComponent, isDissociate: Boolean = false) {
        controlComponents[component] = !isDissociate
        controlWrapper?.let { component.attach(it) }
        if (!isDissociate) addView(component.getView())
    }

    /** The standard set: the play controls (no seek bar for a live stream) and the cast bar. */
    fun addControlComponents(isLive: Boolean) {
        addControlComponent(VodControlView(context, isLive) { vodControlListener })
        castView = CastView(context).also { view ->
            vodControlListener?.let { view.setVodControlListener(it) }
            addControlComponent(view)
        }
    }

    /** Moves the danmaku to [position]; this controller shows no danmaku yet. */
    fun setDmSeek(position: Long) {}

    fun setPlayState(playState: Int) {
        if (playState == VideoView.STATE_PREPARING) tailSkipped = false
        controlComponents.keys.forEach { it.onPlayStateChanged(playState) }
        removeCallbacks(progressTask)
        if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED) post(progressTask)
    }

    fun setPlayerState(playerState: Int) {
        controlComponents.keys.forEach { it.onPlayerStateChanged(playerState) }
    }

    fun onPlayerSizeChanged(width: Int, height: Int) {
        controlComponents.keys.forEach { it.onPlayerSizeChanged(width, height) }
    }
}
