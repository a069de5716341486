package pro.elrevio.ad.listener

import pro.elrevio.ad.AdSdkFeed

interface OnLoadAdSdkExpressListener {
    fun onError(msg: String)
    fun onLoaded(result: MutableList<AdSdkFeed.AdSdkFeedHolder>?)
}
