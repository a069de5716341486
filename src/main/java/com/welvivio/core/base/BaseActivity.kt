package com.welvivio.core.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * Activity whose content is the data-binding layout [layoutId]. After the binding is set, onCreate
 * calls initView, initData, initListener and observerData, in that order.
 */
abstract class BaseActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    private var binding: B? = null

    val mBinding: B
        @JvmName("mBinding") get() = binding!!

    /** Java form of [mBinding]. */
    fun getMBinding(): B = mBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<B>(this, layoutId).also { it.lifecycleOwner = this }
        initView(savedInstanceState)
        initData()
        initListener()
        observerData()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun initListener() {}

    open fun observerData() {}

    /** This activity, for code shared with fragments. */
    fun requireActivity(): AppCompatActivity = this

    /** Draws the screen under a transparent status bar and pads [view] (the title bar) below it. */
    fun setTitleView(view: View, darkFont: Boolean = true) {
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(darkFont).init()
    }
}
