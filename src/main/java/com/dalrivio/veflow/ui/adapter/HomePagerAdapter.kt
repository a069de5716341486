/*
 * Supplies the home screen's pages, with examples first only when MMkvHelper says they are shown;
 * the page list is fixed when the adapter is made. onBackPressed finds a page's live fragment
 * through the "f" + item id tag that FragmentStateAdapter gives it, and asks it to handle back.
 */
package com.dalrivio.veflow.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.veflow.helper.MMkvHelper
import com.dalrivio.veflow.ui.fragment.home.DraftCloudFragment
import com.dalrivio.veflow.ui.fragment.home.DraftFragment
import com.dalrivio.veflow.ui.fragment.home.ExampleFragment

/**
 * The home pages: examples (when shown), drafts, cloud drafts.
 */
class HomePagerAdapter(private val fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Fragments are made once here and handed out by createFragment, so position 0 is drafts when
     * examples are hidden.
     */
    private val mFragments: List<BaseFragment> =
        if (MMkvHelper.isShowExample()) {
            listOf(ExampleFragment.newInstance(), DraftFragment.newInstance(), DraftCloudFragment.newInstance())
        } else {
            listOf(DraftFragment.newInstance(), DraftCloudFragment.newInstance())
        }

    override fun getItemCount(): Int = mFragments.size

    override fun createFragment(position: Int): Fragment = mFragments[position]

    /** The page's own back handling; -1 when it does not consume back. */
    fun onBackPressed(page: Int): Int =
        (fragmentManager.findFragmentByTag("f${getItemId(page)}") as? BaseFragment)?.onBackPressed() ?: -1
}
