package pro.elrevio.ad.takuadapter.util

import com.anythink.network.gdt.GDTATBiddingNotice

/** The C2S bid notices of a GDT ad, in the form of the Taku GDT adapter's notices. */
class AdSdkYlhATBiddingNotice(ad: Any?) : GDTATBiddingNotice(ad)
