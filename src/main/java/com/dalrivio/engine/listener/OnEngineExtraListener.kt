/*
 * Reports start, completion or failure of work on an id.
 */
package com.dalrivio.engine.listener

interface OnEngineExtraListener {
    fun onStart(id: Int)
    fun onCompleted(id: Int)
    fun onFail(id: Int)
}
