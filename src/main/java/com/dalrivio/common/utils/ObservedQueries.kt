package com.dalrivio.common.utils

import androidx.lifecycle.LiveData
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

/**
 * Lists that a database hands out as LiveData and re-reads after each write, as Room's observed
 * queries are: [observe] wraps a read, [invalidate] re-runs the reads of the observed ones on one
 * background thread.
 */
class ObservedQueries {

    private val mActive = CopyOnWriteArraySet<Query<*>>()
    private val mExecutor = Executors.newSingleThreadExecutor()

    fun <T> observe(read: () -> T): LiveData<T> = Query(read)

    fun invalidate() {
        for (query in mActive) query.load()
    }

    private inner class Query<T>(private val read: () -> T) : LiveData<T>() {
        override fun onActive() {
            mActive.add(this)
            load()
        }

        override fun onInactive() {
            mActive.remove(this)
        }

        fun load() {
            mExecutor.execute { postValue(read()) }
        }
    }
}
