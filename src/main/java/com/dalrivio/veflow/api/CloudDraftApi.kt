/*
 * Declares the Retrofit service for the cloud-draft server as suspend calls, so each request is
 * awaited inside a coroutine. Listing and deleting send the caller's map as form fields. Creating
 * and overwriting send a multipart body: text parts from the map, plus the draft file and its
 * cover. Each answer is parsed into its matching response class.
 */
package com.dalrivio.veflow.api

import com.dalrivio.veflow.bean.ResponseDeleteDraft
import com.dalrivio.veflow.bean.ResponseDraft
import com.dalrivio.veflow.bean.ResponseUpdateDraft
import com.dalrivio.veflow.bean.ResponseUploadDraft
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The cloud-draft server: list, delete, upload a new draft, overwrite one.
 */
interface CloudDraftApi {

    /**
     * Each map key becomes a form field name, and its value is URL-encoded.
     */
    @FormUrlEncoded
    @POST("draft/list")
    suspend fun getCloudDraft(@FieldMap map: Map<String, String>): ResponseDraft

    @FormUrlEncoded
    @POST("draft/delete")
    suspend fun deleteCloudDraft(@FieldMap map: Map<String, String>): ResponseDeleteDraft

    @Multipart
    @POST("draft/update")
    suspend fun updateCloudDraft(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part,
        @Part cover: MultipartBody.Part
    ): ResponseUpdateDraft

    /**
     * Takes the same parts as the update, but the answer carries the ubid the server gave the new
     * draft.
     */
    @Multipart
    @POST("draft/create")
    suspend fun createCloudDraft(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part,
        @Part cover: MultipartBody.Part
    ): ResponseUploadDraft
}
