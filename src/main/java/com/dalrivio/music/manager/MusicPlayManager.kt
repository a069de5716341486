/*
 * Plays one local audio track at a time through a single shared MediaPlayer and publishes its
 * state and progress as LiveData. setMusic is the entry point: it lazily creates the player, then
 * toggles, loads or clears the track, and playback starts from the prepared listener. While
 * playing, a main-looper Handler reposts a progress message every second until pause or release
 * clears its queue. As a lifecycle observer it pauses on the owner's ON_PAUSE and releases on
 * ON_DESTROY; a later setMusic builds a fresh player.
 */
package com.dalrivio.music.manager

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.dalrivio.music.bean.MusicInfo

object MusicPlayManager :
    LifecycleObserver {

    enum class PlayStatue {
        STATUE_START,
        STATUE_PAUSE,
        STATUE_PREPARE,
        STATUE_DEFAULT
    }

    private const val MSG_PROGRESS = 101
    private var musicInfo: MusicInfo? = null
    val music get() = musicInfo


    /**
     * A null argument pauses and resets status to default; a new track resets the player, stores
     * the track before preparing, and reports PREPARE until the prepared listener calls play.
     */
    fun setMusic(musicInfo: MusicInfo?) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        musicInfo?.run {
            // Selecting the current track again toggles play/pause
            if (networkData.id == this@MusicPlayManager.musicInfo?.networkData?.id) {
                if (isPlaying()) {
                    pause()
                } else {
                    play()
                }
            } else {
                musicStatueLiveData.postValue(PlayStatue.STATUE_PREPARE)
                mediaPlayer?.apply {
                    reset()
                    this@MusicPlayManager.musicInfo = musicInfo
                    setOnPreparedListener {
                        this@MusicPlayManager.play()
                    }
                    setOnCompletionListener {
                        musicStatueLiveData.postValue(PlayStatue.STATUE_PAUSE)
                    }
                    setDataSource(musicInfo.localPath)
                    prepare()
                }
            }
        } ?: run {
            pause()
            this.musicInfo = null
            musicStatueLiveData.postValue(PlayStatue.STATUE_DEFAULT)
        }
    }

    /**
     * Status and progress are posted, so observers receive them on the main thread even when set
     * from elsewhere.
     */
    val musicStatueLiveData = MutableLiveData(PlayStatue.STATUE_DEFAULT)
    val musicProgressLiveData = MutableLiveData(0f)


    private val mHandler =
        object : Handler(Looper.getMainLooper()) {
            // Progress is position divided by duration, e.g. 30000 ms of 120000 ms posts 0.25; the
            // message re-sends itself, forming the one-second loop.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MSG_PROGRESS) {
                    musicProgressLiveData.postValue(
                        (mediaPlayer?.run {
                            currentPosition
                        } ?: 0) * 1f / getDuration()
                    )
                    sendEmptyMessageDelayed(
                        MSG_PROGRESS,
                        1000
                    )
                }
            }
        }

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Reports false whenever no track is set, regardless of the player's own state.
     */
    fun isPlaying(): Boolean {
        if (musicInfo != null) {
            if (mediaPlayer?.isPlaying == true) {
                return true
            }
        }
        return false
    }

    /**
     * Returns 1 with no track so the progress division never divides by zero; returns 0 if the
     * player is gone.
     */
    fun getDuration(): Int {
        if (musicInfo == null) {
            return 1
        }
        return mediaPlayer?.duration.run {
            if (this == null) return@run 0
            return@run this
        }
    }

    /**
     * The isPlaying guard keeps a second call from restarting playback or queuing a duplicate
     * progress loop.
     */
    private fun play() {
        if (!isPlaying()) {
            mediaPlayer?.start()
            musicStatueLiveData.postValue(PlayStatue.STATUE_START)
            mHandler.sendEmptyMessageDelayed(
                MSG_PROGRESS,
                1000
            )
        }
    }

    /**
     * Takes a 0..1 fraction, e.g. 0.5 of a 120000 ms track seeks to 60000 ms.
     */
    fun seekTo(progress: Float) {
        if (musicInfo != null) {
            mediaPlayer?.seekTo((progress * getDuration()).toInt())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        if (isPlaying()) {
            mediaPlayer?.pause()
            musicStatueLiveData.postValue(PlayStatue.STATUE_PAUSE)
        }
        // Cleared even when not playing, so the progress loop always stops here.
        mHandler.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        musicInfo = null
        mHandler.removeCallbacksAndMessages(null)
        // Errors from release are ignored, and the player is nulled either way so setMusic
        // recreates it.
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
        } finally {
            mediaPlayer = null
        }
    }

}
