/*
 * Adapts ExoPlayer to the VideoPlayerBase contract, turning its playback-state, error and
 * video-size callbacks into calls on the inherited listener cast to VideoView. The expected order
 * is initPlayer to build the player, then setDataSource to build an HLS or progressive
 * MediaSource, then prepareAsync to queue and prepare it. prepareAsync does nothing if either
 * earlier step is missing. Speed set before a player exists is kept in playbackParameters and
 * applied at preparation. HTTP headers and a cached OkHttp data source factory live on the shared
 * MediaSourceHelper instance, so every player using it sees the same headers.
 */
package com.welvivio.video.help.player;

import android.content.Context;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.lanrorex.lvd.App;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import exo.MediaSourceHelper;
import exo.OkHttpCallFactory;
import exo.PlayerSettings;

import java.net.Proxy;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import log.Logger;

import okhttp3.OkHttpClient;

public final class ExoVideoPlayer extends VideoPlayerBase implements Player.Listener {
    public Context context;
    public ExoPlayer exoPlayer;
    public DefaultLoadControl loadControl;
    public DefaultTrackSelector trackSelector;
    public DefaultRenderersFactory renderersFactory;
    /**
     * Built by setDataSource and kept across stop, so prepareAsync can queue the same source again
     * after stop clears the player's items.
     */
    public MediaSource mediaSource;
    /**
     * Null means normal speed to getSpeed; release resets it, so a rebuilt player starts at 1x.
     */
    public PlaybackParameters playbackParameters;
    /**
     * True from prepareAsync until the first ready state, and cleared by stop and release; while
     * true, onPlaybackStateChanged ignores every other state.
     */
    public boolean pendingStart;
    /**
     * Baseline for getTcpSpeed; starting at 0 makes the first measured interval the whole current
     * wall-clock time in milliseconds.
     */
    public long lastRxTime = 0;
    public long lastRxBytes = 0;
    public MediaSourceHelper httpHeaders;

    public ExoVideoPlayer(Context context) {
        this.context = context.getApplicationContext();
        httpHeaders = MediaSourceHelper.instance;
    }

    @Override
    public void setSpeed(float speed) {
        // Stored even without a player, so prepareAsync can apply it later.
        playbackParameters = new PlaybackParameters(speed);
        if (exoPlayer != null) exoPlayer.setPlaybackParameters(playbackParameters); //设置speed参数
    }

    @Override
    public void setVideoSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface); //设置Surface参数
        }
    }

    @Override
    public void setVolume(float v1, float v2) {
        if (exoPlayer != null) {
            // Both channels are averaged into ExoPlayer's single volume: 0.4 and 1.0 give 0.7,
            // while 1.5 and 1.5 clamp to 1.0.
            float volume = Util.constrainValue((v1 + v2) / 2F, 0.0f, 1.0f); //限制值在0~1内
            if (exoPlayer.getVolume() != volume) {
                exoPlayer.setVolume(volume);
            }
        }
    }

    @Override
    public void start() {
        if (exoPlayer == null) return;
        exoPlayer.setPlayWhenReady(true); //开启或关闭自动播放
    }

    @Override
    public int getBufferedPercentage() {
        if (exoPlayer != null) {
            long bufferedPosition = exoPlayer.getBufferedPosition();
            long duration;
            duration = exoPlayer.getDuration();
            // C.TIME_UNSET (Long.MIN_VALUE + 1) is the library's unset-time marker. An
            // unknown buffered position or duration yields 0 instead of a meaningless ratio.
            if (bufferedPosition == C.TIME_UNSET || duration == C.TIME_UNSET) {
                return 0;
            } else if (duration == 0L) {
                return 100;
            } else {
                // Example: 30000 ms buffered of 120000 ms gives 3000000 / 120000 = 25.
                return Util.constrainValue((int) ((bufferedPosition * 100) / duration), 0, 100);
            }
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return exoPlayer == null ? 0 : exoPlayer.getDuration();
    }

    @Override
    public float getSpeed() {
        // Falls back to 1x when no speed was set or after release.
        return playbackParameters != null ? playbackParameters.speed : 1f;
    }

    @Override
    public long getTcpSpeed() {
        long currTime;
        long totalRxBytes;
        long speed = 0;
        if (context != null) {
            int uid = context.getApplicationInfo().uid;
            long traffic = TrafficStats.getUidRxBytes(uid);

            // The per-uid counter only decides whether traffic stats are supported; when
            // unsupported, the total reads as 0.
            if (traffic == TrafficStats.UNSUPPORTED) {
                totalRxBytes = 0;
            } else {
                // Device-wide received bytes, converted to KiB by integer division.
                totalRxBytes = (TrafficStats.getTotalRxBytes() / 1024);
            }
            currTime = System.currentTimeMillis();

            long timeInterval = currTime - lastRxTime;
            // A zero interval, as with two calls in the same millisecond, returns 0 and leaves the
            // baseline unchanged, so the next call measures the longer span.
            if (timeInterval != 0) {
                // Example: 512 KiB more over 500 ms gives 512 * 1000 / 500 = 1024 KiB per second
                // before the final multiplication by 1000.
                speed = (totalRxBytes - lastRxBytes) * 1000 / timeInterval;
                lastRxTime = currTime;
                lastRxBytes = totalRxBytes;
                speed *= 1000;
            }
        }
        return speed;
    }

    @Override
    public void initPlayer() {
        // The renderers factory, load control and track selector are created once and reused by
        // each later initPlayer, while a new ExoPlayer is built on every call.
        if (renderersFactory == null) {
            renderersFactory = new DefaultRenderersFactory(context);
            // 扩展渲染器模式：优先使用扩展解码器
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        }
        if (loadControl == null) {
            loadControl = new DefaultLoadControl.Builder()
                    // 使用此 类 的实例允许分配（和任选地重用）用于缓冲其媒体数据的内存
                    .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                    .setBufferDurationsMs(
                            // 加载控制应尝试保持缓冲的最小媒体持续时间（以毫秒为单位）。
                            120000,
                            // 加载控制应尝试缓冲的媒体的最大持续时间（以毫秒为单位）。
                            600000,
                            // 在开始或恢复播放之前，必须如何缓冲媒体
                            3000,
                            // 重新缓冲后恢复播放前必须缓冲的媒体时长（以毫秒为单位）
                            5000)
                    .build();
        }
        if (trackSelector == null) {
            trackSelector = new DefaultTrackSelector(context);
        }
        // Binding to the main looper delivers listener callbacks on the main thread, and ExoPlayer
        // expects its methods to be called from that thread.
        Looper applicationLooper = Looper.getMainLooper();
        exoPlayer = new ExoPlayer.Builder(context, renderersFactory)
                .setLooper(applicationLooper)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        // Playback begins by itself once prepareAsync has loaded enough media; pause and start
        // only toggle this flag.
        exoPlayer.setPlayWhenReady(true);
        // 设置AnalyticsListener
        PlayerSettings.init(null);
        // The EventLogger is attached only when the shared config enables logging.
        if (PlayerSettings.config.enableLog && trackSelector != null) {
            exoPlayer.addAnalyticsListener(new EventLogger());
        }
        // Registering this object routes state, error and video-size changes to the overrides
        // below; release removes it before releasing the player.
        exoPlayer.addListener(this);
    }

    @Override
    public boolean isPlaying() {
        if (exoPlayer == null) return false;
        int state = exoPlayer.getPlaybackState();
        // ExoPlayer states 2 and 3 are buffering and ready, so the player counts as playing only
        // there and only while playWhenReady is set; idle (1) and ended (4) never count.
        switch (state) {
            case 2:
            case 3:
                return exoPlayer.getPlayWhenReady();
            case 1:
            case 4:
            default:
                return false;
        }
    }

    @Override
    public void release() {
        if (exoPlayer != null) {
            // 移除自身监听
            exoPlayer.removeListener(this);
            // A released player cannot be reused, so the field is nulled and every null-guarded
            // method becomes a no-op until initPlayer runs again.
            exoPlayer.release();
            exoPlayer = null;
        }

        pendingStart = false;
        playbackParameters = null;
    }

    @Override
    public void pause() {
        if (exoPlayer == null) return;
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void prepareAsync() {
        if (exoPlayer == null) return;
        if (mediaSource == null) return;
        if (playbackParameters != null) exoPlayer.setPlaybackParameters(playbackParameters);
        // Set before preparation so that the first state-3 callback in onPlaybackStateChanged is
        // reported as prepared rather than as the end of buffering.
        pendingStart = true;
        // setMediaSource replaces the queued items, so the single source below replaces an earlier
        // one instead of being appended after it.
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
    }

    @Override
    public void stop() {
        if (exoPlayer != null) {
            // Stopping, clearing the items and detaching the surface leaves the player idle and
            // empty; the mediaSource field survives, so prepareAsync can load it again.
            exoPlayer.stop();
            exoPlayer.clearMediaItems();
            exoPlayer.setVideoSurface(null);
            pendingStart = false;
        }
    }

    /**
     * Seeks within the current media item only.
     */
    @Override
    public void seekTo(long positionMs) {
        if (exoPlayer == null) return;

        exoPlayer.seekTo(positionMs);
    }

    @Override
    public void setDataSource(String uri, Map<String, String> headers) {
        httpHeaders.getClass();
        // Caller headers replace the shared map, so they stay in effect for later calls that pass
        // null.
        if (headers != null) httpHeaders.headers = headers;
        else {
            // With no headers, only the User-Agent entry is added to the map already shared,
            // keeping any earlier headers.
            httpHeaders.headers.put("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/107.0.0.0");
        }
        Uri uri2 = Uri.parse(uri);
        String lowerUri = uri.toLowerCase(Locale.ROOT);
        int i;
        // A substring match on the lowercased URI, so .m3u8 anywhere, including in a query,
        // selects HLS; everything else is built as progressive media.
        if (lowerUri.contains(".m3u8")) {
            i = 2;
        } else {
            i = 4;
        }
        Context appContext = App.getContext();
        // The data source factory is cached on the shared MediaSourceHelper and built only once.
        // Its User-Agent and request headers are refreshed from the current headers on every call.
        if (httpHeaders.dataSourceFactory == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            //连接超时、写入超时、读取超时
            OkHttpClient.Builder timeoutBuilder = builder.readTimeout(30L, timeUnit).writeTimeout(30L, timeUnit).connectTimeout(30L, timeUnit).proxy(Proxy.NO_PROXY);
            OkHttpClient build = timeoutBuilder.build();
            OkHttpCallFactory callFactory = new OkHttpCallFactory(build);
            OkHttpDataSource.Factory okHttpFactory = new OkHttpDataSource.Factory(callFactory);
            okHttpFactory.setUserAgent(httpHeaders.headers.get("User-Agent"));
            httpHeaders.dataSourceFactory = okHttpFactory;
        }

        OkHttpDataSource.Factory httpFactory = httpHeaders.dataSourceFactory;
        httpFactory.setUserAgent(httpHeaders.headers.get("User-Agent"));
        httpFactory.setDefaultRequestProperties(httpHeaders.headers);
        // DefaultDataSource sends http and https through the OkHttp factory and reads local file,
        // asset and content URIs itself.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(appContext, httpFactory);
        MediaItem mediaItem = MediaItem.fromUri(uri2);
        switch (i) {
            case 2: {
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
            }
            case 4: {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(mediaItem);
                break;
            }
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (holder == null) setVideoSurface(null);
        else setVideoSurface(holder.getSurface());
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (exoPlayer != null) {
            int repeatMode = isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF;
            exoPlayer.setRepeatMode(repeatMode);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (playerEventListener == null) return;
        // While waiting for the first ready state, buffering states are swallowed, so no buffering
        // notice is sent during initial loading.
        if (pendingStart) {
            if (state == 3) {
                ((VideoView) playerEventListener).onPrepared();
                ((VideoView) playerEventListener).onInfo(3);
                pendingStart = false;
            }
            return;
        }
        // After preparation, buffering maps to onInfo(701), a return to ready maps to onInfo(702),
        // and the ended state maps to onCompletion; idle produces nothing.
        switch (state) {
            case 2:
                getBufferedPercentage();
                ((VideoView) playerEventListener).onInfo(701);
                break;
            case 3:
                getBufferedPercentage();
                ((VideoView) playerEventListener).onInfo(702);
                break;
            case 4:
                ((VideoView) playerEventListener).onCompletion();
                break;
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // Errors are logged and forwarded with no retry here.
        Logger.log("播放错误：" + error);
        if (playerEventListener != null) {
            ((VideoView) playerEventListener).onError();
        }
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        Logger.log("VideoSize:" + videoSize.width + "---" + videoSize.height);
        if (playerEventListener == null) return;
        ((VideoView) playerEventListener).onVideoSizeChanged(videoSize.width, videoSize.height);
        // The extra onInfo(10001) notice follows the size report only when the renderer left a
        // positive rotation unapplied.
        if (videoSize.unappliedRotationDegrees > 0) {
            ((VideoView) playerEventListener).onInfo(10001);
        }
    }

    @Override
    public void setOptions() {
    }
}
