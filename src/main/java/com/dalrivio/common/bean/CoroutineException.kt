package com.dalrivio.common.bean

class CoroutineException(msg: String) : Exception(msg)
