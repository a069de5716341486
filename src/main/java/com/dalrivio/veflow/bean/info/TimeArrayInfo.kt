package com.dalrivio.veflow.bean.info

/**
 * A span of a style's time line, in milliseconds.
 */
class TimeArrayInfo(val begin: Int, val end: Int)
