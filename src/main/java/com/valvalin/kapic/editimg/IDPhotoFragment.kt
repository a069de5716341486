/*
 * Reads its type id from its arguments and posts a form for the current pageNo to the spec list,
 * through OkHttp on a background thread. The reply is parsed and applied on the UI thread, and
 * only while the fragment has an activity. pageNo is the paging state: refresh resets it to 1 and
 * each non-empty page advances it, so load-more asks for the next page. Each reply, success or
 * failure, ends both spinners. A tap writes the spec's size into the host before opening its
 * album.
 */
package com.valvalin.kapic.editimg

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.valvalin.kapic.BaseFragment
import com.valvalin.kapic.R
import com.valvalin.kapic.ServerConfig
import com.valvalin.kapic.editimg.bean.IDPhotoSpec
import com.vecore.BaseVirtual
import com.yhjygs.mycommon.model.NetPageResponse
import com.yhjygs.mycommon.model.NetResponse
import com.yhjygs.mycommon.util.ScreenUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The ID-photo specs of one type (a tab of [IdentificationPhotoActivity]) from `papersSpec/u/specList`, 20 a page:
 * pull to refresh, scroll to the end for the next page. Tapping a spec sets the host's card size to it and opens
 * the album, whose photo the host makes into the ID photo.
 */
class IDPhotoFragment : BaseFragment() {

    private val specs = ArrayList<IDPhotoSpec>()
    /**
     * The page the next load asks for.
     */
    private var pageNo = 1
    private lateinit var typeId: String
    private lateinit var refresh: SmartRefreshLayout
    private lateinit var list: RecyclerView

    override fun getLayoutId(): Int = R.layout.fragment_face_main

    override fun initView(view: View) {
        // newInstance is how the type id is set; without arguments or that key this throws.
        typeId = requireArguments().getString(TYPE_ID)!!
        refresh = view.findViewById(R.id.swpRefresh)
        list = view.findViewById(R.id.aeRy)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = SpecAdapter()
        // Resetting to page 1 before loading makes the reply clear the list, while load-more keeps
        // pageNo.
        refresh.setOnRefreshListener(OnRefreshListener {
            pageNo = 1
            load()
        })
        refresh.setOnLoadMoreListener { load() }
        load()
    }

    private fun load() {
        val form = FormBody.Builder()
            .add("typeId", typeId)
            .add("pageNo", pageNo.toString())
            .add("pageSize", "20")
            .build()
        val request = Request.Builder().url(ServerConfig.appService("/appManage/app/papersSpec/u/specList")).post(form).build()
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failed call only stops the spinners, leaving the list and pageNo as they were;
                // with no activity nothing runs.
                activity?.runOnUiThread { finish() }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on OkHttp's thread because string() blocks, and only the
                // parsed result work moves to the UI thread.
                val str = response.body!!.string()
                activity?.runOnUiThread {
                    val netResponse: NetResponse<NetPageResponse<IDPhotoSpec>>? =
                        Gson().fromJson(str, object : TypeToken<NetResponse<NetPageResponse<IDPhotoSpec>>>() {}.type)
                    // Only statusCode 1 with isSuccess counts; any other reply, or a null parse,
                    // leaves list and page unchanged but still ends the spinners.
                    val page = netResponse?.takeIf { it.statusCode == 1 && it.isSuccess }?.data?.dataList
                    if (page != null) {
                        // Page 1 replaces the list, later pages append; an empty page means there is no more.
                        if (pageNo == 1) specs.clear()
                        specs.addAll(page)
                        list.adapter!!.notifyDataSetChanged()
                        // After pages 1 and 2 each bring items, pageNo is 3; an empty page 3 sets
                        // no-more-data and leaves pageNo at 3.
                        if (page.isEmpty()) refresh.setNoMoreData(true) else pageNo++
                    }
                    finish()
                }
            }
        })
    }

    private fun finish() {
        // One method ends both spinners with no delay, because load() serves refresh and load-more
        // alike.
        refresh.finishRefresh(0)
        refresh.finishLoadMore(0)
    }

    private fun onSpec(spec: IDPhotoSpec) {
        // The host must be IdentificationPhotoActivity; the size is set before the album opens so
        // the host's album result finds it.
        val host = requireActivity() as IdentificationPhotoActivity
        host.mCardSize = BaseVirtual.Size(spec.width, spec.height)
        host.mCardAlbumActivityResultForEdit.launch(null)
    }

    private inner class SpecAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            val padding = ScreenUtils.dp2px(16f)
            text.setPadding(padding, padding, padding, padding)
            text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val spec = specs[position]
            (holder.itemView as TextView).text = "${spec.name}  ${spec.width}×${spec.height}px"
            holder.itemView.setOnClickListener { onSpec(spec) }
        }

        override fun getItemCount(): Int = specs.size
    }

    companion object {
        private const val TYPE_ID = "typeId"

        /**
         * Stores the type id under the key initView reads.
         */
        fun newInstance(typeId: String): IDPhotoFragment =
            IDPhotoFragment().apply { arguments = Bundle().apply { putString(TYPE_ID, typeId) } }
    }
}
