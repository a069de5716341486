package com.lanrorex.lvd.base

import android.app.Activity
import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.welvivio.core.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** The video app's base activity: BaseActivity plus background work and extras-based starts. */
abstract class LBaseActivity<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseActivity<B>(layoutId) {

    /** Runs [block] on the IO dispatcher while this activity lives; the result holds its value. */
    fun <T> execute(block: suspend CoroutineScope.() -> T): Deferred<T> =
        lifecycleScope.async(Dispatchers.IO) { block() }

    /** Starts [T] with [pairs] as its intent extras. */
    inline fun <reified T : Activity> startActivity(vararg pairs: Pair<String, Any?>) {
        startActivity(Intent(this, T::class.java).putExtras(bundleOf(*pairs)))
    }
}
