// Stand-in for the closed vecore video engine: preview playback callbacks.
package com.vecore;

public interface PlayerControl {
    interface PlayerListener {
        void onPlayerPrepared();

        void onGetCurrentPosition(float position);

        void onPlayerCompletion();

        boolean onPlayerError(int what, int extra);
    }
}
