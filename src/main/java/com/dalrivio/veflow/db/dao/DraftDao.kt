package com.dalrivio.veflow.db.dao

import androidx.lifecycle.LiveData
import com.dalrivio.veflow.db.entity.Draft

interface DraftDao {
    fun insert(draft: Draft): Long
    fun update(draft: Draft): Int
    fun delete(draft: Draft): Int
    fun query(id: Long): Draft?

    /**
     * The drafts of [author], newest change first; re-read after every write.
     */
    fun queryAll(author: String): LiveData<List<Draft>>
}
