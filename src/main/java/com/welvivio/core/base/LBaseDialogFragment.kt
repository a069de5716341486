package com.welvivio.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.ViewDataBinding

/**
 * Dialog fragment whose content is the data-binding layout [layoutId]. Once the view is created,
 * initView, initData, initListener and observerData run, in that order.
 */
abstract class LBaseDialogFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatDialogFragment() {

    lateinit var mBinding: B
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = inflateBinding(inflater, layoutId, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
        initListener()
        observerData()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun initListener() {}

    open fun observerData() {}
}
