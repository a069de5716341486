/*
 * changeUser sends uid, type and data as JSON in a PUT request run through executeCallback with
 * the caller's callback; the block passed to AsyncTask.runAfter calls callback with 5.
 */
package com.lanrorex.lvd.ui.mine

import android.app.Application
import com.drake.net.Put
import com.welvivio.core.base.LBaseViewModel
import com.lanrorex.lvd.bean.OkBeans
import task.AsyncTask

class MineViewModel(application: Application) : LBaseViewModel(application) {


    fun changeUser(uid: String, i: Int, data: String, callback: (Int) -> Unit) {
        AsyncTask.runAfter(executeCallback(block = {
            Put<OkBeans>("") {
                json("uid" to uid, "type" to i, "data" to data)
            }.await()
        }, callback = callback)) {
            callback(5)
        }
    }

}
