/*
 * Sets up a three-column grid of Morevod rows and hands every refresh and page load to
 * LoadMoreVods. LoadMoreVods gets the activity, the refresh layout and the binding. Taps on a
 * row's item view go to MoreVodClickListener. Calling showLoading on the refresh layout starts the
 * first load.
 */
package com.lanrorex.lvd.ui.classify

import android.os.Bundle
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.Morevod
import com.lanrorex.lvd.databinding.ActivityMoreBinding
import com.yslkjgs.azmzwtds.R

/** The paged "more" list of a type (extras "typeId", and "hotvod" 1 for the hot order), titled by the server. */
class MoreActivity : LBaseActivity<ActivityMoreBinding>(R.layout.activity_more) {

    /**
     * Both extras fall back to 0 when the intent does not carry them.
     */
    val typeId: Int by bundle(0)

    val hotvod: Int by bundle(0)

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(barMore)
            recyclerMore.grid(3).setup {
                addType<Morevod>(R.layout.more_item)
                onClick(R.id.item, MoreVodClickListener(this@MoreActivity))
            }
            refreshMore.onRefresh {
                // this@onRefresh is the refresh layout, which is handed over with the binding;
                // load runs inside the coroutine scope this refresh opens.
                scope { LoadMoreVods(this@MoreActivity, this@onRefresh, mBinding).load(this) }
            }.showLoading()
        }
    }
}
