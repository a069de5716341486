/*
 * Shared base for flow fragments. It gives each fragment the FlowViewModel scoped to the host
 * activity, so sibling fragments share one instance. It also holds an optional menu listener set
 * from outside and a modified flag for subclasses.
 */
package com.dalrivio.veflow.ui.fragment

import androidx.lifecycle.ViewModelProvider

import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.log
import com.dalrivio.veflow.R
import com.dalrivio.veflow.listener.menu.OnMenuListener
import com.dalrivio.veflow.viewmodel.FlowViewModel

abstract class BaseFlowFragment : BaseFragment() {
    /**
     * Created on first access. requireActivity throws if the fragment is not attached at that
     * moment.
     */
    val mFlowViewModel by lazy { ViewModelProvider(requireActivity()).get(FlowViewModel::class.java) }
    var mListener: OnMenuListener? = null
        protected set
    protected var mIsModify: Boolean = false

    fun setListener(listener: OnMenuListener?) {
        this.mListener = listener
    }

    /** A downloaded resource could not be unpacked: its reason as a toast. */
    protected fun unzipFailed(e: Exception) {
        e.log()
        // When the exception has no message, a generic unknown-error string is shown instead.
        onToast(e.message ?: getString(R.string.flow_unknown_error))
    }
}
