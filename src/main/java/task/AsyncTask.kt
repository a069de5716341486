package task

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

object AsyncTask {

    /** [deferred] 成功完成后在主线程以其结果执行 [block]；失败或取消时不执行。 */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T> runAfter(deferred: Deferred<T>, block: (T) -> Unit) {
        deferred.invokeOnCompletion { error ->
            if (error == null) Handler(Looper.getMainLooper()).post { block(deferred.getCompleted()) }
        }
    }
}
