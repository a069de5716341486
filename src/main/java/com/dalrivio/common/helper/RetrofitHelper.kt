package com.dalrivio.common.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RetrofitHelper {
    /**
     * Runs one call of [api] on the IO dispatcher and hands back its answer.
     */
    suspend fun <A, T> fire(api: A, block: suspend (A) -> T): T = withContext(Dispatchers.IO) {
        block(api)
    }
}
