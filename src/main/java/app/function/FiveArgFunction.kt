package app.function

import kotlin.Function

/** 五参函数 */
interface FiveArgFunction<P1, P2, P3, P4, P5, R> : Function<R>
