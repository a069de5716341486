/*
 * Fixes the order in which a module page is set up. Result contracts are registered in onCreate,
 * before the fragment starts, which the activity result API requires. The layout is inflated
 * without being attached, and init runs only after the view exists, so subclasses can look up
 * views there. One field holds the loading dialog, so at most one is open at a time.
 */
package com.dalrivio.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dalrivio.common.utils.LoadingUtils
import com.lannovo.ui.dialog.LoadingDialog

/**
 * Base page of the SDK modules: inflates [getLayoutId], registers the result contracts, then
 * calls [init] once the view exists.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Only one is held; showLoading closes the previous one before creating the next.
     */
    private var mLoadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, before the fragment starts, keeps registerForActivityResult from
        // failing.
        initRegisterContract()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    abstract fun getLayoutId(): Int

    open fun init() {}

    open fun initRegisterContract() {}

    /**
     * Back key handling: -1 when the page does not consume it.
     */
    open fun onBackPressed(): Int = -1

    fun onToast(msg: String) {
        // Skipped silently when the fragment is detached and has no context.
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }

    fun showLoading() {
        showLoading(null, false, false)
    }

    fun showLoading(msg: String?, cancelable: Boolean, canceledOnTouchOutside: Boolean) {
        hideLoading()
        // Unlike onToast, requireContext throws when this is called while the fragment is
        // detached.
        mLoadingDialog = LoadingUtils.showLoading(requireContext(), msg, cancelable, canceledOnTouchOutside, null)
        mLoadingDialog?.showDialog()
    }

    fun hideLoading() {
        // Clearing the field makes a second hideLoading do nothing.
        mLoadingDialog?.close()
        mLoadingDialog = null
    }
}
