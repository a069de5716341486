/*
 * Loads one page of home content for the fragment's type and appends it to a paging refresh
 * layout. load fetches a HomeBean through the nested fetcher, which builds a GET request, applies
 * the shared GET setup and then any global interceptor, runs it blocking and converts the
 * response. When ads are enabled for a non-VIP user, an ad banner is added to the header and ad
 * controllers are attached to non-empty vertical sections. The header bean comes first, followed
 * by its sections in order.
 */
package com.lanrorex.lvd.ui.home

import com.drake.brv.PageRefreshLayout
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.lanrorex.lvd.bean.Banner
import com.lanrorex.lvd.bean.HomeBean
import app.ads.AdController
import app.ads.AdConfig
import app.download.NetworkUtils
import com.drake.net.NetConfig
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import request.RequestConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HomeDataLoader(
    private val fragment: TypeFragment,
    private val layout: PageRefreshLayout
) {

    suspend fun load(scope: CoroutineScope) {
        val dataList = ArrayList<Any>()
        // type_id comes from the fragment's type, so each tab requests its own data.
        val url = "/api.php/v1.home/data?type_id=${fragment.type.type_id}"
        // The request runs on the IO dispatcher; the result is awaited here
        val home =
            scope.async(Dispatchers.IO + SupervisorJob()) {
                HomeDataFetcher(
                    url,
                    null,
                    RequestConfigurer
                ).fetch(this)
            }.await()
        //广告
        if (AdConfig.isShowAd && !NetworkUtils.isVip()) {
            // The ad banner goes to the end of the banner list, after the server's banners.
            home.banners.add(
                Banner(
                    2,
                    AdController(fragment.requireActivity()),
                    0,
                    "广告"
                )
            )
        }
        dataList.add(home)
        //竖屏
        if (AdConfig.isShowAd && !NetworkUtils.isVip()) {
            home.verLandList.forEach {
                // Sections with no vertical items are left without an ad controller.
                if (it.vertical_lands.isNotEmpty()) {
                    it.ad = AdController(fragment.requireActivity())
                }
            }
        }

        dataList.addAll(home.verLandList)
        // One call adds the header first, then every section.
        layout.addData(dataList)
    }

    private object RequestConfigurer : Function1<UrlRequest, Unit> {
        override fun invoke(request: UrlRequest) {
            RequestConfig.setupGet(request)
        }
    }

    private class HomeDataFetcher(
        private val url: String,
        private val body: Any?,
        private val block: Function1<UrlRequest, Unit>?
    ) {
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun fetch(scope: CoroutineScope): HomeBean {
            val netRequest = UrlRequest().apply {
                setPath(url)
                method = Method.GET
                setTag(body)
                // The per-call setup runs before the global interceptor, so the interceptor sees
                // the already configured request.
                block?.invoke(this)
                val interceptor = NetConfig.requestInterceptor
                interceptor?.onRequest(this)
            }
            val request = netRequest.buildRequest()
            // execute() blocks the calling thread, which is why load runs this on the IO
            // dispatcher.
            val response = netRequest.okHttpClient.newCall(request).execute()
            try {
                return response.request.converter()
                    .convert(typeOf<HomeBean>().javaType, response) as HomeBean
            } catch (error: CancellationException) {
                throw error
            } catch (error: NetException) {
                throw error
            } catch (error: Throwable) {
                throw ConvertException(response, "An unexpected error occurred in the converter", error)
            }
        }
    }
}
