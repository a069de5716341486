/*
 * Second-level subtitle menu: a radio group of six tabs picks which sub-panel fills the frame
 * below it. Each panel fragment is built the first time its tab is chosen, cached in an array
 * indexed like TABS, and swapped in with a child fragment transaction. setMMenuIndex may be called
 * before the view exists; it only records the index then, and init() applies it once the view is
 * ready.
 */
package com.dalrivio.veflow.ui.fragment.subtitle

import android.widget.RadioButton
import android.widget.RadioGroup
import com.dalrivio.veflow.R
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment

/**
 * The subtitle's second-level menu: one tab per sub-panel (0 style, 1 bubble, 2 flower text,
 * 3 animation, 4 font, 5 position), each shown in the frame below the tabs.
 */
class SubtitleAllFragment : BaseFlowFragment() {

    private var mMenuIndex = 0
    /**
     * One slot per tab, filled lazily by showPanel and reused on later selections, so a tab keeps
     * the same fragment object.
     */
    private val mFragments = arrayOfNulls<BaseFlowFragment>(TABS.size)

    override fun getLayoutId() = R.layout.flow_fragment_subtitle_all

    override fun init() {
        val group = requireView().findViewById<RadioGroup>(R.id.rgSubtitle)
        group.setOnCheckedChangeListener { _, checkedId ->
            val index = TABS.indexOf(checkedId)
            if (index >= 0) showPanel(index)
        }
        setMMenuIndex(mMenuIndex)
    }

    fun setMMenuIndex(index: Int) {
        mMenuIndex = index
        val view = view ?: return
        val button = view.findViewById<RadioButton>(TABS[index])
        // Checking a button that is already checked fires no change callback, so in that case the
        // panel is shown directly; otherwise the group's listener shows it.
        if (button.isChecked) showPanel(index) else button.isChecked = true
    }

    private fun showPanel(index: Int) {
        mMenuIndex = index
        val fragment = mFragments[index] ?: when (index) {
            0 -> StyleInfoFragment.newInstance()
            1 -> BubbleFragment.newInstance()
            2 -> FlowerFragment.newInstance()
            3 -> SubtitleAnimFragment.newInstance()
            4 -> TtfFragment.newInstance()
            else -> PositionFragment.newInstance()
        }.also { mFragments[index] = it }
        fragment.setListener(mListener)
        childFragmentManager.beginTransaction().replace(R.id.subtitleFragment, fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        private val TABS = intArrayOf(
            R.id.menuStyle, R.id.menuBubble, R.id.menuFlower, R.id.menuAnim, R.id.menuTtf, R.id.menuPosition
        )

        @JvmStatic
        fun newInstance() = SubtitleAllFragment()
    }
}
