package pro.elrevio.ad.takuadapter.util

import com.anythink.network.gdt.GDTATBiddingNotice

/** The C2S bid notices of a Baidu ad, in the form of the Taku GDT adapter's notices. */
class AdSdkBaiduATBiddingNotice(ad: Any?) : GDTATBiddingNotice(ad)
