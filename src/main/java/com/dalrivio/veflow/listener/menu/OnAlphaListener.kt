package com.dalrivio.veflow.listener.menu

/**
 * The alpha panel's owner: the value it opens with and each change (0..1).
 */
interface OnAlphaListener {
    fun getInitValue(): Float

    fun onChange(value: Float)
}
