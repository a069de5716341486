/*
 * Implements MusicDao directly on a SQLiteOpenHelper, so musicDao returns the helper itself.
 * Writes go through values, which maps a Music to columns. Reads go through query, which runs a
 * parameterised select ordered by updateTime and turns each row back into a Music with read. After
 * each insert or delete the shared mQueries is invalidated, and both list getters wrap their query
 * in mQueries.observe. getDatabase hands out one instance per process.
 */
package com.dalrivio.music.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.LiveData
import com.dalrivio.common.utils.ObservedQueries
import com.dalrivio.music.db.dao.MusicDao
import com.dalrivio.music.db.entity.Music

/**
 * The music database on the platform SQLite (no Room code generator runs in this build): one
 * table `music` of favourites and used tracks, parameterised SQL; lists handed out as LiveData are
 * re-read after each write.
 */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION), MusicDao {

    private val mQueries = ObservedQueries()

    val musicDao: MusicDao get() = this

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE music (id TEXT PRIMARY KEY NOT NULL, ufid TEXT, name TEXT, duration INTEGER NOT NULL, " +
                "file TEXT, cover TEXT, type TEXT, year TEXT, collect INTEGER NOT NULL, browsed INTEGER NOT NULL, " +
                "category TEXT, updateTime INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    private fun values(music: Music) = ContentValues().apply {
        put("id", music.id)
        put("ufid", music.ufid)
        put("name", music.name)
        put("duration", music.duration)
        put("file", music.file)
        put("cover", music.cover)
        put("type", music.type)
        put("year", music.year)
        // collect is stored as 1 or 0; read turns any non-zero value back into true.
        put("collect", if (music.collect) 1 else 0)
        put("browsed", music.browsed)
        put("category", music.category)
        put("updateTime", music.updateTime)
    }

    private fun read(cursor: Cursor) = Music(
        cursor.getString(cursor.getColumnIndexOrThrow("id")),
        cursor.getString(cursor.getColumnIndexOrThrow("ufid")),
        cursor.getString(cursor.getColumnIndexOrThrow("name")),
        cursor.getInt(cursor.getColumnIndexOrThrow("duration")),
        cursor.getString(cursor.getColumnIndexOrThrow("file")),
        cursor.getString(cursor.getColumnIndexOrThrow("cover")),
        cursor.getString(cursor.getColumnIndexOrThrow("type")),
        cursor.getString(cursor.getColumnIndexOrThrow("year")),
        cursor.getInt(cursor.getColumnIndexOrThrow("collect")) != 0,
        cursor.getInt(cursor.getColumnIndexOrThrow("browsed")),
        cursor.getString(cursor.getColumnIndexOrThrow("category")),
        cursor.getLong(cursor.getColumnIndexOrThrow("updateTime"))
    )

    /**
     * use closes the cursor even when read throws; rows come back newest updateTime first.
     */
    private fun query(selection: String, args: Array<String>): List<Music> =
        readableDatabase.query(TABLE, null, selection, args, null, null, "updateTime DESC").use {
            val list = ArrayList<Music>()
            while (it.moveToNext()) list.add(read(it))
            list
        }

    override fun getMusicInfo(id: String): List<Music> = query("id = ?", arrayOf(id))

    /**
     * The selection argument "1" matches the 1 that values writes for a favourite.
     */
    override fun getCollectList(): LiveData<List<Music>> = mQueries.observe { query("collect = ?", arrayOf("1")) }

    /**
     * Any track used at least once appears (browsed 3 does); browsed 0 does not.
     */
    override fun getBrowsedList(): LiveData<List<Music>> = mQueries.observe { query("browsed > ?", arrayOf("0")) }

    override fun insert(music: Music) {
        // CONFLICT_REPLACE drops the row with the same id and inserts this one, so every column,
        // updateTime included, takes the new values.
        writableDatabase.insertWithOnConflict(TABLE, null, values(music), SQLiteDatabase.CONFLICT_REPLACE)
        // mQueries is invalidated only after the write has finished, so a re-read sees the changed
        // row.
        mQueries.invalidate()
    }

    override fun deleteMusic(music: Music) {
        writableDatabase.delete(TABLE, "id = ?", arrayOf(music.id))
        mQueries.invalidate()
    }

    companion object {
        private const val NAME = "music.db"
        private const val VERSION = 1
        private const val TABLE = "music"

        @Volatile
        private var sInstance: AppDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase =
            sInstance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building two instances. Keeping the application context means the
                // process-wide instance holds no Activity.
                sInstance ?: AppDatabase(context.applicationContext).also { sInstance = it }
            }
    }
}
