/*
 * Logs the given path, then passes a File built from that same string to FileDeleter.delete.
 */
package app.proxy

import log.Logger
import kotlin.jvm.internal.Lambda
import app.function.ZeroArgFunction
import file.FileDeleter
import java.io.File

class LogMessageAction(private val msg: String) : Lambda<Unit>(0), ZeroArgFunction<Unit> {
    override fun invoke() {
        Logger.log("当前地址：$msg")
        FileDeleter.delete(File(msg))
    }
}
