/*
 * Loads the tags of one blessing type and builds one tab per tag. onCreate posts the type id to
 * the tag-list service with OkHttp; the reply is parsed by Gson into AIArtTypeList on OkHttp's
 * thread, and initPager then runs on the main thread to fill the ViewPager, each page a
 * ZhuFuAEFragment built from its tag and the type, titled with the tag name. typeId is shared by
 * the request and every page.
 */
package com.valvalin.kapic.tool

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.valvalin.kapic.BaseActivity
import com.valvalin.kapic.R
import com.valvalin.kapic.ServerConfig
import com.valvalin.kapic.home.ZhuFuAEFragment
import com.yhjygs.mycommon.widget.tab.TabLayout
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** The blessings: one tab per tag of the type passed as "id", each a ZhuFuAEFragment grid of that tag. */
class ZhuFuListActivity : BaseActivity() {

    private var typeId: String? = null

    override fun getLayoutId(): Int = R.layout.activity_make_ae

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "id" extra leaves typeId null; the request then sends an empty typeId and each
        // page gets null as its type.
        typeId = intent.getStringExtra("id")
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "祝福语"
        val request = Request.Builder()
            .url(ServerConfig.service("/appManage/app/mito/u/tagList"))
            .post(FormBody.Builder().add("typeId", typeId.orEmpty()).build())
            .build()
        OkHttpClient().newCall(request).enqueue(object : Callback {
            // OkHttp calls back on its own thread, so the toast is posted to the main thread.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toast.makeText(this@ZhuFuListActivity, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A reply whose JSON parses to null or has no data returns here without building
                // tabs, leaving the screen empty with no message.
                val tags = Gson().fromJson(response.body!!.string(), AIArtTypeList::class.java)?.data ?: return
                runOnUiThread { initPager(tags) }
            }
        })
    }

    /**
     * Runs once the reply arrives; the page count and titles both come from tags, so an empty list
     * gives a pager with no pages.
     */
    private fun initPager(tags: List<AIArtType>) {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            // The tag id goes first and the type second, the order ZhuFuAEFragment.load crosses back.
            override fun getItem(position: Int): Fragment = ZhuFuAEFragment.newInstance(tags[position].id, typeId)

            override fun getCount(): Int = tags.size

            override fun getPageTitle(position: Int): CharSequence = tags[position].tagName
        }
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, id: String) {
            activity.startActivity(Intent(activity, ZhuFuListActivity::class.java).putExtra("id", id))
        }
    }
}
