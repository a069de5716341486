package app.function

import kotlin.Function

/** 七参函数 */
interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
