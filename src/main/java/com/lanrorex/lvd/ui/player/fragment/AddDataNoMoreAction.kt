/*
 * Page-refresh callback that always reports no further pages to load.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter

object AddDataNoMoreAction : (BindingAdapter) -> Boolean {
    override fun invoke(p0: BindingAdapter): Boolean {
        return false
    }
}
