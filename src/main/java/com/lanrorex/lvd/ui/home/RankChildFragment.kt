/*
 * Shows a paged list of Morevod rows for one Type, each numbered from its position. Every refresh
 * or load-more requests the morevod endpoint with the layout's page index and hotvod=1. addData
 * then appends the returned page.
 */
package com.lanrorex.lvd.ui.home

import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.lanrorex.lvd.bean.HomeMoreData
import com.lanrorex.lvd.bean.Morevod
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentRankChildBinding
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.welvivio.core.base.LazyBaseFragment
import com.yslkjgs.azmzwtds.R
import request.RequestConfig

/** One rank page: the videos of its type (argument "type") by hits, a page at a time; a click opens the player. */
class RankChildFragment : LazyBaseFragment<FragmentRankChildBinding>(R.layout.fragment_rank_child) {

    /**
     * Falls back to a default Type() when the argument is missing, so type_id then comes from that
     * default.
     */
    val type: Type by bundle(Type())

    override fun initBind() {
        mBinding.recyclerRank.linear().setup {
            addType<Morevod>(R.layout.rank_item)
            onBind {
                // modelPosition is zero-based, so the first row shows 1 and the tenth shows 10,
                // counting on across pages.
                findView<TextView>(R.id.tv_rank).text = (modelPosition + 1).toString()
            }
            onClick(R.id.item) {
                // The player gets only the vod_id, under "vodId".
                openActivity<PlayerActivity>("vodId" to getModel<Morevod>().vod_id)
            }
        }
    }

    override fun initData() {
        mBinding.refreshRank.onRefresh {
            scope {
                // index is the refresh layout's current page, so a refresh asks again for the
                // first page and each load-more asks for the next one.
                val url = "/api.php/v1.home/morevod?type_id=${type.type_id}&page=$index&hotvod=1"
                val list = Get<HomeMoreData>(url) { RequestConfig.setupGet(this) }.await().morevodList
                // An empty page ends the list.
                addData(list) { list.isNotEmpty() }
            }
        }.showLoading()
    }
}
