/*
 * Keeps one checked position for a category list and resolves it back to an item. Changing the
 * position passes both the old and the new index to `refreshItem` so both rows can be rebound.
 * `default` is both the starting position and the fallback when a lookup by id fails. A value of
 * -1 there means nothing is checked.
 */
package com.dalrivio.veflow.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.bean.data.CategoryInfo
import kotlin.math.max

abstract class BaseCategoryAdapter(
    id: Int,
    list: List<CategoryInfo>,
    val default: Int = 0
) : BaseQuickAdapter<CategoryInfo, BaseViewHolder>(id, list) {
    protected val round = CommonUtils.dip2px(4f)

    private var lastChecked: Int = default

    /**
     * Any out-of-range index, including -1, gives null rather than throwing.
     */
    fun getCurrent(): CategoryInfo? {
        return if (lastChecked >= 0 && lastChecked < data.size) {
            data[lastChecked]
        } else null
    }

    fun getLastChecked(): Int {
        return lastChecked
    }

    fun setLastChecked(value: Int) {
        // Setting the same position again is ignored.
        if (lastChecked == value) return
        val lastPos = lastChecked
        lastChecked = value
        refreshItem(this@BaseCategoryAdapter, lastPos, lastChecked)
    }

    /**
     * Resets to `default` first, then looks up the id. If the id is missing, `indexOfFirst` gives
     * -1 and `max` falls back to `default`. For example, with default 0 an unknown id selects 0,
     * and with default -1 it selects nothing.
     */
    fun setLastChecked(id: String?) {
        val lastPos = lastChecked
        setLastChecked(default)
        if (id != null) {
            setLastChecked(max(default, data.indexOfFirst { it.networkData.id == id }))
        }
        refreshItem(this, lastPos, lastChecked)
    }

    fun refreshItem(info: CategoryInfo) {
        refreshItem(this, data.indexOfFirst {
            it.networkData.id == info.networkData.id
        })
    }

    /**
     * Matches rows by the key `CommonUtils.getKey` builds from id and file, the same key form
     * callers pass in.
     */
    fun refreshItem(key: String) {
        refreshItem(this, data.indexOfFirst {
            val s = CommonUtils.getKey(it.networkData.id, it.networkData.file)
            s == key
        })
    }

}
