package com.lanrorex.lvd.ui.novel

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import app.click.ClickBinder
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.databinding.ActivitySearchBookBinding
import com.yslkjgs.azmzwtds.R
import toast.ToastUtils

/** Novel search: the word is searched on every kept novel source, the books found listed in source order. */
class SearchNovelActivity : LBaseActivity<ActivitySearchBookBinding>(R.layout.activity_search_book) {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(searchBack)
            recyclerBook.linear().setup {
                addType<SearchRuleData>(R.layout.novel_title_item)
            }
            stateBook.onRefresh {
                scope {
                    val word = editQuery.text.toString()
                    val books = NovelRuleParser.rules().flatMap { NovelRuleParser.search(it, word) }
                    recyclerBook.models = books
                    if (books.isEmpty()) showEmpty()
                }
            }
        }
    }

    override fun initListener() {
        mBinding.apply {
            ClickBinder.onClick({ finish() }, ivBack)
            ClickBinder.onClick({ search() }, tvSearch)
            editQuery.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
                false
            }
        }
    }

    private fun search() {
        if (mBinding.editQuery.text.isEmpty()) {
            ToastUtils.show("请输入搜索内容")
        } else {
            mBinding.stateBook.showLoading()
        }
    }
}
