package com.welvivio.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

/**
 * Fragment whose view is the data-binding layout [layoutId]. Once the view is created, initBind,
 * initData and observerData run, in that order.
 */
abstract class BaseFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    lateinit var mBinding: B
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = inflateBinding(inflater, layoutId, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLoad()
    }

    /** Runs the hooks; LazyBaseFragment holds this back until the page is first shown. */
    protected open fun onLoad() {
        initBind()
        initData()
        observerData()
    }

    open fun initBind() {}

    open fun initData() {}

    open fun observerData() {}

    /** Draws the page under a transparent status bar and pads [view] (the title bar) below it. */
    fun setTitleView(view: View, darkFont: Boolean) {
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(darkFont).init()
    }

    /** Draws the page under a transparent status bar and gives [view] the status bar's height. */
    fun setStatusView(view: View, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(darkFont).init()
    }
}

/** Inflates the data-binding layout [layoutId] for this fragment's view, bound to the view's lifecycle. */
internal fun <B : ViewDataBinding> Fragment.inflateBinding(inflater: LayoutInflater, @LayoutRes layoutId: Int, container: ViewGroup?): B =
    DataBindingUtil.inflate<B>(inflater, layoutId, container, false).also { it.lifecycleOwner = viewLifecycleOwner }
