/*
 * Handles a checked change in the type list by saving the new flag on the row model and rebinding
 * that row.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyType

class ClassifyTypeCheckedChange(private val adapter: BindingAdapter, private val fragment: ClassifyFragment) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Boolean, p3: Boolean) {
        val item = adapter.getModel<ClassifyType.Type>(p1)
        item.checked = p2
        with(fragment) {
            // This runs for both checking and unchecking.
            postClassifyContent.type = item.type_name
            item.notifyChange()
        }
    }
}
