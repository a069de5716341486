package com.dalrivio.veflow.api

import com.dalrivio.veflow.entry.FlowSdkInit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitCreator {

    /**
     * A service of the SDK's server at [FlowSdkInit.flowConfig]'s base URL; [type] 1 is the
     * cloud-draft and resource server.
     */
    fun <T> create(type: Int, serviceClass: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(FlowSdkInit.flowConfig.baseUrl.let { if (it.endsWith("/")) it else "$it/" })
            .client(
                OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
}
