package com.dalrivio.engine.bean

/**
 * An engine's failure: its code and message.
 */
class EngineException(val code: Int, msg: String) : Exception(msg)
