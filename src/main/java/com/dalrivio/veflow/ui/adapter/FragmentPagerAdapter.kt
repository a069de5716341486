package com.dalrivio.veflow.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.config.CategoryConfig
import com.dalrivio.veflow.listener.OnCategoryListener
import com.dalrivio.veflow.ui.fragment.CategoryFragment

/**
 * A panel's pager: one [CategoryFragment] per sort, all reporting to the panel's listener.
 */
class FragmentPagerAdapter @JvmOverloads constructor(
    fragmentManager: FragmentManager,
    private val sortList: List<Sort>,
    private var listener: OnCategoryListener?,
    lifecycle: Lifecycle,
    private val config: CategoryConfig = CategoryConfig()
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val mFragments = mutableMapOf<Int, CategoryFragment>()

    override fun getItemCount() = sortList.size

    override fun createFragment(position: Int): Fragment {
        return CategoryFragment.newInstance(sortList[position], config).apply {
            listener?.let { setListener(it) }
            mFragments[position] = this
        }
    }

    /** The page shown at [position] marks the item in use. */
    fun setCheckFragment(position: Int) {
        mFragments[position]?.takeIf { it.view != null }?.refreshSelected()
    }

    /** Every page shown marks the item in use (after a pick or undo). */
    fun refreshSelected() {
        mFragments.values.filter { it.view != null }.forEach { it.refreshSelected() }
    }

    fun release() {
        mFragments.clear()
        listener = null
    }
}
