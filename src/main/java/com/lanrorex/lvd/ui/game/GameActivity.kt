/*
 * Lists games in a three-column grid that showSection fills from game_list of the find API's game
 * reply, under the title 游戏. A tap passes only the game's name and url, as extras of those names,
 * to GameWebActivity.
 */
package com.lanrorex.lvd.ui.game

import android.os.Bundle
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.Game
import com.lanrorex.lvd.bean.GameList
import com.lanrorex.lvd.databinding.ActivityGameBinding
import com.lanrorex.lvd.ui.find.showSection
import com.yslkjgs.azmzwtds.R
import request.RequestConfig

/** The games, three a row; a game opens its web page. */
class GameActivity : LBaseActivity<ActivityGameBinding>(R.layout.activity_game) {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            recyclerList.grid(3).setup {
                addType<Game>(R.layout.game_item)
                onClick(R.id.item) {
                    val game = getModel<Game>()
                    // GameWebActivity reads these same two keys, so renaming either key here
                    // breaks that screen's title or page.
                    startActivity<GameWebActivity>("name" to game.name, "url" to game.url)
                }
            }
            showSection("游戏") {
                Get<GameList>("/api.php/v1.find/game") { RequestConfig.setupGet(this) }.await().game_list
            }
        }
    }
}
