/*
 * Lists the pending uploads held by the activity-scoped BackupViewModel and shows live upload
 * progress. init takes the host as an OnDraftListener when it implements one, then builds the
 * views and the adapter before it starts observing progress, so the adapter is set when progress
 * arrives. A non-null progress value shows the bar and refreshes one row. A null value hides the
 * bar, redraws the list and shows the empty-state stub once the list is empty. Tapping a row's
 * status icon either removes the entry or retries it, depending on its state.
 */
package com.dalrivio.veflow.ui.fragment.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewStub
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.type.UploadStatue
import com.dalrivio.veflow.listener.OnDraftListener
import com.dalrivio.veflow.ui.adapter.UploadAdapter
import com.dalrivio.veflow.viewmodel.BackupViewModel
import com.dalrivio.veflow.viewmodel.HomeViewModel
import com.dalrivio.veflow.widget.LineProView

class UploadFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): UploadFragment {
            return UploadFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.flow_fragment_upload
    private val mHomeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    private val mBackupViewModel: BackupViewModel by lazy {
        ViewModelProvider(requireActivity())[BackupViewModel::class.java]
    }

    /**
     * Stays null when the host context does not implement OnDraftListener, and onBackPressed then
     * falls back to the base behaviour.
     */
    private var mListener: OnDraftListener? = null

    override fun init() {
        if (requireContext() is OnDraftListener)
            mListener = requireContext() as OnDraftListener

        initView()
        initDraft()

        // Tied to the view's lifecycle, so it never runs once the view is gone.
        mBackupViewModel.uploadProgressLiveData.observe(viewLifecycleOwner) {
            // The bar's maximum is the total size and its value is the current progress, so
            // totalSize 200 with progress 50 fills a quarter of it; only the matching row is
            // refreshed.
            it?.let {
                requireView().findViewById<LineProView>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<LineProView>(R.id.progress).setMaxProgress(it.totalSize)
                requireView().findViewById<LineProView>(R.id.progress).setProgress(it.progress)
                mUploadAdapter?.refreshItem(it)
            } ?: kotlin.run {
                requireView().findViewById<LineProView>(R.id.progress).visibility = View.INVISIBLE
                mUploadAdapter?.notifyDataSetChanged()
                if (mBackupViewModel.getUploadList().size <= 0) {
                    draftNull()
                }
            }
        }
    }

    private var mUploadAdapter: UploadAdapter? = null
    private fun initView() {
        requireView().findViewById<TextView>(R.id.btnExport).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initDraft() {
        mUploadAdapter = UploadAdapter(mBackupViewModel.getUploadList())
        mUploadAdapter?.let {
            requireView().findViewById<RecyclerView>(R.id.rvDraft)
                .init(it, requireContext(), 1)
            it.addChildClickViewIds(R.id.ivStatue)
            it.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ivStatue) {
                    val item = it.getItem(position)
                    // Entries in WAIT or FAIL_AGAIN are dropped from the backup queue, and the
                    // home draft list is refreshed so it reflects the removal.
                    if (item.getUploadStatue() == UploadStatue.WAIT || item.getUploadStatue() == UploadStatue.FAIL_AGAIN) {
                        mBackupViewModel.deleteUpload(item)
                        mHomeViewModel.freshDraft()
                    } else if (item.getUploadStatue() == UploadStatue.FAIL) {
                        item.setUploadStatue(UploadStatue.FAIL_AGAIN)
                        item.setFailNum(item.getFailNum() + 1)
                        mBackupViewModel.startUpload()
                    }
                    it.notifyDataSetChanged()
                }

            }
        }
    }

    private var mNotMedia: View? = null
    private fun draftNull() {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // only make it visible again.
        if (mNotMedia == null) {
            mNotMedia = requireView().findViewById<ViewStub>(R.id.draftNone).inflate()
            requireView().findViewById<TextView>(R.id.tvPrompt)
                ?.text = getString(R.string.flow_draft_upload_none)
        } else
            mNotMedia?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a recreated view inflates its own stub instead of reusing a view from
        // the destroyed hierarchy.
        mNotMedia = null
    }

    /**
     * When a listener exists it handles closing through onCancel and 0 is returned; otherwise the
     * base fragment decides.
     */
    override fun onBackPressed(): Int {
        return if (mListener == null)
            super.onBackPressed()
        else {
            mListener?.onCancel(this)
            0
        }
    }

}
