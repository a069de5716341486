package com.dalrivio.music.db.dao

import androidx.lifecycle.LiveData
import com.dalrivio.music.db.entity.Music

interface MusicDao {
    fun getMusicInfo(id: String): List<Music>

    /**
     * The favourites, newest first; re-read after every write.
     */
    fun getCollectList(): LiveData<List<Music>>

    /**
     * The used tracks, newest first; re-read after every write.
     */
    fun getBrowsedList(): LiveData<List<Music>>

    /**
     * Stores the track, replacing the row of the same id.
     */
    fun insert(music: Music)

    fun deleteMusic(music: Music)
}
