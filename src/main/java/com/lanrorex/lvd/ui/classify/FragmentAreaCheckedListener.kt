/*
 * Applies a checked-state change of an area item in the fragment's adapter: the model flag is
 * updated, its type_name becomes the area value sent with later content requests, and the bound
 * item is redrawn.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyType
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class FragmentAreaCheckedListener(
    private val adapter: BindingAdapter,
    private val fragment: ClassifyFragment,
) : Lambda<Unit>(3),
    Function3<Int, Boolean, Boolean, Unit> {
    override fun invoke(
        index: Int,
        checked: Boolean,
        byUser: Boolean
    ) {
        val mData = adapter.getModel<ClassifyType.Area>(index)
        mData.checked = checked
        fragment.postClassifyContent.area = mData.type_name
        mData.notifyChange()
    }
}
