package app.function

import kotlin.Function

/** 二参函数 */
interface TwoArgFunction<P1, P2, R> : Function<R>{
    /**
     * 执行函数体
     * @param p1 第一个参数
     * @param p2 第二个参数
     * @return 函数执行后的返回值
     */
    operator fun invoke(p1: P1, p2: P2): R
}
