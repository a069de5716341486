// Stand-in for the closed vecore video engine: the preview view. A built timeline reports itself
// prepared; start() advances a clock and reports the position until the end. It renders nothing.
package com.vecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

public class VirtualVideoView extends BaseVirtualView {
    private static final long TICK_MS = 40;

    private PlayerControl.PlayerListener listener;
    private VirtualVideo video;
    private float previewAspectRatio = 1f;
    private float position = 0f;
    /**
     * In this stub the length is fixed at six seconds, whatever the built timeline holds, so
     * playback always ends when the clock reaches six seconds. The engine's own player ends at the
     * length of the timeline it plays.
     */
    private float duration = 6f;
    private boolean playing = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(duration, position + TICK_MS / 1000f);
            if (listener != null) {
                listener.onGetCurrentPosition(position);
            }
            if (position >= duration) {
                playing = false;
                if (listener != null) {
                    listener.onPlayerCompletion();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public VirtualVideoView(Context context) {
        super(context, null);
    }

    public VirtualVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlaybackListener(PlayerControl.PlayerListener listener) {
        this.listener = listener;
    }

    void attach(VirtualVideo video) {
        this.video = video;
        position = 0f;
        handler.post(() -> {
            if (this.video == video && listener != null) {
                listener.onPlayerPrepared();
            }
        });
    }

    public void setPreviewAspectRatio(float asp) {
        previewAspectRatio = asp;
    }

    public void setViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void reset() {
        pause();
        video = null;
        position = 0f;
    }

    public void start() {
        if (video != null && !playing) {
            playing = true;
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(float seconds) {
        position = Math.max(0f, Math.min(duration, seconds));
    }

    public float getCurrentPosition() {
        return position;
    }

    public void refresh() {
    }

    public void cleanUp() {
        reset();
        listener = null;
    }
}
