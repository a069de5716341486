/*
 * Shows the Sort list passed in the fragment arguments as a three-column vertical grid, and hands
 * a tapped item to MusicViewModel.refreshCategory. newInstance puts the list in the Bundle under
 * PARAM_DATA, and mSortList is bound to that key with an empty ArrayList as default. The ViewModel
 * comes from ViewModelProvider(requireActivity()), so it is the same instance any other fragment
 * of that activity gets the same way.
 */
package com.dalrivio.music.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.bindArgument
import com.dalrivio.common.helper.init
import com.dalrivio.music.R
import com.dalrivio.music.bean.Sort
import com.dalrivio.music.ui.adapter.MusicSortAdapter
import com.dalrivio.music.viewmodel.MusicViewModel
import kotlinx.android.synthetic.main.music_fragment_music_sort.*

/**
 * 音频筛选分类
 */
class MusicSortFragment : BaseFragment() {

    // 数据
    private val mSortList: List<Sort> by bindArgument(PARAM_DATA, ArrayList())

    // Activity-scoped, so it needs an attached fragment; lazy delays creation until the first item
    // click reads it.
    private val mViewModel: MusicViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MusicViewModel::class.java)
    }

    //分类列表
    private lateinit var mSortAdapter: MusicSortAdapter

    override fun init() {
        initSort()
    }

    private fun initSort() {
        // The adapter holds the argument list directly, so the grid shows exactly the items given
        // to newInstance.
        mSortAdapter = MusicSortAdapter(mSortList)
        rvSort.init(mSortAdapter, GridLayoutManager(context, 3, RecyclerView.VERTICAL, false))
        val pagerSnapHelper = PagerSnapHelper()
        // Snaps scrolling so it stops on an item instead of between positions.
        pagerSnapHelper.attachToRecyclerView(rvSort)
        mSortAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.refreshCategory(mSortAdapter.getItem(position))
        }
    }

    companion object {
        private const val PARAM_DATA = "param_data"

        /**
         * 创建实例
         */
        @JvmStatic
        fun newInstance(sortList: ArrayList<Sort>): MusicSortFragment {
            val args = Bundle()
            // Parcelable list storage is why newInstance takes an ArrayList and not a plain List.
            args.putParcelableArrayList(PARAM_DATA, sortList)
            return MusicSortFragment().apply {
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.music_fragment_music_sort
    }
}
