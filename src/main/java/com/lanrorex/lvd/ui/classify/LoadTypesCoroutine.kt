/*
 * Fetches the filter lists for the fragment's type, builds the type, area and year rows from them,
 * then starts the first content load.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.net.Get
import com.lanrorex.lvd.bean.ClassifyType
import kotlinx.coroutines.CoroutineScope
import request.RequestConfig

class LoadTypesCoroutine(private val fragment: ClassifyFragment) {
    suspend fun load(scope: CoroutineScope) {
        val url = "/api.php/v1.classify/types?type_id=${fragment.type.type_id}"
        val type = scope.Get<ClassifyType>(url) {
            RequestConfig.setupGet(this)
        }.await()
        fragment.createType(type.type_list)
        fragment.createArea(type.area_list)
        fragment.createYear(type.year_list)
        // Content is requested last, once the filter rows exist.
        fragment.getContent()
    }
}
