// Stand-in for the Net library (com.drake.net): the text of an EditText as a debounced flow, and
// collecting a flow in a scope tied to a lifecycle.
package com.drake.net.utils

import android.widget.EditText
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

/** Each text change, emitted once the text has stayed unchanged for [timeoutMillis]. */
@OptIn(FlowPreview::class)
fun EditText.debounce(timeoutMillis: Long = 800): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            trySend(s.toString())
        }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}.debounce(timeoutMillis)

/** Collects the flow on the main thread until [owner] is destroyed. */
fun <T> Flow<T>.launchIn(owner: LifecycleOwner, block: suspend CoroutineScope.(T) -> Unit): AndroidScope =
    AndroidScope(owner).launch { collect { block(it) } }
