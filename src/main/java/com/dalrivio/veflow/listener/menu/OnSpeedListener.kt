package com.dalrivio.veflow.listener.menu

/**
 * The speed panel's owner: the speed it opens with and each chosen speed.
 */
interface OnSpeedListener {
    fun getInitValue(): Float

    fun onChange(value: Float)
}
