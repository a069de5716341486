package com.lanrorex.lvd.ui.find

import android.content.Intent
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.databinding.FragmentFindBinding
import com.lanrorex.lvd.ui.comic.ComicListActivity
import com.lanrorex.lvd.ui.game.GameActivity
import com.lanrorex.lvd.ui.live.LiveActivity
import com.lanrorex.lvd.ui.novel.NovelListActivity
import com.yslkjgs.azmzwtds.R
import n1.ToastUtils
import app.ads.AdConfig
import app.ads.AdController
import u5.ClickBinder

class FindFragment : LazyBaseFragment<FragmentFindBinding>(R.layout.fragment_find) {

    /**
     * Each tile opens its section's screen; the short and wait tiles only show a toast.
     */
    override fun initBind() {
        mBinding.run {
            ClickBinder.click({
                startActivity(context?.let { Intent(it, LiveActivity::class.java) } ?: Intent())
            }, ivLive)

            ClickBinder.click({
                startActivity(context?.let { Intent(it, NovelListActivity::class.java) } ?: Intent())
            }, ivNovel)

            ClickBinder.click({
                startActivity(context?.let { Intent(it, ComicListActivity::class.java) } ?: Intent())
            }, ivComic)

            ClickBinder.click({
                ToastUtils.show("敬请期待~")
            }, ivShort)

            ClickBinder.click({
                startActivity(context?.let { Intent(it, GameActivity::class.java) } ?: Intent())
            }, ivGame)

            ClickBinder.click({
                ToastUtils.show("敬请期待~")
            }, ivWait)

        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.run {
            setTitleView(rankBar, true)
            // The feed ad is requested only while the container is empty, so a resume with an ad
            // already shown adds no second one.
            if (frAd.childCount == 0){
                // The controller is created once and reused on later resumes.
                if (adController == null) {
                    adController = AdController(requireActivity())
                }
                adController?.showFeed(AdConfig.getNativeId2(),frAd)
            }
        }
    }

    private var adController: AdController? = null

    companion object
}
