/*
 * Fragment whose initBind wires each entry image to open its activity or show a coming-soon toast,
 * and whose onResume sets the title bar and loads one feed ad into frAd. The AdController is
 * created on the first resume that finds frAd empty and is kept for later resumes.
 */
package com.lanrorex.lvd.ui.find

import android.content.Intent
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.databinding.FragmentFindBinding
import com.lanrorex.lvd.ui.comic.ComicListActivity
import com.lanrorex.lvd.ui.game.GameActivity
import com.lanrorex.lvd.ui.live.LiveActivity
import com.lanrorex.lvd.ui.novel.NovelListActivity
import com.yslkjgs.azmzwtds.R
import toast.ToastUtils
import app.ads.AdConfig
import app.ads.AdController
import app.click.ClickBinder

class FindFragment : LazyBaseFragment<FragmentFindBinding>(R.layout.fragment_find) {

    override fun initBind() {
        mBinding.run {
            ClickBinder.onClick({
                // When the fragment has no context, an empty Intent is passed instead of the
                // target activity.
                startActivity(context?.let { Intent(it, LiveActivity::class.java) } ?: Intent())
            }, ivLive)

            ClickBinder.onClick({
                startActivity(context?.let { Intent(it, NovelListActivity::class.java) } ?: Intent())
            }, ivNovel)

            ClickBinder.onClick({
                startActivity(context?.let { Intent(it, ComicListActivity::class.java) } ?: Intent())
            }, ivComic)

            ClickBinder.onClick({
                // ivShort and ivWait only show a toast and open nothing.
                ToastUtils.show("敬请期待~")
            }, ivShort)

            ClickBinder.onClick({
                startActivity(context?.let { Intent(it, GameActivity::class.java) } ?: Intent())
            }, ivGame)

            ClickBinder.onClick({
                ToastUtils.show("敬请期待~")
            }, ivWait)

        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.run {
            setTitleView(rankBar, true)
            // The childCount check keeps a later resume from loading another ad over one already
            // shown.
            if (frAd.childCount == 0){
                if (adController == null) {
                    adController = AdController(requireActivity())
                }
                adController?.showFeed(AdConfig.nativeId,frAd)
            }
        }
    }

    private var adController: AdController? = null

    companion object
}
