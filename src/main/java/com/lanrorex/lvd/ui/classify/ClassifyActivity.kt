/*
 * Wires four single-choice chip rows and a three-column video grid to one PostClassifyContent that
 * the chip listeners update. initData requests the chip lists; createType, createArea and
 * createYear are the entry points that show a list and check one chip in it. The rank row needs no
 * request and is filled at setup. getContent only starts the refresh layout's loading; the data
 * comes from the onRefresh block built in initView. setTypeCount prints the non-empty filters
 * above the list.
 */
package com.lanrorex.lvd.ui.classify

import android.os.Bundle
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.bundle
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.ClassifyContent
import com.lanrorex.lvd.bean.ClassifyType
import com.lanrorex.lvd.bean.PostClassifyContent
import com.lanrorex.lvd.databinding.ActivityClassifyBinding
import com.yslkjgs.azmzwtds.R

/**
 * Videos by type, area, year and rank: the filter chips come from v1.classify/types for the
 * "typeId" extra, the paged list from v1.classify/content with the checked chips' names.
 */
class ClassifyActivity : LBaseActivity<ActivityClassifyBinding>(R.layout.activity_classify) {

    /**
     * Read from the intent extras; 0 when the extra is absent.
     */
    val typeId: Int by bundle(0)

    /**
     * Filter state shared by the chip listeners and the content load; setTypeCount reads its four
     * fields.
     */
    val postClassifyContent = PostClassifyContent()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            // Each row gets a factory per listener; each factory receives the row's adapter, so
            // the listener can look up the chip model by index.
            recyclerType.chips<ClassifyType.Type>(R.layout.classify_type_item,
                { TypeItemClickListener(it, this@ClassifyActivity) }, { TypeCheckedListener(it, this@ClassifyActivity) })
            recyclerArea.chips<ClassifyType.Area>(R.layout.classify_area_item,
                { AreaItemClickListener(it, this@ClassifyActivity) }, { adapter ->
                    { index, checked, _ ->
                        val area = adapter.getModel<ClassifyType.Area>(index)
                        // The checked flag is kept on the model so that notifyChange redraws the
                        // chip from its own state.
                        area.checked = checked
                        // The name is written on both check and uncheck, so the request holds the
                        // name from whichever callback ran last.
                        postClassifyContent.area = area.type_name
                        // The summary is rebuilt at once from postClassifyContent, so it shows the
                        // new area.
                        setTypeCount()
                        area.notifyChange()
                    }
                })
            recyclerYear.chips<ClassifyType.Year>(R.layout.classify_year_item,
                { YearItemClickListener(it, this@ClassifyActivity) }, { YearCheckedListener(it, this@ClassifyActivity) })
            recyclerRank.chips<ClassifyType.Rank>(R.layout.classify_rank_item,
                { RankItemClickListener(it, this@ClassifyActivity) }, { RankCheckedListener(it, this@ClassifyActivity) })
            // The rank chips are built locally, so this row is filled and checked during setup
            // instead of after the server answers.
            recyclerRank.checkModels(rankChips())
            recyclerContent.grid(3).setup {
                addType<ClassifyContent.Video>(R.layout.classify_content_item)
                onClick(R.id.item, VideoClickOpenPlayerListener(this@ClassifyActivity))
            }
            refreshContent.onRefresh {
                // Runs each time the layout asks for data; any failure goes to ContentCatchHandler
                // instead of leaving the coroutine to crash.
                scope { LoadContentCoroutine(this@onRefresh, this@ClassifyActivity)(this) }.catch(ContentCatchHandler)
            }
        }
    }

    override fun initData() {
        // scopeNetLife ties the chip request to the activity's lifecycle; errors go to
        // TypeCatchHandler.
        scopeNetLife { InitDataCoroutine(this@ClassifyActivity)(this) }.catch(TypeCatchHandler)
    }

    /**
     * checkModels checks the chip flagged checked, or index 0 if none is; an empty list shows
     * nothing and checks nothing.
     */
    fun createType(list: List<ClassifyType.Type>) = mBinding.recyclerType.checkModels(list)

    fun createArea(list: List<ClassifyType.Area>) = mBinding.recyclerArea.checkModels(list)

    fun createYear(list: List<ClassifyType.Year>) = mBinding.recyclerYear.checkModels(list)

    /** Loads the first page for the checked chips. */
    fun getContent() {
        // Starting the loading state is the only trigger here; the actual request is the onRefresh
        // block registered in initView.
        mBinding.refreshContent.showLoading()
    }

    /** Shows the chosen filters above the list. */
    fun setTypeCount() {
        // The string fields must be non-null for isNotEmpty; e.g. type "Action", area "", year
        // "2020" and rank "Hot" give "Action · 2020 · Hot".
        mBinding.tvTypeCount.text = postClassifyContent.run { listOf(type, area, year, rank) }
            .filter { it.isNotEmpty() }.joinToString(" · ")
    }
}
