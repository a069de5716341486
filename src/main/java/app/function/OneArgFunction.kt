package app.function

import kotlin.Function

/** 一参函数 */
interface OneArgFunction<P1, R> : Function<R>{
    /**
     * 执行函数体
     * @param p1 第一个参数
     * @return 函数执行后的返回值
     */
    operator fun invoke(p1: P1): R
}
