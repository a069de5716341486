package com.dalrivio.veflow.listener.menu;

import android.widget.FrameLayout;

import com.vecore.VirtualVideo;
import com.vecore.VirtualVideoView;

/**
 * What a menu panel asks of the editor: closing the panel, playback, the containers over and
 * around the preview, and the preview itself.
 */
public interface OnMenuListener {

    void onCancel();

    void onVideoStart();

    void onVideoPause();

    FrameLayout getContainer();

    FrameLayout getBottomContainer();

    FrameLayout getTopContainer();

    VirtualVideo getEditorVideo();

    VirtualVideoView getEditorView();
}
