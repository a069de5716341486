package com.lanrorex.lvd.ui.player.dialog

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lanrorex.lvd.bean.Comments
import kotlinx.coroutines.CoroutineScope

// Sends a POST request on the IO dispatcher and waits for the converted Comments
suspend fun CoroutineScope.PostCommentsCoroutine(
    url: String,
    host: Any? = null,
    block: (BodyRequest.() -> Unit)? = null,
): Comments = Post<Comments>(url, host, block).await()
