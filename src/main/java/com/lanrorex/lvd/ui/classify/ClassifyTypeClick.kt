/*
 * Handles clicks on type rows by checking the clicked row and reloading the content.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyType

class ClassifyTypeClick(private val adapter: BindingAdapter, private val fragment: ClassifyFragment): (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        with(p1) {
            val item = getModel<ClassifyType.Type>()
            // A row that is already checked is ignored, so repeated clicks cause no extra reload.
            if (!item.checked) {
                adapter.setChecked(bindingAdapterPosition, true)
                fragment.mBinding.refreshContent.refresh()
            }
        }
    }
}
