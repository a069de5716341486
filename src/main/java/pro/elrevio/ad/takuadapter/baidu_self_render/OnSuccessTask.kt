package pro.elrevio.ad.takuadapter.baidu_self_render

import android.content.Context
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.RequestParameters

/** Loads the adapter's Baidu native ad once the Baidu SDK is initialised; NativeLoadListener takes the answer. */
class OnSuccessTask(val adapter: BaiduSelfRenderDialogAdapter, private val context: Context, val isBidding: Boolean) : Runnable {
    override fun run() {
        BaiduNativeManager(context, adapter.slotId).loadFeedAd(RequestParameters.Builder().build(), NativeLoadListener(this))
    }
}
