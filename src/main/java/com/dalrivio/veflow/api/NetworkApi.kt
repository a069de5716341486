package com.dalrivio.veflow.api

import com.dalrivio.veflow.bean.ResponseNetwork
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The resource server: sorts of a type, the items of a sort, the items of a type.
 */
interface NetworkApi {

    @FormUrlEncoded
    @POST("resource/sort")
    suspend fun getSortData(@FieldMap map: Map<String, String>): ResponseNetwork

    @FormUrlEncoded
    @POST("resource/category")
    suspend fun getCategoryData(@FieldMap map: Map<String, String>): ResponseNetwork

    @FormUrlEncoded
    @POST("resource/data")
    suspend fun getData(@FieldMap map: Map<String, String>): ResponseNetwork
}
