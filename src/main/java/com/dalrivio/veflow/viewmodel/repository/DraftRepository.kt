/*
 * Sends cloud-draft requests tagged with type "image_flow" through one Retrofit service. Each
 * public suspend function builds its fields with a private helper, then hands the call to
 * RetrofitHelper.fire. Fetch and delete send plain string maps, while create and update send
 * multipart form fields plus a zip part and a cover part.
 */
package com.dalrivio.veflow.viewmodel.repository

import com.dalrivio.common.helper.RetrofitHelper
import com.dalrivio.veflow.api.CloudDraftApi
import com.dalrivio.veflow.api.RetrofitCreator
import com.dalrivio.veflow.bean.ResponseDeleteDraft
import com.dalrivio.veflow.bean.ResponseDraft
import com.dalrivio.veflow.bean.ResponseUpdateDraft
import com.dalrivio.veflow.bean.ResponseUploadDraft
import com.dalrivio.veflow.entry.FlowSdkInit

import okhttp3.MultipartBody
import okhttp3.RequestBody

object DraftRepository {

    /**
     * Built once when the object is first used and shared by every request.
     */
    private val draftApi = RetrofitCreator.create(1, CloudDraftApi::class.java)

    suspend fun getCloudDraft(uuid:String):ResponseDraft {
        return RetrofitHelper.fire(draftApi) { it.getCloudDraft(getCloudDraftMap(uuid)) }
    }

    suspend fun deleteCloudDraft(uuid:String, ubid:String?) : ResponseDeleteDraft {
        return RetrofitHelper.fire(draftApi) { it.deleteCloudDraft(getCloudDraftMap(uuid, ubid)) }
    }

    /**
     * Unlike createCloudDraft, this passes ubid, which adds a ubid field when it is non-null.
     */
    suspend fun updateCloudDraft(uuid:String, ubid: String?, duration : Float, name:String, zipName: RequestBody, cover: RequestBody):ResponseUpdateDraft {
        return RetrofitHelper.fire(draftApi) {
            it.updateCloudDraft(getUpDraftMap(uuid, duration, name, ubid), getZip(zipName), getCover(cover))
        }
    }
    
    suspend fun createCloudDraft(uuid:String, duration:Float, name:String, zipName: RequestBody, cover:RequestBody):ResponseUploadDraft {
        return RetrofitHelper.fire(draftApi) {
            it.createCloudDraft(getUpDraftMap(uuid, duration, name), getZip(zipName), getCover(cover))
        }
    }

    private const val APP_KEY = "appkey"
    private const val UBID = "ubid"
    private const val UUID = "uuid"
    private const val TYPE = "type"
    private const val DURATION = "duration"
    private const val NAME = "title"

    private const val FLOE_TYPE = "image_flow"

    private const val FILE = "file"
    private const val FILE_NAME = "file.zip"
    private const val COVER = "cover"
    private const val COVER_NAME = "cover.jpg"

    /**
     * Example: uuid "a1" and a null ubid give {appkey, uuid=a1, type=image_flow}; a non-null ubid
     * adds a fourth entry.
     */
    private fun getCloudDraftMap(uuid: String, ubid: String? = null) = mutableMapOf<String, String>().also {
        it[APP_KEY] = FlowSdkInit.APP_KEY
        it[UUID] = uuid
        it[TYPE] = FLOE_TYPE
        ubid?.let{ id->
            it[UBID] = id
        }
    }

    private fun getUpDraftMap(uuid: String, duration:Float,
                              name:String, ubid: String? = null)
    = mutableMapOf<String, RequestBody>().also {
        // Each field is a separate text body; MultipartBody.FORM gives it the multipart/form-data
        // media type.
        it[APP_KEY] = RequestBody.create(MultipartBody.FORM, FlowSdkInit.APP_KEY)
        it[UUID] = RequestBody.create(MultipartBody.FORM, uuid)
        // Float.toString renders 3f as "3.0" and 12.5f as "12.5".
        it[DURATION] = RequestBody.create(MultipartBody.FORM, duration.toString())
        // The name goes out under the "title" key.
        it[NAME] = RequestBody.create(MultipartBody.FORM, name)
        it[TYPE] = RequestBody.create(MultipartBody.FORM, FLOE_TYPE)
        ubid?.let{ id->
            it[UBID] = RequestBody.create(MultipartBody.FORM, id)
        }
    }

    /**
     * The part's file name is always file.zip, whatever the body holds; getCover likewise always
     * uses cover.jpg.
     */
    private fun getZip(zipName: RequestBody) : MultipartBody.Part {
        return MultipartBody.Part.createFormData(FILE, FILE_NAME, zipName)
    }

    private fun getCover(cover: RequestBody):MultipartBody.Part {
        return MultipartBody.Part.createFormData(COVER, COVER_NAME, cover)
    }
}
