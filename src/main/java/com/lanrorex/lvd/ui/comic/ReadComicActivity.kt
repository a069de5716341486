/*
 * Reads the Comic passed by ComicListActivity and titles the screen with its name. Its page
 * strings are listed vertically, one comic_content_item each. The pages come from a single request
 * keyed by the comic's id, and an empty page list shows the empty view.
 */
package com.lanrorex.lvd.ui.comic

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.serialize.intent.bundle
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.Comic
import com.lanrorex.lvd.bean.ComicPages
import com.lanrorex.lvd.databinding.ActivityReadComicBinding
import com.lanrorex.lvd.ui.find.showSection
import com.yslkjgs.azmzwtds.R
import request.RequestConfig

/** The pages of a comic (extra "comic"), one under the other. */
class ReadComicActivity : LBaseActivity<ActivityReadComicBinding>(R.layout.activity_read_comic) {

    /**
     * No default is given, so this screen relies on its caller putting a Comic under "comic".
     */
    val comic: Comic by bundle()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            recyclerList.linear().setup {
                addType<String>(R.layout.comic_content_item)
            }
            showSection(comic.name) {
                Get<ComicPages>("/api.php/v1.find/comic_pages?comic_id=${comic.id}") { RequestConfig.setupGet(this) }.await().pages
            }
        }
    }
}
