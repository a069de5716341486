/*
 * Exposes only awaiting of a Deferred, hiding its other operations.
 */
package app.async

import kotlinx.coroutines.Deferred

/** 异步任务的结果：[await] 等它完成并取回结果（失败时抛出其异常）。 */
class AsyncResult<T>(private val deferred: Deferred<T>) {
    suspend fun await(): T = deferred.await()
}
