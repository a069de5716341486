// Stand-in for the Net library (com.drake.net), which puts this in androidx.lifecycle: a scope that
// lives as long as the ViewModel and is cancelled when it is cleared.
package androidx.lifecycle

import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineScope
import java.io.Closeable

fun ViewModel.scopeLife(block: suspend CoroutineScope.() -> Unit): AndroidScope {
    val scope = AndroidScope()
    // The ViewModel closes its Closeable tags when it is cleared.
    setTagIfAbsent(scope.toString(), Closeable { scope.cancel() })
    return scope.launch(block)
}
