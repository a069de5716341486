/*
 * Shows the fragment_short layout through LazyBaseFragment and calls getVideo when the binding is
 * set up.
 */
package com.lanrorex.lvd.ui.home

import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.databinding.FragmentShortBinding
import com.yslkjgs.azmzwtds.R

class ShortFragment : LazyBaseFragment<FragmentShortBinding>(R.layout.fragment_short) {

    override fun initBind() {
        getVideo()
    }

    private fun getVideo() {}
}
