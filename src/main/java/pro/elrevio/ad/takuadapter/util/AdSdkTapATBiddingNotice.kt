package pro.elrevio.ad.takuadapter.util

import com.anythink.network.gdt.GDTATBiddingNotice

/** The C2S bid notices of a TapTap ad, in the form of the Taku GDT adapter's notices. */
class AdSdkTapATBiddingNotice(ad: Any?) : GDTATBiddingNotice(ad)
