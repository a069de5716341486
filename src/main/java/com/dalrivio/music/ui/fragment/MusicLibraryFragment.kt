/*
 * Observes the server's category result, stores the categories in the shared MusicViewModel, and
 * then builds the tab pager once. The seven tabs pair mTitles with the fragments of createFragment
 * by position. The activity, when it implements OnMusicListener, is passed to the three local-file
 * tabs.
 */
package com.dalrivio.music.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.music.R
import com.dalrivio.music.bean.Sort
import com.dalrivio.music.listener.OnMusicListener
import com.dalrivio.music.ui.fragment.local.ImportFragment
import com.dalrivio.music.ui.fragment.local.MusicFragment
import com.dalrivio.music.ui.fragment.local.VideoFragment
import com.dalrivio.music.viewmodel.MusicViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 音乐库: the picker's tabs (recommended, categories, favourites, history, local music, local
 * video, import), set up once the server's sorts have loaded.
 */
class MusicLibraryFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MusicLibraryFragment()
    }

    /**
     * Scoped to the activity, so the tab fragments can share this model and its sort list.
     */
    private val mViewModel: MusicViewModel by lazy {
        ViewModelProvider(requireActivity())[MusicViewModel::class.java]
    }

    /**
     * Order must match the positions in createFragment; TabLayoutMediator takes each tab's title
     * from here by position.
     */
    private val mTitles = intArrayOf(
        R.string.music_tab_recommend, R.string.music_tab_sort, R.string.music_tab_collect,
        R.string.music_tab_browsed, R.string.music_tab_local, R.string.music_tab_video, R.string.music_tab_import
    )

    override fun getLayoutId(): Int = R.layout.music_fragment_music_library

    override fun init() {
        // On failure the result's text is shown as a toast. The pager is still built, so the tabs
        // appear either way.
        mViewModel.sortLiveData.observe(viewLifecycleOwner) { result ->
            result.getOrNull()?.also { mViewModel.addSortList(it) } ?: onToast(result.toString())
            // Only the first emission builds the pager; later emissions add sorts without
            // rebuilding the tabs.
            if (requireView().findViewById<ViewPager2>(R.id.viewPager).adapter == null) initPager()
        }
    }

    private fun initPager() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        // null when the activity does not implement OnMusicListener; the local tabs then get no
        // listener.
        val listener = activity as? OnMusicListener
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mTitles.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> MusicRecommendFragment.newInstance()
                // The sort tab receives a copy of the sort list as it stands when the fragment is
                // created.
                1 -> MusicSortFragment.newInstance(ArrayList<Sort>(mViewModel.sortList))
                2 -> MusicCollectFragment.newInstance()
                3 -> MusicBrowsedFragment.newInstance()
                4 -> MusicFragment.newInstance().apply { setListener(listener) }
                5 -> VideoFragment.newInstance().apply { setListener(listener) }
                else -> ImportFragment.newInstance().apply { setListener(listener) }
            }
        }
        // attach links the tabs and the pager so that selecting either moves the other.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.setText(mTitles[position])
        }.attach()
    }
}
