/*
 * Fragment version of the classify screen, set up in initBind. It builds the same four chip rows
 * and a three-column grid around one PostClassifyContent. initData asks LoadTypesCoroutine for the
 * chip lists, and createType, createArea and createYear show each list with one chip checked.
 * getContent starts the refresh layout's loading. Each refresh then runs
 * FragmentLoadContentCoroutine, which posts postClassifyContent as JSON for the layout's current
 * page. An empty video list ends paging.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.bundle
import com.lanrorex.lvd.bean.ClassifyContent
import com.lanrorex.lvd.bean.ClassifyType
import com.lanrorex.lvd.bean.PostClassifyContent
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentClassifyBinding
import com.welvivio.core.base.LazyBaseFragment
import com.yslkjgs.azmzwtds.R

/** The classify page of one type (its "type" argument): filter chips and the paged video list. */
class ClassifyFragment : LazyBaseFragment<FragmentClassifyBinding>(R.layout.fragment_classify) {

    /**
     * Read from the arguments; a default Type() is used when the argument is missing.
     */
    val type: Type by bundle(Type())

    /**
     * The request body: chip listeners write it, and FragmentLoadContentCoroutine serializes it
     * with Gson on every page load.
     */
    val postClassifyContent = PostClassifyContent()

    override fun initBind() {
        mBinding.apply {
            // Each factory receives the row's adapter, so the listener it returns can reach that
            // row's models.
            recyclerType.chips<ClassifyType.Type>(R.layout.classify_type_item,
                { ClassifyTypeClick(it, this@ClassifyFragment) }, { ClassifyTypeCheckedChange(it, this@ClassifyFragment) })
            recyclerArea.chips<ClassifyType.Area>(R.layout.classify_area_item,
                { FragmentAreaItemClickListener(it, this@ClassifyFragment) }, { FragmentAreaCheckedListener(it, this@ClassifyFragment) })
            recyclerYear.chips<ClassifyType.Year>(R.layout.classify_year_item,
                { ClassifyYearClick(it, this@ClassifyFragment) }, { ClassifyYearCheckedChange(it, this@ClassifyFragment) })
            recyclerRank.chips<ClassifyType.Rank>(R.layout.classify_rank_item,
                { ClassifyRankClick(it, this@ClassifyFragment) }, { ClassifyRankCheckedChange(it, this@ClassifyFragment) })
            // The local rank list is shown and checked during setup; the other rows wait for
            // createType, createArea or createYear.
            recyclerRank.checkModels(rankChips())
            recyclerContent.grid(3).setup {
                addType<ClassifyContent.Video>(R.layout.classify_content_item)
                // A tap on a card's R.id.item view goes to VideoClickHandler.
                onClick(R.id.item, VideoClickHandler(this@ClassifyFragment))
            }
            refreshContent.onRefresh {
                // Called for each page the layout needs; the coroutine reads the page number from
                // the layout's index, and errors go to ContentCatchHandler.
                scope { FragmentLoadContentCoroutine(this@onRefresh, this@ClassifyFragment).load(this) }.catch(ContentCatchHandler)
            }
        }
    }

    override fun initData() {
        // The request lives as long as the fragment's lifecycle scope; failures are handed to
        // TypeCatchHandler.
        scopeNetLife { LoadTypesCoroutine(this@ClassifyFragment).load(this) }.catch(TypeCatchHandler)
    }

    /**
     * With an empty list the row stays blank and no chip is checked.
     */
    fun createType(list: List<ClassifyType.Type>) = mBinding.recyclerType.checkModels(list)

    fun createArea(list: List<ClassifyType.Area>) = mBinding.recyclerArea.checkModels(list)

    fun createYear(list: List<ClassifyType.Year>) = mBinding.recyclerYear.checkModels(list)

    /** Loads the first page for the checked chips. */
    fun getContent() {
        // Only shows the loading state; the onRefresh block from initBind does the request.
        mBinding.refreshContent.showLoading()
    }
}
