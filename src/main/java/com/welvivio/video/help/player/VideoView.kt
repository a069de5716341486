/*
 * Hosts video playback. A black container holds a SurfaceView at the bottom and the controller
 * above it, and a new engine comes from the player factory on each fresh start. The engine reports
 * back through the PlayerEventListener callbacks, which move currentPlayState; setPlayState passes
 * each state to the controller and then to the added listeners. The surface is sized from the
 * reported video size and the chosen screen mode, and full screen moves the same container into
 * the activity's decor view.
 */
package com.welvivio.video.help.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.PlayerSettings
import com.welvivio.video.ui.StandardVideoController

/**
 * The player view: a surface, the engine made by [setPlayerFactory], the play state, the
 * controller over it and full screen. [setUrl] then [start] plays; [start] again resumes.
 */
open class VideoView<P : VideoPlayerBase> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayerBase.PlayerEventListener {

    /**
     * When unset, startPlay falls back to an ExoPlayerFactory.
     */
    private var playerFactory: PlayerFactory<out VideoPlayerBase>? = null

    var mediaPlayer: VideoPlayerBase? = null
        private set

    private var url: String? = null

    /** Where playback starts (ms); set before [start]. */
    var startPosition: Long = 0

    /** Keeps [startPosition] when a new source starts (a source switch at the same place). */
    var stopSeek: Boolean = false

    /**
     * Only setPlayState changes it. The engine callbacks and start, pause and release all go
     * through it.
     */
    var currentPlayState = STATE_IDLE
        private set

    var isFullScreen = false
        private set

    /**
     * Moved as a whole between this view and the window's decor view for full screen, so the
     * surface and the controller go along with it.
     */
    private val playerContainer = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }

    private var surfaceView: SurfaceView? = null

    /** The video's size as the player reports it; 0 until then. */
    private var videoWidth = 0
    private var videoHeight = 0

    var videoController: StandardVideoController? = null
        private set

    private val stateListeners = ArrayList<(Int) -> Unit>()

    init {
        addView(playerContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPlayerFactory(factory: PlayerFactory<out VideoPlayerBase>) {
        playerFactory = factory
    }

    fun setUrl(url: String) {
        this.url = url
    }

    /**
     * Removes the previous controller first. The new one is given this view and added on top of
     * the surface.
     */
    fun setVideoController(controller: StandardVideoController?) {
        videoController?.let { playerContainer.removeView(it) }
        videoController = controller
        controller?.let {
            it.setMediaPlayer(this)
            playerContainer.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun addOnStateChangeListener(listener: (Int) -> Unit) {
        stateListeners.add(listener)
    }

    /** Plays [setUrl]'s address from the start, or resumes a paused player. */
    open fun start() {
        val player = mediaPlayer
        // A fresh start happens when there is no engine or after idle, error or completion. Any
        // other playback state calls the engine's start. While preparing, nothing is done.
        if (player == null || currentPlayState == STATE_IDLE || currentPlayState == STATE_ERROR ||
            currentPlayState == STATE_PLAYBACK_COMPLETED) {
            startPlay()
        } else if (isInPlaybackState()) {
            player.start()
            setPlayState(STATE_PLAYING)
        }
    }

    private fun startPlay() {
        // With no address set, returns before touching the current engine or state.
        val address = url ?: return
        mediaPlayer?.release()
        val player = (playerFactory ?: ExoPlayerFactory()).createPlayer(context)
        player.setPlayerEventListener(this)
        player.initPlayer()
        player.setOptions()
        mediaPlayer = player
        // The size is reset so that surfaceSize fills the view until onVideoSizeChanged reports
        // the new video's size.
        videoWidth = 0
        videoHeight = 0
        // A new surface is made for each engine, because its holder callback hands the holder to
        // this particular engine.
        addDisplay(player)
        player.setDataSource(address, null)
        player.prepareAsync()
        setPlayState(STATE_PREPARING)
        videoController?.setPlayerState(if (isFullScreen) PLAYER_FULL_SCREEN else PLAYER_NORMAL)
    }

    private fun addDisplay(player: VideoPlayerBase) {
        // The old surface is removed first, so the container holds one surface.
        surfaceView?.let { playerContainer.removeView(it) }
        val view = object : SurfaceView(context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                val (width, height) = surfaceSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
                setMeasuredDimension(width, height)
            }
        }
        view.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = player.setDisplay(holder)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) = player.setDisplay(null)
        })
        surfaceView = view
        // Index 0 keeps the surface under the controller. The centre gravity centres a surface
        // that measures smaller than the container, while a larger one (mode 5) is cropped by it.
        playerContainer.addView(view, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    /**
     * The surface's size in a view of [width]×[height] for the picture ratio in
     * [PlayerSettings.playerScreen]: 0 the video's proportions fitted, 1 16:9, 2 4:3, 3 the whole
     * view, 4 the video's pixel size, 5 the video's proportions filling the view (the overflow cropped).
     * Until the video's size is known, the choices that need it fill the view.
     */
    private fun surfaceSize(width: Int, height: Int): Pair<Int, Int> {
        val screen = PlayerSettings.playerScreen
        val known = videoWidth > 0 && videoHeight > 0
        // Mode 3 always fills the view. Modes 0, 4 and 5 fill it until the video size is known,
        // while 16:9 and 4:3 need no video size.
        if (screen == 3 || (!known && screen != 1 && screen != 2)) return width to height
        if (screen == 4) return videoWidth to videoHeight
        val ratio = when (screen) {
            1 -> 16f / 9
            2 -> 4f / 3
            else -> videoWidth.toFloat() / videoHeight
        }
        // Example: a 1080×1920 view in mode 1 gives a ratio of 1.78, and 1080 / 1.78 ≈ 607 ≤ 1920,
        // so the surface is 1080×607. In mode 5 with a 1920×1080 video the same test flips, and
        // the surface becomes 3413×1920, wider than the view.
        val fullWidth = width / ratio <= height
        // Fitted, the whole picture shows; filling (5), it covers the view and the overflow is cropped.
        return if (fullWidth != (screen == 5)) width to (width / ratio).toInt() else (height * ratio).toInt() to height
    }

    /** Lays the surface out again, e.g. for a new [PlayerSettings.playerScreen]. */
    fun fitPicture() {
        surfaceView?.requestLayout()
    }

    fun pause() {
        // Pauses only a playing engine that is in a playback state, so the state never reads
        // paused for a player that was not playing.
        if (isInPlaybackState() && mediaPlayer?.isPlaying() == true) {
            mediaPlayer?.pause()
            setPlayState(STATE_PAUSED)
        }
    }

    open fun release() {
        mediaPlayer?.let {
            // Does nothing without an engine. Otherwise the surface is removed too and the state
            // returns to idle, so the next start builds a new engine.
            it.release()
            mediaPlayer = null
            surfaceView?.let { view -> playerContainer.removeView(view) }
            surfaceView = null
            setPlayState(STATE_IDLE)
        }
    }

    open fun seekTo(msec: Long) {
        // Seeks made before the player is prepared are dropped; startPosition covers that case.
        if (isInPlaybackState()) mediaPlayer?.seekTo(msec)
    }

    fun isPlaying(): Boolean = isInPlaybackState() && mediaPlayer?.isPlaying() == true

    /**
     * Position and duration read 0 outside the playback states, for example while preparing or
     * after completion.
     */
    fun getCurrentPosition(): Long = if (isInPlaybackState()) mediaPlayer?.getCurrentPosition() ?: 0 else 0

    fun getDuration(): Long = if (isInPlaybackState()) mediaPlayer?.getDuration() ?: 0 else 0

    open fun getBufferedPercentage(): Int = mediaPlayer?.getBufferedPercentage() ?: 0

    fun setSpeed(speed: Float) {
        mediaPlayer?.setSpeed(speed)
    }

    /** The local m3u8 proxy for this player; [com.welvivio.video.ui.weight.ExoVideoView] keeps one. */
    open fun setEnableProxy(enable: Boolean) {}

    /**
     * True for prepared, playing, paused, buffering, buffered and casting.
     */
    private fun isInPlaybackState(): Boolean = mediaPlayer != null && currentPlayState != STATE_ERROR &&
        currentPlayState != STATE_IDLE && currentPlayState != STATE_PREPARING && currentPlayState != STATE_PLAYBACK_COMPLETED

    open fun setPlayState(playState: Int) {
        currentPlayState = playState
        videoController?.setPlayState(playState)
        // Listeners are called over a copy of the list, so one of them may add another listener
        // while being called.
        stateListeners.toList().forEach { it(playState) }
    }

    /** Moves the player over the whole window in landscape. */
    fun startFullScreen() {
        // Returns without change when no activity is found in the context chain or when the view
        // is already full screen.
        val activity = findActivity() ?: return
        if (isFullScreen) return
        removeView(playerContainer)
        (activity.window.decorView as ViewGroup).addView(
            playerContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        // Requests landscape from the sensor, in either direction.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        isFullScreen = true
        videoController?.setPlayerState(PLAYER_FULL_SCREEN)
    }

    /** Puts the player back in its place in portrait. */
    fun stopFullScreen() {
        val activity = findActivity() ?: return
        if (!isFullScreen) return
        (activity.window.decorView as ViewGroup).removeView(playerContainer)
        addView(playerContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFullScreen = false
        videoController?.setPlayerState(PLAYER_NORMAL)
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, and returns null if the chain ends
     * first.
     */
    private fun findActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    override fun onPrepared() {
        setPlayState(STATE_PREPARED)
        // The start position is applied here because seekTo on the view is ignored until the
        // player is prepared. This method itself does not call start.
        if (startPosition > 0) mediaPlayer?.seekTo(startPosition)
    }

    override fun onInfo(what: Int) {
        // Other codes, such as 10001 for rotation, change nothing here.
        when (what) {
            3 -> setPlayState(STATE_PLAYING)
            701 -> setPlayState(STATE_BUFFERING)
            702 -> setPlayState(STATE_BUFFERED)
        }
    }

    override fun onCompletion() {
        // Cleared so that the next fresh start begins from the beginning instead of seeking back.
        startPosition = 0
        setPlayState(STATE_PLAYBACK_COMPLETED)
    }

    override fun onError() {
        setPlayState(STATE_ERROR)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        // Remeasures the surface with the new size.
        fitPicture()
        videoController?.onPlayerSizeChanged(width, height)
    }

    companion object {
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
        const val STATE_BUFFERING = 6
        const val STATE_BUFFERED = 7
        const val STATE_CASTING = 9

        const val PLAYER_NORMAL = 10
        const val PLAYER_FULL_SCREEN = 11

        /** Whether the video is being cast to a device. */
        @JvmField
        var z = false
    }
}
