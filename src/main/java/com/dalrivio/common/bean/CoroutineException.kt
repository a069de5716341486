package com.dalrivio.common.bean

/** A failure told to the user: it reads as its message. */
class CoroutineException(msg: String) : Exception(msg) {
    override fun toString(): String = message.orEmpty()
}
