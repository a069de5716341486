/*
 * Loads a batch of feed ads into shared companion state and shows them in a full-screen list that
 * renders each ad as it arrives. load() resets the counters and the queue, starts one AdSdkFeed
 * request per configured slot, and appends the first holder of each non-empty result to
 * list_feedHolder. The activity, once started by show(), renders whatever is already queued and
 * then registers onRenderLis so later arrivals are rendered too. Rendered holders back the
 * RecyclerView; closing the last one finishes the activity. Load and render failures share
 * errorCount, and every event is reported through onLis.
 */
package pro.elrevio.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import pro.elrevio.ad.listener.OnAdSdkFeedListener
import pro.elrevio.ad.listener.OnLoadAdSdkExpressListener
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

import kotlin.random.Random

/**
 * @see list_feedHolder 获取的广告列表
 * @see list_renderedFeedHolder 渲染的广告列表
 * */
class AdSdkFeedListAdActivity : Activity() {

    /**
     * All of this state is static, so only one batch exists at a time; a new load() clears the
     * previous batch's queue and counters.
     */
    companion object {
        private var isReward = false
        /**
         * Set by load() and read by finish() and the render callbacks, so load() must run before
         * the activity starts or these reads throw UninitializedPropertyAccessException.
         */
        lateinit var onLis: OnLis

        /**
         * Null until onCreate sets it and again after onDestroy; while null, loaded ads are only
         * queued in list_feedHolder.
         */
        private var onRenderLis: OnRenderLis? = null

        interface OnRenderLis {
            fun onLoadNewOne()
            fun onAllFailFinishActivity()
        }

        /**
         * adCount is the number of requests started, and errorCount counts failed loads plus
         * failed renders. Failure is reported only when the two are equal: with adCount 3, two
         * errors and one good ad report nothing, while three errors report onLoadFail and close
         * the activity.
         */
        private var adCount = 0
        private var errorCount = 0

        var list_feedHolder = ArrayList<AdSdkFeed.AdSdkFeedHolder>()

        /**
         * Makes onLoadSuccess fire once per batch, on the first non-empty result.
         */
        var isCalledOnLoadSuccess = false

        fun load(context: Context, isReward: Boolean, onLis: OnLis) {
            adCount = 0
            errorCount = 0
            list_feedHolder.clear()
            this.isReward = false
            onRenderLis = null
            this.isCalledOnLoadSuccess = false
            AdSdkLogger.e("AdSdkFeedListAdActivity.load():")
            this.isReward = isReward
            this.onLis = onLis
            // The isReward flag picks which configured count to use; sConfig!! throws if the
            // config is not yet set. A count of 0 starts no requests, so no success or failure
            // callback ever fires.
            adCount =
                if (isReward) AdSdk.sConfig!!.liebiaoShuliangDuo else AdSdk.sConfig!!.liebiaoShuliangShao
            errorCount = 0
            for (i in 0 until adCount) {
                // Each request is independent, with a width of the screen width converted by
                // px2dp, minus 40.
                AdSdkFeed(
                    context,
                    1,
                    AdSdkUnitUtil.px2dp(context, AdSdkScreenUtil.getScreenWidth(context)) - 40,
                    object : OnLoadAdSdkExpressListener {
                        override fun onError(msg: String) {
                            AdSdkLogger.e("AdSdkFeedListAdActivity.onError():$msg")
                            errorCount++
                            if (errorCount == adCount) {
                                onLis.onLoadFail()
                                onRenderLis?.onAllFailFinishActivity()
                            }
                        }

                        override fun onLoaded(result: MutableList<AdSdkFeed.AdSdkFeedHolder>?) {
                            AdSdkLogger.e("AdSdkFeedListAdActivity.onLoaded():")
                            // An empty or null result counts as neither success nor error, so if
                            // every request returns empty, neither onLoadSuccess nor onLoadFail is
                            // called.
                            if (result.isNullOrEmpty()) {
                                return
                            }
                            // Only the first holder of each result is kept.
                            list_feedHolder.add(result[0])
                            // If the activity is open, the new holder is rendered at once;
                            // otherwise onCreate renders it from the queue.
                            onRenderLis?.onLoadNewOne()
                            if (isCalledOnLoadSuccess.not()) {
                                isCalledOnLoadSuccess = true
                                onLis.onLoadSuccess()
                            }
                        }
                    }).load()
            }

        }

        /**
         * Starts the activity without checking that anything has loaded; rows appear as ads
         * render.
         */
        fun show(context: Context) {
            AdSdkLogger.e("AdSdkFeedListAdActivity.show():")
            context.startActivity(Intent(context, AdSdkFeedListAdActivity::class.java))
        }
    }

    interface OnLis {
        fun onLoadFail()
        fun onLoadSuccess()
        fun onShowed()
        fun onClick()
        fun onFinish()
    }

    lateinit var progressBar: ProgressBar
    lateinit var rv: RecyclerView
    private lateinit var tvCount: TextView
    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adsdk_activity_feed_list_ad)
        progressBar = findViewById(R.id.progress_bar)
        rv = findViewById(R.id.rv)
        tvCount = findViewById(R.id.tv_count)
        // Starts by showing the requested count, not the rendered count; close() later replaces it
        // with the number of rendered rows.
        tvCount.text = "${adCount}个"

        // Holders that arrived before the activity existed are rendered here. Later ones go
        // through onLoadNewOne, which renders only the newest, last() entry.
        for (item in list_feedHolder) {
            render(item)
        }
        // 每加载到一条新广告就渲染它
        onRenderLis = object : AdSdkFeedListAdActivity.Companion.OnRenderLis {
            override fun onLoadNewOne() {
                render(list_feedHolder.last())
            }

            override fun onAllFailFinishActivity() {
                finish()
            }
        }
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(this)
    }

    override fun finish() {
        super.finish()
        // Posted to the main looper, so the caller's onFinish runs after finish() has returned.
        // With the back key ignored, close() and the all-failed path are the only routes here.
        handler.post { onLis.onFinish() }
    }

    /**
     * Holds only holders whose onRender fired, in render order; it is the adapter's backing list.
     */
    private val list_renderedFeedHolder = ArrayList<AdSdkFeed.AdSdkFeedHolder>()

    var adapter = Adapter()
    inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        override fun getItemCount(): Int {
            return list_renderedFeedHolder.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // adapterPosition is read at bind time, so only the top row hides its divider.
            if (holder.adapterPosition == 0) {//第一个不显示分隔线
                holder.vDivide.visibility = View.GONE
            } else {
                holder.vDivide.visibility = View.VISIBLE
            }
            // Hides the loading spinner once the first row is bound.
            progressBar.visibility = View.GONE
            val feedHolder1 = list_renderedFeedHolder.get(holder.adapterPosition)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // An ad view can have only one parent. When a recycled row shows a different ad, the
            // view is detached from its old container by emptying that container, and this row's
            // container is refilled. If the same view is already in place, nothing is done, so it
            // is not re-added.
            if (holder.adContainer.childCount == 0 || holder.adContainer.getChildAt(0) != feedHolder1.view) {
                if (feedHolder1?.view?.parent != null) {
                    (feedHolder1?.view?.parent as ViewGroup).removeAllViews()
                }
                if (holder.adContainer.childCount != 0) {
                    holder.adContainer.removeAllViews()
                }
                holder.adContainer.addView(feedHolder1.view, params)
            }
            holder.vJump.setOnClickListener {
                // Reads the position at click time so that earlier removals are taken into
                // account; -1 for an unbound row is ignored by close().
                close(holder.adapterPosition)
            }
            val sConfig = AdSdk.sConfig
            if (null != sConfig) {
                // Makes the close view a square of daxiaoTanchuangX dp, and on each bind offsets
                // it by a random start and top margin of 0 to 23 minus that size dp. For example,
                // a size of 15 gives 0 to 8 dp, keeping it inside a 23 dp area. A size of 23 gives
                // 0, and any size above 23 makes Random.nextInt throw IllegalArgumentException.
                val lp = holder.vJump.layoutParams as RelativeLayout.LayoutParams
                lp.width =
                    AdSdkUnitUtil.dp2px(this@AdSdkFeedListAdActivity, sConfig.daxiaoTanchuangX)
                lp.height =
                    AdSdkUnitUtil.dp2px(this@AdSdkFeedListAdActivity, sConfig.daxiaoTanchuangX)
                lp.marginStart =
                    AdSdkUnitUtil.dp2px(
                        this@AdSdkFeedListAdActivity,
                        Random.nextInt(0, 23 - sConfig.daxiaoTanchuangX + 1)
                    )
                lp.topMargin =
                    AdSdkUnitUtil.dp2px(
                        this@AdSdkFeedListAdActivity,
                        Random.nextInt(0, 23 - sConfig.daxiaoTanchuangX + 1)
                    )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view =
                LayoutInflater.from(this@AdSdkFeedListAdActivity)
                    .inflate(R.layout.adsdk_item_ad, parent, false)
            return Holder(view)
        }

        inner class Holder : RecyclerView.ViewHolder {
            val adContainer: ViewGroup
            val vJump: View
            val vDivide: View

            constructor(itemView: View) : super(itemView) {
                // Child views are looked up once per inflated row and reused on every bind.
                adContainer = itemView.findViewById(R.id.adContainer)
                vJump = itemView.findViewById(R.id.v_jump)
                vDivide = itemView.findViewById(R.id.v_divide)
            }
        }
    }

    /**
     * Per activity instance, so onShowed fires once per showing.
     */
    private var isCalledOnShow = false

    private fun render(feedHolder: AdSdkFeed.AdSdkFeedHolder) {
        // The listener must be attached before render() is called. A holder joins the list only in
        // onRender, so failed renders never become rows.
        feedHolder.setOnFeedListener(this, object : OnAdSdkFeedListener {
            override fun onRender() {
                list_renderedFeedHolder.add(feedHolder)
                adapter.notifyItemInserted(list_renderedFeedHolder.size - 1)
            }

            override fun onAdShow() {
                if (isCalledOnShow.not()) {
                    isCalledOnShow = true
                    onLis.onShowed()
                }
            }

            override fun onAdClick() {
                onLis.onClick()
            }

            override fun onAdClose() {
                // Finds the holder by equality; if it has already been removed, nothing happens.
                for (i in 0 until list_renderedFeedHolder.size) {
                    if (feedHolder == list_renderedFeedHolder.get(i)) {
                        close(i)
                        break
                    }
                }
            }

            override fun onError(msg: String) {
                AdSdkLogger.e("AdSdkFeedListAdActivity.onError():渲染失败")
                // Shares errorCount with load errors: with adCount 2, one load error plus one
                // render error reports onLoadFail, even if onLoadSuccess was already sent.
                errorCount++
                if (errorCount == adCount) {
                    onLis.onLoadFail()
                    onRenderLis?.onAllFailFinishActivity()
                }
            }

        })
        feedHolder.render()
    }

    @SuppressLint("SetTextI18n")
    fun close(position: Int) {
        if (position != -1) {
            if (position < list_renderedFeedHolder.size) {
                // After the removal, the rows that follow are rebound so that their positions and
                // dividers update. With 4 rows, closing position 1 leaves 3, and positions 1 and 2
                // are refreshed. Closing the last row refreshes nothing.
                list_renderedFeedHolder.removeAt(position)
                adapter.notifyItemRemoved(position)
                if (position != list_renderedFeedHolder.size) {
                    adapter.notifyItemRangeChanged(
                        position,
                        list_renderedFeedHolder.size - position
                    )
                }
                tvCount.text = "${list_renderedFeedHolder.size}个"
            }
        }
        // Runs even for -1 or an out-of-range position, so an empty list always finishes the
        // activity.
        if (list_renderedFeedHolder.size == 0) {
            finish()
        }
    }

    //屏蔽返回键
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Later loads are then only queued, never rendered into this destroyed activity.
        onRenderLis = null
        super.onDestroy()
    }
}
