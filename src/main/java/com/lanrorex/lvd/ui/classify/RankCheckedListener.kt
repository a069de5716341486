/*
 * Records a checked-state change of a rank item: the model flag is updated, its type_name becomes
 * the rank value for content requests, the activity's setTypeCount runs, and notifyChange redraws
 * the item.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyType
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class RankCheckedListener(
    private val adapter: BindingAdapter,
    private val activity: ClassifyActivity,
) : Lambda<Unit>(3),
    Function3<Int, Boolean, Boolean, Unit> {
    override fun invoke(
        index: Int,
        checked: Boolean,
        byUser: Boolean
    ) {
        val mData = adapter.getModel<ClassifyType.Rank>(index)
        mData.checked = checked
        activity.postClassifyContent.rank = mData.type_name
        activity.setTypeCount()
        mData.notifyChange()
    }
}
