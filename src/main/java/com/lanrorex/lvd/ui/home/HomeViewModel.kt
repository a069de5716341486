/*
 * Uploads the signed-in user's locally stored favorites and watch records to the server. Both
 * methods read the user from AppState and stop if the account is empty. Otherwise they map
 * repository rows into UserData beans, serialize them with Gson, and post them with the username
 * and token inside a lifecycle-bound scope. The empty catch ignores any failures. postVideo also
 * throttles itself through the shared AppState.lastVideoPost timestamp.
 */
package com.lanrorex.lvd.ui.home

import android.app.Application
import androidx.lifecycle.scopeLife
import com.drake.net.Post
import com.google.gson.Gson
import com.welvivio.core.base.LBaseViewModel
import com.lanrorex.lvd.bean.MsgData
import com.lanrorex.lvd.bean.UserData
import app.collect.CollectRepository
import app.download.AppState

class HomeViewModel(application: Application) : LBaseViewModel(application) {

    fun postCollect() {
        val user = AppState.currentUser()
        // No request is made when the account is empty, so the token is never sent without an
        // account.
        if (user.account.isEmpty()) {
            return
        }
        scopeLife {
            val list: MutableList<UserData.Collect> = ArrayList<UserData.Collect>()
            val queryData =
                CollectRepository.getCollects()
            for (data in queryData) {
                list.add(
                    UserData.Collect(
                        data.videoId,
                        data.videoImg,
                        data.videoName,
                        data.videoContent.trim()
                    )
                )
            }
            // With no favorites the parameter is an empty string rather than "[]".
            val sclist: String = if (list.isNotEmpty()) {
                Gson().toJson(list)
            } else {
                ""
            }

            Post<MsgData>("/shark/api.php?action=sclist") {
                param("username", user.account)
                param("token", user.token)
                // The whole favorites list is sent in one request each time.
                param("sclist", sclist)
            }.await()
        }.catch { }
    }

    fun postVideo() {
        val user = AppState.currentUser()
        if (user.account.isEmpty()) {
            return
        }
        val curTime = System.currentTimeMillis()
        // Watch records are uploaded at most once every 24 hours
        if (curTime - AppState.lastVideoPost > 24 * 3600 * 1000) {
            // The timestamp is stored before the upload is launched, so a failed upload still
            // blocks retries for the full 86,400,000 ms.
            AppState.lastVideoPost = System.currentTimeMillis()
            scopeLife {
                val list: MutableList<UserData.Record> = ArrayList()
                val queryData = CollectRepository.getRecords()
                for (data in queryData) {
                    list.add(
                        UserData.Record(
                            data.seriesName,
                            data.seriesPos,
                            data.videoCurPos,
                            data.videoId,
                            data.videoImg,
                            data.videoName
                        )
                    )
                }
                val gylist: String
                // The same empty-string rule as for favorites applies when there are no records.
                gylist = if (list.isNotEmpty()) {
                    Gson().toJson(list)
                } else {
                    ""
                }
                // The MsgData reply is awaited but never read.
                Post<MsgData>("/shark/api.php?action=gylist") {
                    param("username", user.account)
                    param("token", user.token)
                    param("gylist", gylist)
                }.await()
            }.catch { }
        }
    }
}
