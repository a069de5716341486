package app.proxy

import log.Logger
import global.AppContext
import kotlin.jvm.internal.Lambda
import app.function.ZeroArgFunction
import storage.FileDeleter

class LogMessageAction(private val msg: String) : Lambda<Unit>(0), ZeroArgFunction<Unit> {
    override fun invoke() {
        Logger.log("当前地址：$msg")
        FileDeleter.delete(AppContext.get(), msg)
    }
}
