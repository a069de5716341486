package listener

import com.drake.serialize.intent.openActivity
import com.lanrorex.lvd.bean.Banner
import com.lanrorex.lvd.ui.home.TypeFragment
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.youth.banner.listener.OnBannerListener

/** The home banner's click: a video banner (type 1) opens the player with its vod_id; other banners do nothing. */
class BannerClickListener(private val fragment: TypeFragment) : OnBannerListener<Any> {
    override fun OnBannerClick(data: Any, position: Int) {
        val banner = data as Banner
        if (banner.type == 1) {
            fragment.openActivity<PlayerActivity>("vodId" to banner.vod_id)
        }
    }
}
