/*
 * Builds a two-column RecyclerView grid from the reused local draft layout and gives it a
 * LocalDraftAdapter whose Glide requests are bound to this fragment.
 */
package com.valvalin.kapic.editimg.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvalin.kapic.R
import com.lannovo.demo.ui.adapter.LocalDraftAdapter
import com.valvalin.kapic.BaseFragment

class CloudDraft : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CloudDraft {
            return CloudDraft()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_draft_layout
    }

    override fun initView(view: View?) {
    }

    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLocalDraftAdapter: LocalDraftAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvDarft).layoutManager = GridLayoutManager(context, 2)
        // Glide.with(this) ties image loading to this fragment's lifecycle.
        mLocalDraftAdapter = LocalDraftAdapter(Glide.with(this))
        requireView().findViewById<RecyclerView>(R.id.rvDarft).adapter = mLocalDraftAdapter
    }
}
