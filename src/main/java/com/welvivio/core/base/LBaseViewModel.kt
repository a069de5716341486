package com.welvivio.core.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

open class LBaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Runs [block] in this view model's scope and returns its result. A failure is passed to
     * [callback] as -1 (and kept in the result); a cancellation is not.
     */
    fun <T> executeCallback(block: suspend CoroutineScope.() -> T, callback: (Int) -> Unit): Deferred<T> =
        viewModelScope.async {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                callback(-1)
                throw e
            }
        }
}
