package com.dalrivio.music.listener

/**
 * The picker's host: a track to use (its file path; null closes without one), or the category
 * pane to close.
 */
interface OnMusicListener {
    fun onUseMusic(path: String?)
    fun onCancel()
}
