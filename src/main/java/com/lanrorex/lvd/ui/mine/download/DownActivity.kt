/*
 * Lists download tasks from DownViewModel's downList and keeps them current with beans posted on
 * LiveEventBus under DBDownLoadBean's class name. observerData subscribes to both and only then
 * asks for the first load. Row buttons call pause, resume or delete on the view model. A row in
 * state 5 plays through ProxyServer.
 */
package com.lanrorex.lvd.ui.mine.download

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.proxy.ProxyServer
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.databinding.ActivityDownBinding
import com.yslkjgs.azmzwtds.R
import viewmodel.ViewModelHelper

/**
 * The downloads screen: running and finished downloads with their progress, pause/resume and delete;
 * a finished video plays through the local proxy.
 */
class DownActivity : LBaseActivity<ActivityDownBinding>(R.layout.activity_down) {

    /**
     * Fetched lazily, so the view model is obtained on first use after the activity exists.
     */
    private val viewModel by lazy { ViewModelHelper.get(this, DownViewModel::class.java) }

    /** A task's progress replaces its row; the empty signals (deleted 8, all finished 9) reload the list. */
    private val progressObserver = Observer<DBDownLoadBean> { bean ->
        val adapter = mBinding.recyclerDown.bindingAdapter
        // Models can be null before the first list arrives; orEmpty then gives -1, which forces a
        // reload.
        val position = adapter.models.orEmpty().indexOfFirst { (it as DBDownLoadBean).id == bean.id }
        // For example, a bean with id 0, or one whose id is not in the list, reloads the whole
        // list instead of patching a row.
        if (bean.id == 0L || position < 0) {
            viewModel.loadDownList()
        } else {
            // The label is filled on the incoming bean before it replaces the row.
            bean.stateName = viewModel.stateName(bean)
            // A copied list is assigned back instead of editing the old one, so the adapter
            // receives a new models list; the !! holds because position >= 0 means models was
            // non-null.
            adapter.models = adapter.models!!.toMutableList().also { it[position] = bean }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerDown.linear().setup {
            addType<DBDownLoadBean>(R.layout.downloading_item)
            onClick(R.id.tv_pause) {
                val bean = getModel<DBDownLoadBean>()
                // States 1 and 3 are paused; any other state, 5 included, is resumed.
                if (bean.downState == 1 || bean.downState == 3) viewModel.pause(bean) else viewModel.resume(bean)
            }
            onClick(R.id.tv_delete) {
                viewModel.delete(getModel())
            }
            onClick(R.id.item) {
                val bean = getModel<DBDownLoadBean>()
                // Only state 5 plays; taps on rows in other states do nothing.
                if (bean.downState == 5) play(bean)
            }
        }
    }

    override fun observerData() {
        viewModel.downList.observe(this) {
            mBinding.recyclerDown.bindingAdapter.models = it
            // The empty text shows only when the list has no tasks.
            mBinding.tvDownEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        LiveEventBus.get(DBDownLoadBean::class.java.name, DBDownLoadBean::class.java).observe(this, progressObserver)
        // The load is requested after both observers are set, so its result reaches the downList
        // observer above.
        viewModel.loadDownList()
    }

    /** Opens the downloaded playlist or file in the video player, served by the local proxy. */
    private fun play(bean: DBDownLoadBean) {
        val proxy = ProxyServer.getMInstance()
        val url = "http://${proxy.proxyHost}:${ProxyServer.getLocalPort()}${bean.localUrl}"
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"))
    }
}
