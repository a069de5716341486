package com.welvivio.video.help.player;

import android.content.Context;

/** Makes the engine a {@link VideoView} plays with. */
public abstract class PlayerFactory<P extends VideoPlayerBase> {
    public abstract P createPlayer(Context context);
}
