package com.welvivio.video.help.player;

import android.content.Context;

/** Plays through {@link ExoVideoPlayer}, the only engine the module has. */
public class ExoPlayerFactory extends PlayerFactory<VideoPlayerBase> {
    @Override
    public VideoPlayerBase createPlayer(Context context) {
        return new ExoVideoPlayer(context);
    }
}
