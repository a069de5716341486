// Stand-in for the Net library (com.drake.net): a coroutine scope that runs one block on the main thread,
// is cancelled when its lifecycle reaches [lifeEvent], and routes errors: a catch block set with
// [catch] takes them, otherwise [onError] does (log here, a toast in NetCoroutineScope); [finally]
// runs at the end in every case.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch as launchJob

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    // Errors are handled inside launch; a child's failure that also fails the job is not reported twice.
    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }

    private var catchBlock: (AndroidScope.(Throwable) -> Unit)? = null
    private var finallyBlock: (AndroidScope.(Throwable?) -> Unit)? = null

    init {
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != lifeEvent) return
                source.lifecycle.removeObserver(this)
                cancel()
            }
        })
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launchJob {
            var error: Throwable? = null
            try {
                block()
            } catch (e: Throwable) {
                error = e
                if (e !is CancellationException) catchBlock?.invoke(this@AndroidScope, e) ?: onError(e)
            } finally {
                onFinally(error)
                finallyBlock?.invoke(this@AndroidScope, error)
            }
        }
        return this
    }

    fun cancel() {
        coroutineContext.cancel()
    }

    /** Takes the errors of the block instead of [onError]. */
    @JvmName("catch_")
    fun catch(block: AndroidScope.(e: Throwable) -> Unit): AndroidScope {
        catchBlock = block
        return this
    }

    /** Runs when the block ends, with its error (null on success). */
    fun finally(block: AndroidScope.(e: Throwable?) -> Unit): AndroidScope {
        finallyBlock = block
        return this
    }

    /** An error that no catch block took. */
    protected open fun onError(e: Throwable) {
        e.printStackTrace()
    }

    /** Called as the block ends, before the caller's finally block. */
    protected open fun onFinally(e: Throwable?) {}
}
