/*
 * Handles a tap on an area item in the fragment by checking it through the adapter and refreshing
 * the fragment's content list.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyType
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class FragmentAreaItemClickListener(
    private val adapter: BindingAdapter,
    private val fragment: ClassifyFragment,
) : Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        position: Int
    ) {
        val mData = holder.getModel<ClassifyType.Area>()
        // Already checked areas are ignored, so the negation passed to setChecked is always true
        // here and an item is never unchecked by a tap.
        if (!mData.checked) {
            adapter.setChecked(holder.bindingAdapterPosition, !mData.checked)
            fragment.mBinding.refreshContent.refresh()
        }
    }
}
