/*
 * Supplies a new, empty MutableLiveData for the lazily built searchName.
 */
package com.lanrorex.lvd.ui.search

import androidx.lifecycle.MutableLiveData

object SearchNameFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
