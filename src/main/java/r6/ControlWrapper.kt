package r6

import com.welvivio.video.help.player.VideoView
import com.welvivio.video.ui.StandardVideoController

/** What a [ControlComponent] may do with the player and its controller. */
class ControlWrapper(
    private val videoView: VideoView<*>,
    private val controller: StandardVideoController
) {
    val isPlaying: Boolean get() = videoView.isPlaying()

    val duration: Long get() = videoView.getDuration()

    val currentPosition: Long get() = videoView.getCurrentPosition()

    val isFullScreen: Boolean get() = videoView.isFullScreen

    val speed: Float get() = videoView.mediaPlayer?.getSpeed() ?: 1f

    fun start() = videoView.start()

    fun pause() = videoView.pause()

    fun togglePlay() = if (isPlaying) pause() else start()

    fun seekTo(position: Long) = videoView.seekTo(position)

    fun setSpeed(speed: Float) = videoView.setSpeed(speed)

    fun setEnableProxy(enable: Boolean) = videoView.setEnableProxy(enable)

    /** The picture takes the ratio now in [app.player.PlayerSettings.playerScreen]. */
    fun fitPicture() = videoView.fitPicture()

    /** The sleep timer: [minutes] from now playback stops (0 turns it off). */
    fun setTimedOff(minutes: Int) = controller.setTimedOff(minutes)

    fun toggleFullScreen() = if (isFullScreen) videoView.stopFullScreen() else videoView.startFullScreen()

    /** Casting began: local playback pauses and the components are told (state 9). */
    fun onCastStart() {
        VideoView.z = true
        videoView.pause()
        controller.setPlayState(VideoView.STATE_CASTING)
    }
}
