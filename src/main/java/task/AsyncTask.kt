/*
 * Runs a suspend block in the caller's scope and hands its outcome to callbacks on the main
 * thread. create launches the block, wraps an ordinary exception in a failed Result and rethrows
 * cancellation, so a cancelled task calls no callback. finish then runs the success block, the
 * error callback and the finally callback, in that order. The error and finally callbacks each
 * switch to their own context when one is given. runAfter is a separate path for a Deferred: it
 * posts the result to the main looper only when the Deferred completes without error.
 */
package task

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * 在 [create] 给的作用域里运行的一个任务：结束后依次调用 [onSuccess] 的块（成功时，带结果）、
 * [errorCallback]（失败时，带异常）和 [finallyCallback]（都会调用，失败时带异常）。
 * 回调在主线程读取并执行（调用方在主线程创建任务后设置它们）；任务被取消时不再回调。
 */
class AsyncTask<T> private constructor() {

    var errorCallback: AsyncTaskCallback? = null
    var finallyCallback: AsyncTaskErrorCallback? = null
    private var success: (suspend (T) -> Unit)? = null

    fun onSuccess(block: suspend (T) -> Unit): AsyncTask<T> = apply { success = block }

    /** 失败回调：[block] 收到异常，在 [context] 上执行（null 为主线程）。 */
    class AsyncTaskCallback(val context: CoroutineContext?, val block: suspend (Throwable) -> Unit)

    /** 结束回调：[block] 收到异常（成功时为 null），在 [context] 上执行（null 为主线程）。 */
    class AsyncTaskErrorCallback(val context: CoroutineContext?, val block: suspend (Throwable?) -> Unit)

    private suspend fun finish(result: Result<T>) = withContext(Dispatchers.Main) {
        val error = result.exceptionOrNull()
        /**
         * getOrThrow cannot throw here because error is null; a missing success block is skipped.
         */
        if (error == null) success?.invoke(result.getOrThrow())
        /**
         * EmptyCoroutineContext leaves finish on the Main dispatcher when a callback gives no
         * context.
         */
        errorCallback?.let { if (error != null) withContext(it.context ?: EmptyCoroutineContext) { it.block(error) } }
        finallyCallback?.let { withContext(it.context ?: EmptyCoroutineContext) { it.block(error) } }
    }

    companion object {

        /** 在 [scope] 里以 [context] 运行 [block]，返回可设回调的任务。 */
        fun <T> create(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> T): AsyncTask<T> {
            val task = AsyncTask<T>()
            scope.launch(context) {
                val result = try {
                    Result.success(block())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                task.finish(result)
            }
            // The task is returned right away. finish is dispatched to Main, so callbacks that the
            // caller sets synchronously on the main thread are in place before it runs.
            return task
        }

        /** [deferred] 成功完成后在主线程以其结果执行 [block]；失败或取消时不执行。 */
        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        fun <T> runAfter(deferred: Deferred<T>, block: (T) -> Unit) {
            deferred.invokeOnCompletion { error ->
                if (error == null) Handler(Looper.getMainLooper()).post { block(deferred.getCompleted()) }
            }
        }
    }
}
