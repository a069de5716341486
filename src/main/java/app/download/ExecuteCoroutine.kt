/*
 * Holds a suspend block and runs it against whatever scope invoke is given.
 */
package app.download

import kotlinx.coroutines.CoroutineScope

/**
 * 协程执行协程
 * 用于包装和执行协程块
 */
class ExecuteCoroutine(
    private val block: suspend CoroutineScope.() -> Any?
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return block(scope)
    }
}
