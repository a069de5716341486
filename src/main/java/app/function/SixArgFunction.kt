package app.function

import kotlin.Function

/** 六参函数 */
interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : Function<R>
