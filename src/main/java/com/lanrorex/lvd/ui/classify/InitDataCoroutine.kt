/*
 * Loads the filter options for the activity's typeId, then starts the first content load. The GET
 * result is awaited before the type, area and year lists are built from it, and getContent runs
 * last, so content is requested only after the filter setup.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.lanrorex.lvd.bean.ClassifyType
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import request.RequestConfig

class InitDataCoroutine(private val activity: ClassifyActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val types =
            scope.Get<ClassifyType>(
                "/api.php/v1.classify/types?type_id=${activity.typeId}",
                block = GetRequestBuilder
            ).await()
        activity.createType(types.type_list)
        activity.createArea(types.area_list)
        activity.createYear(types.year_list)
        activity.getContent()
    }

    object GetRequestBuilder : Lambda<Unit>(1), Function1<UrlRequest, Unit> {
        override fun invoke(it: UrlRequest) {
            RequestConfig.setupGet(it)
        }
    }
}
