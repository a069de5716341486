package pro.elrevio.ad.bean

/** The ad module's settings: Taku placements, list sizes and the close-button size. */
class AdSdkConfigBean {
    class Data(
        /** Taku placement ids: splash (开屏), interstitial (插屏), reward (激励), feed (信息流). */
        var takuKaiping: String = "",
        var takuChaping: String = "",
        var takuJili: String = "",
        var takuXinxiliu: String = "",
        /** Feed ads loaded into the list ad: many (reward) / few (interstitial). */
        var liebiaoShuliangDuo: Int = 0,
        var liebiaoShuliangShao: Int = 0,
        /** Size of the close button over a list ad, in dp. */
        var daxiaoTanchuangX: Int = 0
    )
}
