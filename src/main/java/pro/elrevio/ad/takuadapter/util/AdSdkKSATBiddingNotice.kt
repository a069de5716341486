package pro.elrevio.ad.takuadapter.util

import com.anythink.network.ks.KSATBiddingNotice

/** The C2S bid notices of a Kuaishou ad, in the form of the Taku Kuaishou adapter's notices. */
class AdSdkKSATBiddingNotice(ad: Any?) : KSATBiddingNotice(ad)
