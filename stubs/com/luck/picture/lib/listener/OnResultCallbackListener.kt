// Stand-in for PictureSelector 2's result listener (com.luck.picture.lib, not served).
package com.luck.picture.lib.listener

interface OnResultCallbackListener<T> {
    fun onResult(result: List<T>)

    fun onCancel()
}
