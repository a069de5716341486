package com.dalrivio.common.bean

/** A failure told to the user: it reads as its message. */
class CoroutineException(private val msg: String) : Exception(msg) {
    override fun toString(): String = msg
}
