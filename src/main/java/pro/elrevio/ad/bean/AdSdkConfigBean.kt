package pro.elrevio.ad.bean

/** The ad module's settings (GET v1.ad/config): Taku placements, network app ids, list and button sizes. */
class AdSdkConfigBean {
    var data: Data? = null

    class Data(
        /** Taku placement ids: splash (开屏), interstitial (插屏), reward (激励), feed (信息流). */
        var takuKaiping: String = "",
        var takuChaping: String = "",
        var takuJili: String = "",
        var takuXinxiliu: String = "",
        /** App ids of the networks the custom adapters initialise. */
        var takuBaiduAppId: String = "",
        var takuCsjAppId: String = "",
        var takuKsAppId: String = "",
        var takuTapAppId: String = "",
        var takuTapAppName: String = "",
        var takuTapAppKey: String = "",
        var takuYlhAppId: String = "",
        /** Feed ads loaded into the list ad: many (reward) / few (interstitial). */
        var liebiaoShuliangDuo: Int = 0,
        var liebiaoShuliangShao: Int = 0,
        /** Size of the close button over a list ad or an interstitial, in dp. */
        var daxiaoTanchuangX: Int = 0,
        /** Skip area of a native splash, in dp: width/height for the self-render (G) and the express (C) ones. */
        var daxiaoKaipingYuanshengKuanG: Int = 0,
        var daxiaoKaipingYuanshengGaoG: Int = 0,
        var daxiaoKaipingYuanshengKuanC: Int = 0,
        var daxiaoKaipingYuanshengGaoC: Int = 0,
        /** Layout of a native splash: 0 or 1 the plain one (f1), else the one with click-absorbing margins (f2). */
        var kaiPingYuanShengLeiXing: Int = 0
    )
}
