/*
 * Keeps drafts in one SQLite table through SQLiteOpenHelper, and the helper is also its own
 * DraftDao. Each insert, update or delete runs on the writable database and then calls
 * invalidate() on mQueries. The single-row read and the list read both map rows through read().
 * values(), read() and the CREATE TABLE statement must name the same columns.
 */
package com.dalrivio.veflow.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.LiveData
import com.dalrivio.common.utils.ObservedQueries
import com.dalrivio.veflow.db.dao.DraftDao
import com.dalrivio.veflow.db.entity.Draft

/**
 * The draft database on the platform SQLite (no Room code generator runs in this build): one
 * table `draft`, parameterised SQL; lists handed out as LiveData are re-read after each write.
 */
class DraftDatabase(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION), DraftDao {

    /**
     * Holds the list queries handed out by queryAll. Every write invalidates it.
     */
    private val mQueries = ObservedQueries()

    override fun onCreate(db: SQLiteDatabase) {
        // id comes from AUTOINCREMENT. isCancelCloud is stored as 0 or 1 and defaults to 1, and
        // cloudTime defaults to 0.
        db.execSQL(
            "CREATE TABLE draft (id INTEGER PRIMARY KEY AUTOINCREMENT, ver TEXT, name TEXT, localpath TEXT, " +
                "author TEXT, cloudId TEXT, isCancelCloud INTEGER NOT NULL DEFAULT 1, createTime INTEGER NOT NULL, " +
                "updateTime INTEGER NOT NULL, cloudTime INTEGER NOT NULL DEFAULT 0)"
        )
    }

    /**
     * Does nothing, so with VERSION at 1 the table keeps whatever schema it was created with.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Returns this helper, which implements DraftDao directly.
     */
    fun draftDao(): DraftDao = this

    /**
     * id is left out, so an insert always gets a new row id and an update never changes the key.
     */
    private fun values(draft: Draft) = ContentValues().apply {
        put("ver", draft.ver)
        put("name", draft.name)
        put("localpath", draft.localpath)
        put("author", draft.author)
        put("cloudId", draft.cloudId)
        // The boolean becomes 1 or 0 to fit the INTEGER column.
        put("isCancelCloud", if (draft.isCancelCloud) 1 else 0)
        put("createTime", draft.createTime)
        put("updateTime", draft.updateTime)
        put("cloudTime", draft.cloudTime)
    }

    /**
     * Columns are found by name, so table column order does not matter. A missing column throws.
     */
    private fun read(cursor: Cursor) = Draft().apply {
        id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
        ver = cursor.getString(cursor.getColumnIndexOrThrow("ver"))
        name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        localpath = cursor.getString(cursor.getColumnIndexOrThrow("localpath"))
        author = cursor.getString(cursor.getColumnIndexOrThrow("author"))
        cloudId = cursor.getString(cursor.getColumnIndexOrThrow("cloudId"))
        isCancelCloud = cursor.getInt(cursor.getColumnIndexOrThrow("isCancelCloud")) != 0
        createTime = cursor.getLong(cursor.getColumnIndexOrThrow("createTime"))
        updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("updateTime"))
        cloudTime = cursor.getLong(cursor.getColumnIndexOrThrow("cloudTime"))
    }

    /**
     * Returns the new row id, or -1 on failure as SQLiteDatabase.insert does. The id field of the
     * passed Draft is not set.
     */
    override fun insert(draft: Draft): Long =
        writableDatabase.insert(TABLE, null, values(draft)).also { mQueries.invalidate() }

    /**
     * Matches on draft.id and returns the number of rows changed, which is 0 when no row has that
     * id.
     */
    override fun update(draft: Draft): Int =
        writableDatabase.update(TABLE, values(draft), "id = ?", arrayOf(draft.id.toString())).also { mQueries.invalidate() }

    override fun delete(draft: Draft): Int =
        writableDatabase.delete(TABLE, "id = ?", arrayOf(draft.id.toString())).also { mQueries.invalidate() }

    /**
     * Returns null when no row has the id. use closes the cursor in either case.
     */
    override fun query(id: Long): Draft? =
        readableDatabase.query(TABLE, null, "id = ?", arrayOf(id.toString()), null, null, null).use {
            if (it.moveToFirst()) read(it) else null
        }

    private fun queryList(author: String): List<Draft> =
        readableDatabase.query(TABLE, null, "author = ?", arrayOf(author), null, null, "updateTime DESC").use {
            val list = ArrayList<Draft>()
            while (it.moveToNext()) list.add(read(it))
            list
        }

    override fun queryAll(author: String): LiveData<List<Draft>> = mQueries.observe { queryList(author) }

    companion object {
        private const val NAME = "flow_draft.db"
        private const val VERSION = 1
        private const val TABLE = "draft"
    }
}
