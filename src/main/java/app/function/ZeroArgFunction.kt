package app.function

import kotlin.Function

/** 零参函数 */
interface ZeroArgFunction<R>: Function<R>{
    /**
     * 执行函数体
     * @return 函数执行后的返回值
     */
    operator fun invoke(): R
}
