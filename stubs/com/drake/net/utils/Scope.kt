// Stand-in for the Net library (com.drake.net): the scope starters. scope/scopeLife give an AndroidScope,
// scopeNet/scopeNetLife a NetCoroutineScope (errors toasted unless caught); the *Life ones are
// cancelled when the Activity/Fragment is destroyed or the View leaves its window; PageRefreshLayout.scope and
// StateLayout.scope drive the layout's loading/content/error views.
package com.drake.net.utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.AndroidScope
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.scope.PageCoroutineScope
import com.drake.net.scope.StateCoroutineScope
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CoroutineScope

fun scope(block: suspend CoroutineScope.() -> Unit): AndroidScope = AndroidScope().launch(block)

fun LifecycleOwner.scopeLife(block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope(this).launch(block)

fun View.scopeLife(block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope().cancelOnDetach(this).launch(block)

fun scopeNet(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope =
    NetCoroutineScope().apply { launch(block) }

fun LifecycleOwner.scopeNetLife(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope =
    NetCoroutineScope(this).apply { launch(block) }

fun View.scopeNetLife(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope =
    NetCoroutineScope().cancelOnDetach(this).apply { launch(block) }

/** Loads a page of the layout: see PageCoroutineScope. */
fun PageRefreshLayout.scope(block: suspend CoroutineScope.() -> Unit): PageCoroutineScope =
    PageCoroutineScope(this).cancelOnDetach(this).apply { launch(block) }

/** Loads the content of the layout: see StateCoroutineScope. */
fun StateLayout.scope(block: suspend CoroutineScope.() -> Unit): StateCoroutineScope =
    StateCoroutineScope(this).cancelOnDetach(this).apply { launch(block) }

internal fun <S : AndroidScope> S.cancelOnDetach(view: View): S = apply {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            cancel()
        }
    })
}
