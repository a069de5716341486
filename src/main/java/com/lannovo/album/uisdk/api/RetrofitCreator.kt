/*
 * Builds Retrofit service proxies for the album API, reading the base URL from the SDK config on
 * every call and returning null when it is empty. Each proxy gets a new OkHttp client with
 * 30-second read and connect timeouts and an interceptor that appends the app key and version to
 * POST form bodies and GET query strings. POST also gets a language field, and requests with other
 * methods pass through unchanged.
 */
package com.lannovo.album.uisdk.api

import android.text.TextUtils
import com.lannovo.album.api.AlbumSdkInit
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitCreator {

    /**
     * Rebuilds the client and Retrofit on each call, so a base URL changed in AlbumSdkInit takes
     * effect on the next create.
     */
    private fun getRetrofit(): Retrofit? {
        if (AlbumSdkInit.getAlbumConfig().baseUrl == "") {
            return null;
        } else {
            return Retrofit.Builder()
                    .baseUrl(AlbumSdkInit.getAlbumConfig().baseUrl)
                    .client(OkHttpClient.Builder()
                            .readTimeout(30, TimeUnit.SECONDS)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(AppKeyInterceptor())
                            .build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }
    }


    public fun <T> create(serviceClass: Class<T>): T? {
        val retrofit=  getRetrofit();
        return  retrofit?.create(serviceClass);
    }

    /**
     * Reified overload: create<Api>() forwards Api::class.java to the Class-based create.
     */
    public inline fun <reified T> create(): T? {
        return create(T::class.java);
    }


    class AppKeyInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            if (TextUtils.equals(request.method, "POST")) {
                // Assumes POST bodies are form-encoded or absent; any other body type fails this
                // cast.
                val old = request.body as FormBody?
                val builder = FormBody.Builder()
                // Copies existing fields in order using their encoded forms so they are not
                // encoded twice; the fixed fields are added after them.
                if (old != null) {
                    for (i in 0 until old.size)
                        builder.addEncoded(old.encodedName(i), old.encodedValue(i))
                }
                val body = builder
                        //添加appKey
                        .addEncoded("appkey", AlbumSdkInit.APP_KEY)
                        .addEncoded("ver", "148")
                        .addEncoded("lang","cn")
                        .build()
                request = request.newBuilder()
                        .post(body)
                        .build()
            } else if (TextUtils.equals(request.method, "GET")) {
                // Keeps the existing query parameters and appends appkey and ver, with no lang.
                val oldUrl = request.url
                val url = oldUrl.newBuilder()
                        .addEncodedQueryParameter("appkey", AlbumSdkInit.APP_KEY)
                        .addEncodedQueryParameter("ver", "148")
                        .build()
                request = request.newBuilder()
                        .url(url)
                        .build()
            }
            // Requests with methods other than POST and GET reach here unmodified.
            return chain.proceed(request)
        }
    }
}
