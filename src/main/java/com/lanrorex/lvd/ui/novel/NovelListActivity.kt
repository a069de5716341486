package com.lanrorex.lvd.ui.novel

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.databinding.ActivityNovelListBinding
import com.lanrorex.lvd.ui.find.showSection
import com.yslkjgs.azmzwtds.R

/** The novel shelf, the book read last first; a book opens the reader. */
class NovelListActivity : LBaseActivity<ActivityNovelListBinding>(R.layout.activity_novel_list) {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            recyclerList.linear().setup {
                addType<SearchRuleData>(R.layout.novel_title_item)
                onClick(R.id.item) { startActivity<ReadNovelActivity>("id" to getModel<SearchRuleData>().id) }
            }
        }
    }

    /** Listed again on each return, as reading changes the order. */
    override fun onResume() {
        super.onResume()
        mBinding.showSection("书架") { NovelShelf.books() }
    }
}
