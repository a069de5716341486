package com.lanrorex.lvd.ui.player.dialog

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lanrorex.lvd.bean.MsgData
import kotlinx.coroutines.CoroutineScope

// Sends a POST request on the IO dispatcher and waits for the converted MsgData
suspend fun CoroutineScope.PostMsgDataCoroutine(
    url: String,
    host: Any? = null,
    block: (BodyRequest.() -> Unit)? = null,
): MsgData = Post<MsgData>(url, host, block).await()
