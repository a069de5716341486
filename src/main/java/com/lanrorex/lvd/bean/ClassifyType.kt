package com.lanrorex.lvd.bean

import androidx.databinding.BaseObservable

/**
 * The filter chips of GET v1.classify/types. Each chip keeps its checked state; the lists bind
 * it, so the chip screens call notifyChange after changing it.
 */
data class ClassifyType(
    val type_list: List<Type> = emptyList(),
    val area_list: List<Area> = emptyList(),
    val year_list: List<Year> = emptyList()
) {
    open class Item(var type_name: String = "", var checked: Boolean = false) : BaseObservable()

    class Type : Item()
    class Area : Item()
    class Year : Item()
    class Rank(type_name: String = "") : Item(type_name)
}
