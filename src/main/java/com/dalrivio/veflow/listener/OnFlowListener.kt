package com.dalrivio.veflow.listener

import com.vecore.VirtualVideo
import com.vecore.VirtualVideoView

/**
 * The editor screen: its player and the engine timeline the menus work on.
 */
interface OnFlowListener {

    fun onVideoStart()

    fun onVideoPause()

    fun getEditorVideo(): VirtualVideo?

    fun getEditorView(): VirtualVideoView
}
