package com.welvivio.video.help.player;

import android.content.Context;
import android.media.AudioTrack;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.lanrorex.lvd.App;

import com.google.android.exoplayer2.drm.f_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import e4.k_2;

import exo.MediaSourceHelper;
import exo.OkHttpCallFactory;
import exo.PlayerSettings;

import g4.p0_2;
import g4.s_2;

import h4.v_2;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import log.Logger;

import okhttp3.OkHttpClient;

import p2.d1_2;
import p2.d_2;
import p2.g0_2;
import p2.g1_2;
import p2.h0;
import p2.h1_2;
import p2.i0_2;
import p2.j_2;
import p2.k0_2;
import p2.k1_2;
import p2.k3_2;
import p2.l_2;
import p2.n_2;
import p2.o1_2;
import p2.o3_2;
import p2.o_2;
import p2.q2_2;
import p2.q_2;
import p2.r_2;
import p2.t1_2;
import p2.t2_2;
import p2.u0_2;
import p2.u2_2;
import p2.v2_2;
import p2.w2_2;
import p2.x1_2;
import p2.x_2;
import p2.z2_2;

import p3.m0_2;
import p3.p_2;

import u2.g_2;

/**
 * Adapts the library player to VideoPlayerBase. The expected order is initPlayer, setDataSource,
 * prepareAsync and then start. Calls made while no player exists return quietly.
 */
public final class ExoVideoPlayer extends VideoPlayerBase implements w2_2.b_2, q2.b_2 {
    public Context context;
    public u0_2 exoPlayer;
    public j_2 loadControl;
    public k_2 trackSelector;
    public l_2 renderersFactory;
    public p3.a_2 mediaSource;
    public v2_2 playbackParameters;
    public boolean pendingStart;
    public long lastRxTime = 0;
    public long lastRxBytes = 0;
    public MediaSourceHelper httpHeaders;

    public ExoVideoPlayer(Context context) {
        // Only the application context is kept, so the player holds no reference to an Activity.
        this.context = context.getApplicationContext();
        // The helper is a shared instance, so its headers and cached data source factory are
        // common to every ExoVideoPlayer.
        httpHeaders = MediaSourceHelper.instance;
    }

    @Override
    public void setSpeed(float speed) {
        // Kept even without a player, so that prepareAsync can apply it later and release can
        // reset it.
        playbackParameters = new v2_2(speed);
        if (exoPlayer != null) exoPlayer.E(playbackParameters); //设置speed参数
    }

    @Override
    public void setVideoSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.L();
            exoPlayer.F(surface); //设置Surface参数
            // A null surface reports a size of 0 by 0, and any other surface reports -1 by -1.
            exoPlayer.B(surface == null ? 0 : -1, surface == null ? 0 : -1); //通知播放器Surface大小更改
        }
    }

    @Override
    public void setVolume(float v1, float v2) {
        if (exoPlayer != null) {
            exoPlayer.L();
            // Both channels are averaged into one volume. For example, 1.0 and 0.4 give 0.7, and
            // 1.5 and 1.5 are clamped to 1.0.
            float f11 = p0_2.h((v1 + v2) / 2F, 0.0f, 1.0f); //限制值在0~1内
            // Nothing is sent when the clamped value equals the current volume.
            if (exoPlayer.S != f11) {
                exoPlayer.S = f11;
                exoPlayer.C(1, 2, f11 * exoPlayer.y.g); //设置音频焦点音量
                exoPlayer.l.e(22, new h0(f11));
            }
        }
    }

    @Override
    public void start() {
        if (exoPlayer == null) return;
        exoPlayer.D(true); //开启或关闭自动播放
    }

    /**
     * Returns 0 when there is no player.
     */
    @Override
    public int getBufferedPercentage() {
        if (exoPlayer != null) {
            long bufferedPosition;
            long duration;
            exoPlayer.L();
            if (exoPlayer.a()) {
                u2_2 playbackInfo = exoPlayer.X;
                if (playbackInfo.k.equals(playbackInfo.b)) {
                    bufferedPosition = p0_2.U(exoPlayer.X.p);
                } else {
                    bufferedPosition = exoPlayer.x();
                }
            } else {
                exoPlayer.L();
                if (exoPlayer.X.a.p()) {
                    bufferedPosition = exoPlayer.Z;
                } else {
                    u2_2 playbackInfo2 = exoPlayer.X;
                    if (playbackInfo2.k.d != playbackInfo2.b.d) {
                        bufferedPosition = p0_2.U(exoPlayer.X.a.m(exoPlayer.p(), exoPlayer.a).n);
                    } else {
                        long bufferedPosition2 = playbackInfo2.p;
                        if (exoPlayer.X.k.a()) {
                            u2_2 playbackInfo3 = exoPlayer.X;
                            k3_2.b_2 adPeriod = playbackInfo3.a.g(playbackInfo3.k.a, exoPlayer.n);
                            long adGroupTime = adPeriod.d(exoPlayer.X.k.b);
                            if (adGroupTime == Long.MIN_VALUE) {
                                bufferedPosition2 = adPeriod.d;
                            } else {
                                bufferedPosition2 = adGroupTime;
                            }
                        }
                        u2_2 playbackInfo4 = exoPlayer.X;
                        k3_2 timeline = playbackInfo4.a;
                        Object periodUid = playbackInfo4.k.a;
                        k3_2.b_2 period = exoPlayer.n;
                        timeline.g(periodUid, period);
                        bufferedPosition = p0_2.U(bufferedPosition2 + period.e);
                    }
                }
            }
            duration = exoPlayer.x();
            // -9223372036854775807L is Long.MIN_VALUE + 1, the library's unset-time marker. An
            // unknown buffered position or duration yields 0 instead of a meaningless ratio.
            if (bufferedPosition == -9223372036854775807L || duration == -9223372036854775807L) {
                return 0;
            } else if (duration == 0L) {
                return 100;
            } else {
                // For example, 45000 ms buffered of a 90000 ms duration gives 50. A buffered
                // position past the duration is capped at 100.
                return p0_2.i((int) ((bufferedPosition * 100) / duration), 0, 100);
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
        return exoPlayer == null ? 0 : exoPlayer.x();
    }

    @Override
    public float getSpeed() {
        return playbackParameters != null ? playbackParameters.a : 1f;
    }

    @Override
    public long getTcpSpeed() {
        long currTime;
        long totalRxBytes;
        long speed = 0;
        // Without a context the method returns 0.
        if (context != null) {
            int uid = context.getApplicationInfo().uid;
            long traffic = TrafficStats.getUidRxBytes(uid);

            if (traffic == TrafficStats.UNSUPPORTED) {
                totalRxBytes = 0;
            } else {
                totalRxBytes = (TrafficStats.getTotalRxBytes() / 1024);
            }
            currTime = System.currentTimeMillis();

            // lastRxTime and lastRxBytes advance only when time has passed, so a second call
            // within the same millisecond returns 0.
            long timeInterval = currTime - lastRxTime;
            if (timeInterval != 0) {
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
        if (renderersFactory == null) {
            renderersFactory = new l_2(context);
            // 扩展渲染器模式：优先使用扩展解码器
            renderersFactory.c = 2;
        }
        if (loadControl == null) {
            // 校验缓冲参数
            j_2.i(3000, 0, "bufferForPlaybackMs", "0");
            j_2.i(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            j_2.i(120000, 3000, "minBufferMs", "bufferForPlaybackMs");
            j_2.i(120000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            j_2.i(600000, 120000, "maxBufferMs", "minBufferMs");

            loadControl = new j_2(
                    // 使用此 类 的实例允许分配（和任选地重用）用于缓冲其媒体数据的内存
                    new f4.o_2(),
                    // 加载控制应尝试保持缓冲的最小媒体持续时间（以毫秒为单位）。
                    120000,
                    // 加载控制应尝试缓冲的媒体的最大持续时间（以毫秒为单位）。
                    600000,
                    // 在开始或恢复播放之前，必须如何缓冲媒体
                    3000,
                    // 重新缓冲后恢复播放前必须缓冲的媒体时长（以毫秒为单位）
                    5000
            );
        }
        if (trackSelector == null) {
            trackSelector = new k_2(context);
        }

        x_2 builder = new x_2(context, renderersFactory);
        // The player is bound to the main looper, so it is driven from the main thread and its
        // listener callbacks arrive there.
        Looper applicationLooper = Looper.getMainLooper();
        // The same check on builder.r comes before every field write, and r is set to true only
        // after the last one. Any new builder setting must be written before that point.
        g4.a_2.d(!builder.r);
        applicationLooper.getClass();
        builder.i = applicationLooper;
        g4.a_2.d(!builder.r);
        trackSelector.getClass();
        builder.e = new q_2(trackSelector);
        g4.a_2.d(!builder.r);
        loadControl.getClass();
        builder.f = new r_2(loadControl);

        g4.a_2.d(!builder.r);
        builder.r = true;

        exoPlayer = new u0_2(builder);
        exoPlayer.D(true);

        // 设置AnalyticsListener
        PlayerSettings.init(null);
        if (PlayerSettings.config.enableLog && trackSelector != null) {
            exoPlayer.r.d1(new g4.k_2());
        }

        // This instance is registered both on l and on r because the class implements both
        // listener interfaces. Most of the overrides below are intentionally empty.
        exoPlayer.l.a(this);
        exoPlayer.r.d1(this);
    }

    @Override
    public boolean isPlaying() {
        if (exoPlayer == null) return false;
        int state = exoPlayer.getPlaybackState();
        // Only states 2 and 3 can count as playing, and then only if exoPlayer.i() is true. States
        // 1 and 4, and any other value, give false.
        switch (state) {
            case 2:
            case 3:
                return exoPlayer.i();
            case 1:
            case 4:
            default:
                return false;
        }
    }

    /**
     * After this, exoPlayer is null and every other method does nothing until initPlayer runs
     * again. pendingStart and the stored speed are reset even when no player existed, so getSpeed
     * reports 1 afterwards.
     */
    @Override
    public void release() {
        if (exoPlayer != null) {
            exoPlayer.L();

            // 移除自身监听
            g4.r_2 listeners = exoPlayer.l;
            listeners.f();
            for (Iterator iterator = listeners.d.iterator(); iterator.hasNext();) {
                g4.r_2.c_2 holder = (g4.r_2.c_2) iterator.next();
                if (holder.a.equals(this)) {
                    g4.r_2.b_2 iterationFinishedEvent = listeners.c;
                    holder.d = true;
                    if (holder.c) {
                        holder.c = false;
                        iterationFinishedEvent.a(holder.a, holder.b.b());
                    }
                    listeners.d.remove(holder);
                }
            }

            u0_2 player = exoPlayer;
            player.getClass();
            String libraryVersion = "ExoPlayerLib/2.19.1";
            String deviceInfo = p0_2.e;
            StringBuilder builder = new StringBuilder()
                    .append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(player)))
                    .append(" [").append(libraryVersion)
                    .append("] [").append(deviceInfo).append("] [");
            HashSet<String> registeredModuleSet = h1_2.a;
            String registeredModules;
            synchronized (h1_2.class) {
                registeredModules = h1_2.b;
            }
            builder.append(registeredModules);
            builder.append("]");
            String message = builder.toString();

            s_2.f("ExoPlayerImpl", message);
            exoPlayer.L();

            if (p0_2.a < 21) {
                AudioTrack track = exoPlayer.L;
                if (track != null) {
                    track.release();
                    exoPlayer.L = null;
                }
            }

            exoPlayer.x.a();
            exoPlayer.z.getClass();
            exoPlayer.A.getClass();

            d_2 audioFocusManager = exoPlayer.y;
            audioFocusManager.c = null;
            audioFocusManager.a();

            g1_2 internalPlayer = exoPlayer.k;
            boolean released;
            synchronized (internalPlayer) {
                if (!internalPlayer.z && internalPlayer.j.getThread().isAlive()) {
                    internalPlayer.h.k(7);
                    internalPlayer.f0(new d1_2(internalPlayer), internalPlayer.v);
                    released = internalPlayer.z;
                } else {
                    released = true;
                }
            }
            if (!released) {
                // 内部播放器释放超时
                exoPlayer.l.e(10, new g0_2());
            }
            exoPlayer.l.d();
            exoPlayer.i.d();

            exoPlayer.t.f(exoPlayer.r);
            u2_2 playbackInfo = exoPlayer.X;
            if (playbackInfo.o) {
                exoPlayer.X = playbackInfo.a();
            }
            u2_2 idleInfo = exoPlayer.X.g(1);

            exoPlayer.X = idleInfo;

            u2_2 resetInfo = idleInfo.b(idleInfo.b);
            exoPlayer.X = resetInfo;
            resetInfo.p = resetInfo.r;
            exoPlayer.X.q = 0;

            exoPlayer.r.release();
            exoPlayer.h.c();

            Surface surface = exoPlayer.N;
            if (surface != null) {
                surface.release();
                exoPlayer.N = null;
            }

            int cueState = u3.c_2.b;
            // Cleared last, because every step above reads through exoPlayer.
            exoPlayer = null;
        }

        pendingStart = false;
        playbackParameters = null;
    }

    @Override
    public void pause() {
        if (exoPlayer == null) return;
        exoPlayer.D(false);
    }

    /**
     * Does nothing when initPlayer has not run or no source has been set.
     */
    @Override
    public void prepareAsync() {
        if (exoPlayer == null) return;
        if (mediaSource == null) return;
        // setSpeed only stores the parameters when no player exists, so a speed chosen before
        // initPlayer takes effect here.
        if (playbackParameters != null) exoPlayer.E(playbackParameters);
        // Set before preparation so that the first state-3 callback in H is reported as prepared
        // rather than as the end of buffering.
        pendingStart = true;

        u0_2 player = exoPlayer;

        player.L();
        List<p3.s_2> mediaSources = Collections.singletonList(mediaSource);
        player.L();
        player.L();
        player.w(player.X);
        player.getCurrentPosition();
        player.D++;
        // Media items already queued are removed first, so the single source below replaces an
        // earlier one instead of being appended after it.
        if (!player.o.isEmpty()) {
            int size = player.o.size();
            for (int i = size - 1; i >= 0; i--) {
                player.o.remove(i);
            }
            player.I = player.I.a(size);
        }

        List<q2_2.c_2> mediaSources2 = new ArrayList<>();
        for (int i = 0; i < mediaSources.size(); i++) {
            p3.s_2 mediaSource = mediaSources.get(i);
            q2_2.c_2 holder = new q2_2.c_2(mediaSource, player.p);
            mediaSources2.add(holder);

            player.o.add(i + 0, new u0_2.d_2(holder.a.o, holder.b));
        }

        player.I = player.I.g(mediaSources2.size());
        z2_2 timeline = new z2_2(player.o, player.I);

        if (!timeline.p() && -1 >= timeline.f) {
            throw new o1_2();
        }

        int startWindowIndex = timeline.a(false);

        long startPositionMs = -9223372036854775807L;
        u2_2 playbackInfo = player.z(player.X, timeline, player.A(timeline, startWindowIndex, startPositionMs));

        int state = playbackInfo.e;
        if (startWindowIndex != -1 && state != 1) {
            if (!timeline.p() && startWindowIndex < timeline.f) {
                state = 2;
            } else {
                state = 4;
            }
        }
        u2_2 playbackInfo2 = playbackInfo.g(state);

        player.k.h.f(17, new g1_2.a_2(mediaSources2, player.I, startWindowIndex, p0_2.K(startPositionMs))).a();

        boolean positionDiscontinuity = !player.X.b.a.equals(playbackInfo2.b.a) && !player.X.a.p();

        player.J(playbackInfo2, 0, 1, positionDiscontinuity, 4, player.v(playbackInfo2), -1);

        exoPlayer.L();
        boolean playWhenReady2 = exoPlayer.i();
        int playbackState = exoPlayer.y.e(2, playWhenReady2);
        exoPlayer.I(playbackState, (!playWhenReady2 || (playbackState == 1)) ? 1 : 2, playWhenReady2);

        player = exoPlayer;

        playbackInfo = player.X;
        // If the player is still in state 1 after the source is set, it moves to 4 for an empty
        // timeline and to 2 otherwise.
        if (playbackInfo.e == 1) {
            playbackInfo2 = playbackInfo.e(null);
            u2_2 playbackInfo3 = playbackInfo2.g(playbackInfo2.a.p() ? 4 : 2);
            player.D++;
            g1_2 internalPlayer = player.k;
            internalPlayer.h.c(0).a();

            player.J(playbackInfo3, 1, 1, false, 5, -9223372036854775807L, -1);
        }
    }

    /**
     * Removes every queued media item and detaches the surface but keeps mediaSource, so a later
     * prepareAsync prepares the same source again.
     */
    @Override
    public void stop() {
        if (exoPlayer != null) {
            exoPlayer.L();
            exoPlayer.y.e(1, exoPlayer.i());
            exoPlayer.G(null);
            // 空字幕组
            com.google.common.collect.g0_2 emptyCues = com.google.common.collect.g0_2.e;
            long positionUs = exoPlayer.X.r;
            new u3.c_2(emptyCues);

            u0_2 player = exoPlayer;
            player.getClass();
            player.L();
            // min always equals the queue size, so the whole queue is removed. An empty queue
            // skips straight to clearing the surface.
            int min = Math.min(Integer.MAX_VALUE, player.o.size());
            if (player.o.isEmpty() || min == 0) {/*无操作*/} else {
                u2_2 queuePlaybackInfo = player.X;
                int currentWindowIndex = player.w(queuePlaybackInfo);
                long contentPositionMs = player.u(queuePlaybackInfo);
                k3_2 currentTimeline = queuePlaybackInfo.a;
                int size = player.o.size();
                player.D++;

                for (int i = min - 1; i >= 0; i--) {
                    player.o.remove(i);
                }
                player.I = player.I.a(min);
                z2_2 timeline = new z2_2(player.o, player.I);

                Pair<Object, Long> pair;
                if (currentTimeline.p() || timeline.p()) {
                    boolean emptied = !currentTimeline.p() && timeline.p();
                    int windowIndex = emptied ? -1 : currentWindowIndex;
                    long positionMs = emptied ? -9223372036854775807L : contentPositionMs;
                    pair = player.A(timeline, windowIndex, positionMs);
                } else {
                    // 使用旧的时间线跟踪当前窗口的衍生媒体周期，并将其时间转换为新的时间线。
                    pair = currentTimeline.i(player.a, player.n, currentWindowIndex, p0_2.K(contentPositionMs));

                    Object obj = pair.first;
                    if (timeline.b(obj) == -1) {
                        Object newPeriodUid = g1_2.G(player.a, player.n, player.C, false, obj, currentTimeline, timeline);
                        if (newPeriodUid != null) {
                            timeline.g(newPeriodUid, player.n);
                            int windowIndex = player.n.c;
                            pair = player.A(timeline, windowIndex, p0_2.U(timeline.m(windowIndex, player.a).m));
                        } else {
                            pair = player.A(timeline, -1, -9223372036854775807L);
                        }
                    }
                }
                u2_2 b2 = player.z(queuePlaybackInfo, timeline, pair);
                int state = b2.e;

                // If the whole queue was removed and the old window index no longer exists in the
                // new timeline, the state is forced to 4.
                if (state != 1 && state != 4 && min > 0 && min == size && currentWindowIndex >= b2.a.o()) {
                    b2 = b2.g(4);
                }

                g1_2 internalPlayer = player.k;
                m0_2 shuffleOrder = player.I;
                internalPlayer.h.b(min, shuffleOrder).a();

                player.J(b2, 0, 1, !b2.b.a.equals(player.X.b.a), 4, player.v(b2), -1);

            }
            exoPlayer.L();
            exoPlayer.F(null);
            exoPlayer.B(0, 0);
            // Cleared so that a later state 3 is not reported as onPrepared.
            pendingStart = false;
        }
    }

    /**
     * Seeks within the current media item only. A negative index fails the check below, and an
     * index outside a non-empty timeline is ignored without any update.
     */
    @Override
    public void seekTo(long positionMs) {
        if (exoPlayer == null) return;

        u0_2 player = exoPlayer;
        int mediaItemIndex = player.p();

        player.L();

        g4.a_2.a(mediaItemIndex >= 0);

        player.r.J();
        k3_2 timeline = player.X.a;

        if (timeline.p() || mediaItemIndex < timeline.o()) {
            player.D++;

            // While an ad is playing the position stays unchanged, but a playback-info update is
            // still posted.
            if (player.a()) {
                s_2.g("ExoPlayerImpl", "seekTo ignored because an ad is playing");
                g1_2.d_2 playbackInfoUpdate = new g1_2.d_2(player.X);
                playbackInfoUpdate.a(1);
                u0_2 listenerPlayer = (u0_2) player.j.a_5;
                listenerPlayer.i.i(new k0_2(listenerPlayer, playbackInfoUpdate));
            } else {
                u2_2 newPlaybackInfo = player.X;
                int state = newPlaybackInfo.e;
                // A seek from state 3, or from state 4 with a non-empty timeline, first drops the
                // state to 2.
                if (state == 3 || (state == 4 && !timeline.p())) {
                    newPlaybackInfo = player.X.g(2);
                }

                int currentWindowIndex = player.p();
                newPlaybackInfo = player.z(newPlaybackInfo, timeline, player.A(timeline, mediaItemIndex, positionMs));
                g1_2 internalPlayer = player.k;
                internalPlayer.h.f(3, new g1_2.g_2(timeline, mediaItemIndex, p0_2.K(positionMs))).a();
                player.J(newPlaybackInfo, 0, 1, true, 1, player.v(newPlaybackInfo), currentWindowIndex);
            }
        }
    }

    @Override
    public void setDataSource(String uri, Map<String, String> headers) {
        httpHeaders.getClass();
        // A non-null map replaces the shared headers wholesale. A null map keeps the previous
        // call's headers and only overwrites User-Agent, so headers from an earlier source carry
        // over.
        if (headers != null) httpHeaders.headers = headers;
        else {
            httpHeaders.headers.put("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/107.0.0.0");
        }
        Uri uri2 = Uri.parse(uri);
        String lowerUri = uri.toLowerCase(Locale.ROOT);
        int i;
        // Only URIs that pass the ".m3u8" test on the lowercased string get an HLS source.
        // Everything else gets the source built in case 4, so i only ever holds 2 or 4.
        if (xa.s_2.q(lowerUri, ".m3u8")) {
            i = 2;
        } else {
            i = 4;
        }
        Context appContext = App.getContext();
        // The data source factory is cached on the shared MediaSourceHelper and built only once.
        // The User-Agent it carries is the one present on that first call, and later header
        // changes do not reach it.
        if (httpHeaders.dataSourceFactory == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            //连接超时、写入超时、读取超时
            OkHttpClient.Builder timeoutBuilder = builder.readTimeout(30L, timeUnit).writeTimeout(30L, timeUnit).connectTimeout(30L, timeUnit).proxy(Proxy.NO_PROXY);
            OkHttpClient build = timeoutBuilder.build();
            OkHttpCallFactory callFactory = new OkHttpCallFactory(build);
            u6.d_2.a_2 okHttpFactory = new u6.d_2.a_2(callFactory);
            okHttpFactory.c = httpHeaders.headers.get("User-Agent");
            httpHeaders.dataSourceFactory = okHttpFactory;
        }

        u6.d_2.a_2 httpFactory = httpHeaders.dataSourceFactory;
        f4.r_2.a_2 dataSourceFactory = new f4.r_2.a_2(appContext, httpFactory);

        switch (i) {
            case 2: {
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                t1_2 emptyItem = t1_2.g;
                t1_2.b_2 itemBuilder = new t1_2.b_2();
                itemBuilder.b = uri2;
                t1_2 mediaItem = itemBuilder.a();
                mediaItem.b.getClass();

                t3.a_2 parserFactory = factory.c;
                List<StreamKey> list = mediaItem.b.e;
                t3.h_2 playlistParserFactory = !list.isEmpty() ? new t3.c_2(parserFactory, list) : parserFactory;
                s3.h_2 hlsDataSourceFactory = factory.a;
                s3.d_2 extractorFactory = factory.b;
                p3.h_2 loaderFactory = factory.e;
                f_2 drmSessionManager = factory.f.b(mediaItem);
                f4.v_2 loadErrorPolicy = factory.g;
                com.lanrorex.lvd.bean.a_2 trackerFactory = factory.d;
                s3.h_2 trackerDataSourceFactory = factory.a;
                trackerFactory.getClass();
                t3.b_2 playlistTracker = new t3.b_2(trackerDataSourceFactory, loadErrorPolicy, playlistParserFactory);

                long elapsedRealtimeOffsetMs = factory.j;
                boolean allowChunklessPreparation = factory.h;
                int metadataType = factory.i;
                mediaSource = new HlsMediaSource(mediaItem, hlsDataSourceFactory, extractorFactory, loaderFactory, drmSessionManager, loadErrorPolicy, playlistTracker, elapsedRealtimeOffsetMs, allowChunklessPreparation, metadataType);

                break;
            }
            case 4: {
                g_2 extractorsFactory = new g_2();
                p3.h0 progressiveExtractorFactory = new p3.h0(extractorsFactory);
                Object drmLock = new Object();
                f4.v_2 loadErrorPolicy = new f4.v_2();
                t1_2 emptyItem = t1_2.g;
                t1_2.b_2 itemBuilder = new t1_2.b_2();
                itemBuilder.b = uri2;
                t1_2 mediaItem = itemBuilder.a();
                mediaItem.b.getClass();
                mediaItem.b.getClass();
                t1_2.e_2 drmConfiguration = mediaItem.b.c;
                com.google.android.exoplayer2.drm.b_2 drmManager = null;
                f_2 drmSessionManager;
                if (drmConfiguration != null && p0_2.a >= 18) {
                    synchronized (drmLock) {
                        if (!p0_2.a(drmConfiguration, null)) {
                            drmManager = com.google.android.exoplayer2.drm.c_2.a(drmConfiguration);
                        }
                        drmManager.getClass();
                        drmSessionManager = drmManager;
                    }
                } else {
                    drmSessionManager = f_2.a;
                }
                mediaSource = new p3.g0_2(mediaItem, dataSourceFactory, progressiveExtractorFactory,
                        drmSessionManager, loadErrorPolicy,
                        1048576);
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
            // Mode 2 repeats all items and 0 turns repeat off. Nothing is sent when the mode is
            // unchanged.
            int repeatMode = isLooping ? 2 : 0;
            exoPlayer.L();
            if (exoPlayer.C != repeatMode) {
                exoPlayer.C = repeatMode;
                exoPlayer.k.h.h(11, repeatMode, 0).a();
                exoPlayer.l.c(8, new i0_2(repeatMode));
                exoPlayer.H();
                exoPlayer.l.b();
            }
        }
    }

    @Override
    public void A(q2.b_2.a_2 eventTime, boolean isLoading) {
    }

    @Override
    public void B() {
    }

    @Override
    public void B0(q2.b_2.a_2 eventTime, p_2 mediaLoadData) {
    }

    @Override
    public void C(q2.b_2.a_2 eventTime, Object output) {
    }

    @Override
    public void C0() {
    }

    @Override
    public void D(q2.b_2.a_2 eventTime) {
    }

    @Override
    public void D0(x1_2 eventTime) {
    }

    @Override
    public void E(int droppedFrames, q2.b_2.a_2 eventTime, boolean elapsedMs) {
    }

    @Override
    public void E0(q2.b_2.a_2 eventTime, s2.e_2 decoderCounters) {
    }

    @Override
    public void F(o3_2 trackGroups) {
    }

    @Override
    public void F0() {
    }

    @Override
    public void G(q2.b_2.a_2 eventTime, k1_2 format) {
    }

    @Override
    public void G0(q2.b_2.a_2 eventTime) {
    }

    @Override
    public void H(int state) {
        if (playerEventListener == null) return;
        // While pendingStart is set, every state except 3 is dropped, so buffering or ending
        // during preparation raises no onInfo or onCompletion. The first state 3 reports
        // onPrepared and then onInfo(3) and clears the flag. After that, states 2, 3 and 4 map to
        // onInfo(701), onInfo(702) and onCompletion.
        if (pendingStart) {
            if (state == 3) {
                ((VideoView) playerEventListener).onPrepared();
                ((VideoView) playerEventListener).onInfo(3);
                pendingStart = false;
            }
            return;
        }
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
    public void H0(t1_2 mediaItem, int reason) {
    }

    @Override
    public void I(q2.b_2.a_2 eventTime, boolean shuffleModeEnabled) {
    }

    @Override
    public void I0(q2.b_2.a_2 eventTime) {
    }

    @Override
    public void J0() {
    }

    @Override
    public void K(q2.b_2.a_2 eventTime) {
    }

    @Override
    public void K0(int reason, w2_2.c_2 oldPosition, w2_2.c_2 newPosition, q2.b_2.a_2 eventTime) {
    }

    @Override
    public void L() {
    }

    @Override
    public void L0(q2.b_2.a_2 eventTime, k1_2 format) {
    }

    @Override
    public void M(q2.b_2.a_2 eventTime, int windowIndex) {
    }

    @Override
    public void M0(q2.b_2.a_2 eventTime, int playbackState) {
    }

    @Override
    public void N(int reason) {
    }

    @Override
    public void N0() {
    }

    @Override
    public void O() {
    }

    @Override
    public void O0(q2.b_2.a_2 eventTime, Exception error) {
    }

    @Override
    public void P() {
    }

    @Override
    public void P0() {
    }

    @Override
    public void Q(q2.b_2.a_2 eventTime) {
    }

    @Override
    public void Q0() {
    }

    @Override
    public void R() {

    }

    @Override
    public void R0() {
    }

    @Override
    public void S(w2_2.a_2 commands) {
    }

    @Override
    public void S0(q2.b_2.a_2 eventTime, int state) {
    }

    @Override
    public void T(List list) {
    }

    @Override
    public void T0(int reason, boolean isPlaying) {
    }

    @Override
    public void U() {
    }

    @Override
    public void U0() {
    }

    @Override
    public void V() {
    }

    @Override
    public void V0(q2.b_2.a_2 eventTime, v_2 videoSize) {
    }

    @Override
    public void W() {
    }

    @Override
    public void W0(q2.b_2.a_2 eventTime, Metadata metadata) {
    }

    @Override
    public void X() {
    }

    @Override
    public void X0(q2.b_2.a_2 eventTime) {
    }

    @Override
    public void Y(int playbackState, int playWhenReady) {
    }

    @Override
    public void Y0() {
    }

    @Override
    public void Z(q2.b_2.a_2 eventTime, boolean isLoading) {
    }

    @Override
    public void Z0(q2.b_2.a_2 eventTime, int bufferedPercentage) {
    }

    @Override
    public void a0(q2.b_2.a_2 eventTime, v2_2 playbackParameters) {
    }

    @Override
    public void a1(q2.b_2.a_2 eventTime, float volume) {
    }

    @Override
    public void b0(q2.b_2.a_2 eventTime, p_2 mediaLoadData, IOException error) {
    }

    @Override
    public void b1(q2.b_2.a_2 eventTime) {
    }

    @Override
    public void c(Metadata metadata) {
    }

    @Override
    public void c0() {
    }

    @Override
    public void c1(q2.b_2.a_2 eventTime, p_2 mediaLoadData) {
    }

    /**
     * Every playback error is logged and forwarded as onError; nothing is retried here.
     */
    @Override
    public void d0(@NonNull o_2 error) {
        Logger.log("播放错误：" + error);
        if (playerEventListener != null) {
            ((VideoView) playerEventListener).onError();
        }
    }

    @Override
    public void e0() {
    }

    @Override
    public void e1(q2.b_2.a_2 eventTime, int audioSessionId) {
    }

    @Override
    public void f(@NonNull v_2 videoSize) {
        // The size is logged even when no listener is attached.
        Logger.log("VideoSize:" + videoSize.a + "---" + videoSize.b);
        if (playerEventListener == null) return;
        ((VideoView) playerEventListener).onVideoSizeChanged(videoSize.a, videoSize.b);
        if (videoSize.c > 0) {
            ((VideoView) playerEventListener).onInfo(10001);
        }
    }

    @Override
    public void f0() {
    }

    @Override
    public void f1() {
    }

    @Override
    public void g(boolean isLoading) {
    }

    @Override
    public void g0(v2_2 playbackParameters) {

    }

    @Override
    public void g1(o_2 error) {
    }

    @Override
    public void h0(int playbackState, q2.b_2.a_2 eventTime) {
    }

    @Override
    public void h1() {
    }

    @Override
    public void i0(q2.b_2.a_2 eventTime, o3_2 tracks) {
    }

    @Override
    public void i1(n_2 error) {
    }

    @Override
    public void j0(q2.b_2.a_2 eventTime, int droppedFrames, long elapsedMs, long bytesTransferred) {
    }

    @Override
    public void j1(q2.b_2.a_2 eventTime, t2_2 mediaMetadata) {
    }

    @Override
    public void k0(q2.b_2.a_2 eventTime, int droppedFrames) {
    }

    @Override
    public void k1(boolean playWhenReady) {
    }

    @Override
    public void l0(q2.b_2.a_2 eventTime, int maxAllowed, long totalAllowed) {
    }

    @Override
    public void m(u3.c_2 cueGroup) {
    }

    @Override
    public void m0() {
    }

    @Override
    public void n() {
    }

    @Override
    public void n0(boolean playWhenReady) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void o0(w2_2 player, q2.b_2.b_3 events) {
    }

    @Override
    public void p0(q2.b_2.a_2 eventTime, String audioCodec) {
    }

    @Override
    public void q0(q2.b_2.a_2 eventTime, String videoCodec) {
    }

    @Override
    public void r0() {
    }

    @Override
    public void s() {
    }

    @Override
    public void s0(q2.b_2.a_2 eventTime, String audioCodec) {
    }

    @Override
    public void t0(int oldPlaybackState, boolean playWhenReady) {
    }

    @Override
    public void u0(float pitch) {
    }

    @Override
    public void v0(q2.b_2.a_2 eventTime, String videoCodec) {
    }

    @Override
    public void w() {
    }

    @Override
    public void w0(q2.b_2.a_2 eventTime, int width, int height) {
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void x0() {
    }

    @Override
    public void z(int reason) {
    }

    @Override
    public void z0(int reason, w2_2.c_2 oldPosition, w2_2.c_2 newPosition) {
    }
}
