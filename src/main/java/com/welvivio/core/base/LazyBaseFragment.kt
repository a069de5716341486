package com.welvivio.core.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * BaseFragment whose hooks run on the first onResume of each view, so a page that a ViewPager2
 * keeps offscreen loads only when it is first shown.
 */
abstract class LazyBaseFragment<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseFragment<B>(layoutId) {

    private var loaded = false

    override fun onLoad() {}

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            super.onLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }
}
