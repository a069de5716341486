/*
 * Shows comics in a three-column grid, filled by showSection from the find API's comic endpoint
 * under the title 漫画. showSection also handles the loading and empty states. A tap starts
 * ReadComicActivity with the whole Comic under the "comic" extra, which that screen reads back
 * through bundle().
 */
package com.lanrorex.lvd.ui.comic

import android.os.Bundle
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.Comic
import com.lanrorex.lvd.bean.ComicList
import com.lanrorex.lvd.databinding.ActivityComicListBinding
import com.lanrorex.lvd.ui.find.showSection
import com.yslkjgs.azmzwtds.R
import request.RequestConfig

/** The comics, three a row; a comic opens its pages. */
class ComicListActivity : LBaseActivity<ActivityComicListBinding>(R.layout.activity_comic_list) {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            recyclerList.grid(3).setup {
                addType<Comic>(R.layout.comic_item)
                onClick(R.id.item) { startActivity<ReadComicActivity>("comic" to getModel<Comic>()) }
            }
            showSection("漫画") {
                // RequestConfig.setupGet prepares the request, and only the comic_list field of
                // the reply becomes the grid's models.
                Get<ComicList>("/api.php/v1.find/comic") { RequestConfig.setupGet(this) }.await().comic_list
            }
        }
    }
}
