package com.welvivio.core.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** ViewPager2 pages of an activity, one per fragment of the list given to [setFragmentList]. */
open class LFragmentAdapter : FragmentStateAdapter {

    constructor(activity: FragmentActivity) : super(activity)

    protected constructor(fragment: Fragment) : super(fragment)

    private var fragmentList: List<Fragment> = emptyList()

    fun setFragmentList(list: List<Fragment>) {
        fragmentList = list
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment = fragmentList[position]

    override fun getItemCount(): Int = fragmentList.size
}
