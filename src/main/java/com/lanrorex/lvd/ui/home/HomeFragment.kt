/*
 * initBind wires an empty tab strip and pager. initData then loads the type list through
 * AppState.loadTypes inside scopeNetLife and fills both. The tab adapter reads typeList live, so
 * typeList must be assigned before the pages are set and tabHome is refreshed. Each TypeFragment
 * receives its Type under the "type" argument.
 */
package com.lanrorex.lvd.ui.home

import androidx.core.content.ContextCompat
import app.download.AppState
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.withArguments
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentHomeBinding
import com.welvivio.core.base.LFragmentChildAdapter
import com.welvivio.core.base.LazyBaseFragment
import com.welvivio.core.weight.kdtablelayout.KDTabAdapter
import com.welvivio.core.weight.kdtablelayout.KDUtils
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.welvivio.core.weight.kdtablelayout.widget.KDTabIndicator
import com.welvivio.core.weight.kdtablelayout.widget.indicator.KDRecIndicator
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorMorphingTextTab
import com.yslkjgs.azmzwtds.R

/** The home tab: one tab and one TypeFragment page (its Type under "type") per type of the type list. */
class HomeFragment : LazyBaseFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * Created lazily, with this fragment as host, on first use in initBind.
     */
    private val fragmentAdapter: LFragmentChildAdapter by lazy { LFragmentChildAdapter(this) }

    /**
     * Starts empty, so the strip shows no tabs until the load finishes.
     */
    var typeList: List<Type> = emptyList()

    private inner class HomeTabAdapter : KDTabAdapter() {
        override fun createIndicator(): KDTabIndicator = KDRecIndicator(mBinding.tabHome).apply {
            // A 3 dp bar converted to pixels; startColor and endColor are both red, which gives a
            // solid indicator.
            indicatorHeight = KDUtils.dpToPx(context, 3f)
            startColor = ContextCompat.getColor(requireContext(), R.color.red)
            endColor = startColor
        }

        override fun getTabCount(): Int = typeList.size

        // position indexes typeList directly, so it must stay below getTabCount.
        override fun createTab(position: Int): KDTab =
            KDColorMorphingTextTab(requireContext(), typeList[position].type_name).apply {
                setHorizontalPadding(12f)
                setSelectedTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                // Passing false switches pages without the pager's scroll animation.
                setOnClickListener { mBinding.pagerHome.setCurrentItem(position, false) }
            }
    }

    override fun initBind() {
        mBinding.apply {
            tabHome.setContentAdapter(HomeTabAdapter())
            pagerHome.adapter = fragmentAdapter
            tabHome.setViewPager2(pagerHome)
        }
    }

    override fun initData() {
        scopeNetLife {
            typeList = AppState.loadTypes(this)
            fragmentAdapter.setFragmentList(typeList.map { TypeFragment().withArguments("type" to it) })
            // Called after typeList and the pages are set, so the strip is rebuilt from the loaded
            // list.
            mBinding.tabHome.refresh()
        }
    }
}
