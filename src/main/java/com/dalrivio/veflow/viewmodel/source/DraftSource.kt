/*
 * Local drafts are read and written through the database DAO on the IO dispatcher; cloud drafts go
 * through the draft repository and come back as LiveData carrying a Result. The DAO is fetched
 * from the provider on each access rather than held. Every cloud call runs through fire(), which
 * performs the request once on IO, turns a nonzero response code or any exception into a failure,
 * and emits that single result.
 */
package com.dalrivio.veflow.viewmodel.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.info.DraftCloudInfo
import com.dalrivio.veflow.db.dao.DraftDao
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.viewmodel.repository.DraftRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

/**
 * Drafts: the local ones in the database, the cloud ones on the server.
 */
class DraftSource(private val daoProvider: () -> DraftDao) {

    private val dao: DraftDao
        get() = daoProvider()

    suspend fun insertDraft(draft: Draft): Long = withContext(Dispatchers.IO) { dao.insert(draft) }

    /** Saves the draft's config.json, then inserts it. */
    suspend fun insertDraft(draft: ProjectDraft): Long {
        // If saving the JSON throws, no row is inserted.
        draft.saveDraftJson()
        // The row id the database assigns is written back into the draft, so later updates and
        // deletes reach the same row.
        return insertDraft(draft.draft).also { draft.draft.id = it }
    }

    suspend fun queryDraft(id: Long): Draft? = withContext(Dispatchers.IO) { dao.query(id) }

    fun getAllDraft(uuid: String): LiveData<List<Draft>> = dao.queryAll(uuid)

    suspend fun updateDraft(draft: Draft) = withContext(Dispatchers.IO) { dao.update(draft) }

    suspend fun deleteDraft(draft: Draft) = withContext(Dispatchers.IO) { dao.delete(draft) }

    fun getCloudDraft(uuid: String): LiveData<Result<List<DraftCloudInfo>>> = fire {
        val response = DraftRepository.getCloudDraft(uuid)
        if (response.code == 0) {
            // A missing data list yields an empty success rather than a failure.
            Result.success(response.data.orEmpty().map { DraftCloudInfo(it) })
        } else {
            Result.failure(RuntimeException("response status is ${response.code} and ${response.msg}"))
        }
    }

    fun deleteCloudDraft(uuid: String, ubid: String?): LiveData<Result<String>> = fire {
        val response = DraftRepository.deleteCloudDraft(uuid, ubid)
        // Success carries the id that was asked to be deleted, or an empty string when none was
        // given.
        if (response.code == 0) Result.success(ubid ?: "") else Result.failure(RuntimeException(response.msg))
    }

    fun createCloudDraft(uuid: String, duration: Float, name: String, zip: RequestBody, cover: RequestBody): LiveData<Result<String?>> = fire {
        val response = DraftRepository.createCloudDraft(uuid, duration, name, zip, cover)
        if (response.code == 0) Result.success(response.ubid) else Result.failure(RuntimeException(response.msg))
    }

    fun updateCloudDraft(uuid: String, ubid: String?, duration: Float, name: String, zip: RequestBody, cover: RequestBody): LiveData<Result<String?>> = fire {
        val response = DraftRepository.updateCloudDraft(uuid, ubid, duration, name, zip, cover)
        if (response.code == 0) Result.success(response.ubid) else Result.failure(RuntimeException(response.msg))
    }

    private fun <T> fire(block: suspend () -> Result<T>) = liveData<Result<T>>(Dispatchers.IO) {
        // An exception from the request or from building the result becomes a failure, so it
        // reaches observers as a value instead of escaping.
        val result = try {
            block()
        } catch (e: Exception) {
            Result.failure<T>(e)
        }
        emit(result)
    }
}
