/*
 * Fetches resource lists from the server; every request carries the app key and the resource type,
 * plus the minimum version or the category where the call needs it.
 */
package com.dalrivio.veflow.viewmodel.repository

import com.dalrivio.common.helper.RetrofitHelper
import com.dalrivio.veflow.api.NetworkApi
import com.dalrivio.veflow.api.RetrofitCreator
import com.dalrivio.veflow.bean.ResponseNetwork
import com.dalrivio.veflow.entry.FlowSdkInit

object NetworkRepository {

    /**
     * Created on first use, so no client is built until the first request.
     */
    private val api by lazy { RetrofitCreator.create(1, NetworkApi::class.java) }

    suspend fun getSortData(type: String, minVer: String): ResponseNetwork =
        RetrofitHelper.fire(api) { it.getSortData(map(type) + ("minver" to minVer)) }

    suspend fun getCategoryData(type: String, category: String): ResponseNetwork =
        RetrofitHelper.fire(api) { it.getCategoryData(map(type) + ("category" to category)) }

    suspend fun getData(type: String): ResponseNetwork =
        RetrofitHelper.fire(api) { it.getData(map(type)) }

    private fun map(type: String) = mapOf("appkey" to FlowSdkInit.APP_KEY, "type" to type)
}
