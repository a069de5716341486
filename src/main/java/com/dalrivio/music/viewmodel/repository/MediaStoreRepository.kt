/*
 * Reads the device's audio and video entries from the MediaStore external content tables and turns
 * each cursor row into a MusicInfo wrapping a positional NetworkData record. Each function returns
 * a cold Flow, so the query runs only when a collector subscribes, and flowOn moves that work onto
 * the IO dispatcher. Each collection emits exactly one list. Missing text columns get placeholder
 * values, and lists of two or more entries are sorted with a comparator before emission.
 */
package com.dalrivio.music.viewmodel.repository

import android.content.Context
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.vecore.utils.UriUtils
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.music.bean.MusicInfo
import com.dalrivio.music.bean.NetworkData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object MediaStoreRepository {

    /**
     * Walks every row of the audio table, building one MusicInfo per row. If the resolver or
     * cursor is null, or the table is empty, it still emits an empty list.
     */
    fun getMusicAll(context: Context): Flow<List<MusicInfo>> = flow {
        val musicList = mutableListOf<MusicInfo>()
        val contentResolver = context.contentResolver

        val cursor = contentResolver?.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
        cursor?.use { c ->
            if (c.moveToFirst()) {
                do {
                    // A null _ID is replaced by a generated id, so every entry has a non-null id
                    // that the per-track album art URI below can use.
                    val id = c.getString(c.getColumnIndex(MediaStore.Audio.Media._ID))
                        ?: CommonUtils.getRandomId()
                    val name = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE)) ?: "unknown"
                    // Duration is only read on API 29 and above; older devices get 0 for every
                    // track.
                    val time = if (Build.VERSION.SDK_INT >= 29) {
                        c.getInt(c.getColumnIndex(MediaStore.Audio.Media.DURATION))
                    } else {
                        0
                    }
                    val year = c.getString(c.getColumnIndex(MediaStore.Audio.Media.YEAR)) ?: "1907-01-01"
                    val path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA))

                    val albumId = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                    val coverPath = if (albumId > 0) {
                        val albumArtUri = ContentUris.withAppendedId(
                            Uri.parse("content://media/external/audio/albumart"), albumId)

                            try {
                                 UriUtils.getUriLegacyPath(context, albumArtUri) ?: ""
                            } catch (ignored: Exception) {
                                ""
                            }
                    } else {
                        try {
                            UriUtils.getUriLegacyPath(context, Uri.parse("content://media/external/audio/media/${id}/albumart"))
                        } catch (ignored: Exception) {
                            ""
                        }
                    }

                    // Artist is only read on API 30 and above; on older versions, and when the
                    // column is null, it becomes "unknown".
                    val singer = (if (Build.VERSION.SDK_INT >= 30)
                        c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                    else
                        null) ?: "unknown"

                    // Arguments are positional, so their order must match the NetworkData
                    // constructor: the file path fills the play slot and the resolved cover the
                    // image slot. The type tag is fixed to "mp3".
                    musicList.add(MusicInfo(
                        NetworkData(
                            id,
                            singer,
                            name,
                            time,
                            path,
                            coverPath,
                            "mp3",
                            year,
                            0,
                            0,
                            "",
                            "",
                            ""
                        )
                    ).also {
                        // localPath is set to the same DATA column value passed to NetworkData.
                        it.localPath = path
                    })
                } while (c.moveToNext())
            }
            c.close()
            // Sorting is skipped for zero or one entries, where order cannot change.
            if (musicList.size > 1) {
                musicList.sortWith(MusicComparator())
            }
        }
        emit(musicList)
    }.flowOn(Dispatchers.IO)


    /**
     * Mirrors getVideoAll's audio counterpart over the video table, differing in how the year,
     * path and cover are obtained.
     */
    fun getVideoAll(context: Context): Flow<List<MusicInfo>> = flow {
        val videoList = mutableListOf<MusicInfo>()
        val contentResolver = context.contentResolver

        val cursor = contentResolver?.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
        cursor?.use { c ->
            if (c.moveToFirst()) {
                do {
                    val id = c.getString(c.getColumnIndex(MediaStore.Video.Media._ID))
                        ?: CommonUtils.getRandomId()
                    val name = c.getString(c.getColumnIndex(MediaStore.Video.Media.TITLE)) ?: "unknown"
                    val time = if (Build.VERSION.SDK_INT >= 29) {
                        c.getInt(c.getColumnIndex(MediaStore.Video.Media.DURATION))
                    } else {
                        0
                    }
                    // Year is only read on API 30 and above; otherwise, and when null, the fixed
                    // default string is used.
                    val year = (if (Build.VERSION.SDK_INT >= 30)
                        c.getString(c.getColumnIndex(MediaStore.Video.Media.YEAR))
                    else
                        null) ?: "1907-01-01"

                    // The path is first resolved from a content URI built from the row id, for
                    // example id 42 appends /42 to the video content URI. The raw DATA column is
                    // used only when that lookup returns null.
                    val path = UriUtils.getUriLegacyPath(context, Uri.withAppendedPath(
                       MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id))
                        ?: c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))

                    val singer = (if (Build.VERSION.SDK_INT >= 30)
                        c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                    else
                        null) ?: "unknown"

                    // The same path fills both the play slot and the cover slot, and the type tag
                    // is fixed to "mp4".
                    videoList.add(MusicInfo(
                        NetworkData(
                            id,
                            singer,
                            name,
                            time,
                            path,
                            path,
                            "mp4",
                            year,
                            0,
                            0,
                            "",
                            "",
                            ""
                        )
                    ).also {
                        it.localPath = path
                    })
                } while (c.moveToNext())
            }
            c.close()
            if (videoList.size > 1) {
                videoList.sortWith(VideoComparator())
            }
        }
        // One emission per collection; collecting again re-runs the whole query.
        emit(videoList)
    }.flowOn(Dispatchers.IO)

}
