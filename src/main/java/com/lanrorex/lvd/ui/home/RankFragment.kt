/*
 * Fetches the home type list, drops the entry named "推荐", and shows one RankChildFragment per
 * remaining type in a ViewPager2 with a linked tab strip. initBind wires the tab adapter and the
 * pager while the lists are still empty. initData later fills typeList and fragmentList, hands the
 * fragments to the pager adapter and refreshes the tabs. RankTabAdapter reads typeList straight
 * from the fragment, so tab count and titles only reflect the loaded data after tabRank.refresh().
 */
package com.lanrorex.lvd.ui.home

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.download.AppState
import com.drake.net.Get
import com.welvivio.core.base.LFragmentChildAdapter
import com.welvivio.core.base.LazyBaseFragment
import com.welvivio.core.weight.kdtablelayout.KDTabAdapter
import com.welvivio.core.weight.kdtablelayout.KDUtils
import com.welvivio.core.weight.kdtablelayout.widget.KDTabIndicator
import com.welvivio.core.weight.kdtablelayout.widget.indicator.KDRecIndicator
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorMorphingTextTab
import com.lanrorex.lvd.bean.HomeType
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentRankBinding
import com.yslkjgs.azmzwtds.R
import config.AppConfig
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.withArguments
import request.RequestConfig

class RankFragment : LazyBaseFragment<FragmentRankBinding>(R.layout.fragment_rank) {

    private val fragmentAdapter: LFragmentChildAdapter by lazy { LFragmentChildAdapter(this) }
    /**
     * Holds the pages in the same order as typeList, so tab index i and page index i refer to the
     * same type.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Filled only by initData. Until then getTabCount returns 0 and no tabs exist.
     */
    var typeList: MutableList<Type> = mutableListOf()

    /**
     * Builds the tab views and indicator from the owning fragment's typeList on each refresh. It
     * needs the fragment to be attached because it calls requireContext.
     */
    private class RankTabAdapter(
        private val binding: FragmentRankBinding,
        private val fragment: RankFragment,
    ) : KDTabAdapter() {

        // Configures a 10dp by 3dp white rounded indicator that accelerates as it leaves a tab and
        // decelerates into the next.
        override fun createIndicator(): KDTabIndicator {
            val indicator = KDRecIndicator(binding.tabRank)
            indicator.indicatorHeight = KDUtils.dpToPx(indicator.context, 3f)
            val white = ContextCompat.getColor(fragment.requireContext(), pro.elrevio.ad.R.color.white)
            indicator.startColor = white
            indicator.endColor = white
            indicator.radius = KDUtils.dpToPx(indicator.context, 1f)
            indicator.gravity = 1
            indicator.indicatorWidth = KDUtils.dpToPx(indicator.context, 10f)
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            return indicator
        }

        override fun getTabCount(): Int = fragment.typeList.size

        // Each tab's title is the type_name at the same index as its page.
        override fun createTab(i: Int): KDTab {
            val context = fragment.requireContext()
            val typeName = fragment.typeList[i].type_name
            return KDColorMorphingTextTab(context, typeName).apply {
                setHorizontalPadding(16f)
                setSelectedBold(true)
                setSelectedTextSize(18f)
                setNormalTextSize(16f)
                setResizeWithFontSize(true)
                setSelectedTextColor(ContextCompat.getColor(fragment.requireContext(), pro.elrevio.ad.R.color.white))
                setNormalTextColor(ContextCompat.getColor(fragment.requireContext(), pro.elrevio.ad.R.color.white))
                // Jumps straight to the matching page without a smooth-scroll animation.
                setOnClickListener { binding.pagerRank.setCurrentItem(i, false) }
            }
        }
    }

    override fun initBind() {
        mBinding.apply {
            tabRank.setTabMode(0)
            // Passes the binding, not the fragment, so the adapter can reach both tabRank and
            // pagerRank.
            tabRank.setContentAdapter(RankTabAdapter(this, this@RankFragment))
            pagerRank.adapter = fragmentAdapter
            // The adapter is set before the pager is linked, so the tab strip attaches to a pager
            // that already has its adapter.
            tabRank.setViewPager2(pagerRank)
        }
    }

    companion object {}

    override fun initData() {
        scopeNetLife {
            val type = AppConfig.type
            // Waits for the request inside the lifecycle-bound net scope. If the view goes away
            // first, the steps below do not run.
            val model = Get<HomeType>(type) { RequestConfig.setupGet(this) }.await()
            // Stores the full list, including the filtered-out entry, for use elsewhere.
            AppState.types = model.types
            // Appends to the existing list rather than replacing it. A second run of initData
            // would add each type again.
            typeList.addAll(model.types.filter { it.type_name != "推荐" })
            typeList.forEach { type ->
                val childFragment = RankChildFragment()
                // Each child receives its Type under the "type" argument key.
                childFragment.withArguments("type" to type)
                fragmentList.add(childFragment)
            }
            fragmentAdapter.setFragmentList(fragmentList)
            mBinding.apply {
                // Keeps every type's page alive instead of letting the pager destroy off-screen
                // pages.
                pagerRank.offscreenPageLimit = typeList.size
                // Rebuilds the tabs now that typeList has entries.
                tabRank.refresh()
            }
        }
    }
}
