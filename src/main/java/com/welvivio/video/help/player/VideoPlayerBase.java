package com.welvivio.video.help.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * The player engine under a {@link VideoView}: the view calls initPlayer, setDataSource,
 * prepareAsync and start, and hears back through {@link #playerEventListener}.
 */
public abstract class VideoPlayerBase {

    /** What the engine reports to its view. */
    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        /** 3 rendering started, 701 buffering, 702 buffered, 10001 rotation. */
        void onInfo(int what);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }

    protected PlayerEventListener playerEventListener;

    public void setPlayerEventListener(PlayerEventListener listener) {
        playerEventListener = listener;
    }

    public abstract void initPlayer();

    public abstract void setDataSource(String uri, Map<String, String> headers);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setVideoSurface(Surface surface);

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void prepareAsync();

    public abstract void release();

    public abstract void seekTo(long positionMs);

    public abstract boolean isPlaying();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setVolume(float v1, float v2);

    public abstract void setLooping(boolean isLooping);

    public abstract void setOptions();

    public abstract void setSpeed(float speed);

    public abstract float getSpeed();

    public abstract long getTcpSpeed();
}
