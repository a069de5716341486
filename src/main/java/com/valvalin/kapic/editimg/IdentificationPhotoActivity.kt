/*
 * Fetches ID-photo spec categories from the server and shows one tab and pager page per category.
 * The request result arrives on OkHttp's background thread; it is Base64-decoded and parsed as
 * JSON on the UI thread, then passed to initPager. Two result launchers are chained: an album pick
 * passes its first item, with mCardSize, to the card editor, and the card editor's result triggers
 * a save toast. mCall keeps the pending request so onDestroy can cancel it.
 */
package com.valvalin.kapic.editimg

import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvalin.kapic.R
import com.valvalin.kapic.ServerConfig
import com.valvalin.kapic.editimg.bean.IDPhotoTitle
import com.valvalin.kapic.editimg.config.Configuration
import com.lannovo.album.api.AlbumContracts
import com.lannovo.api.ActivityResultContract.CardContract
import com.lannovo.api.ActivityResultContract.CardInput
import com.lannovo.api.SdkEntry
import com.vecore.BaseVirtual
import com.vecore.utils.UriUtils
import com.dalrivio.common.base.BaseActivity
import com.yhjygs.mycommon.model.NetResponse
import com.yhjygs.mycommon.util.Base64
import com.yhjygs.mycommon.util.ScreenUtils
import com.yhjygs.mycommon.widget.tab.TabLayout
import java.io.IOException
import kotlinx.android.synthetic.main.activity_id_photo.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class IdentificationPhotoActivity : BaseActivity() {
    var mConfiguration=Configuration()

    /**
     * Holds the in-flight request so onDestroy can cancel it; each tab() call replaces it.
     */
    private var mCall: Call? = null


    /**
     * Posts the icoKey form field asynchronously and only calls initPager when the reply decodes,
     * parses and holds a non-empty list; every other outcome just returns or logs.
     */
    private fun tab() {
        val client: OkHttpClient = OkHttpClient()
        val mFormBody = FormBody.Builder()
        mFormBody.add("icoKey", ServerConfig.icoKey())
        val build: RequestBody = mFormBody.build()
        val request: Request = Request.Builder().url(ServerConfig.appService("/appManage/app/papersSpec/u/allTypeList")).post(build).build()
        val call = client.newCall(request)
        mCall = call
        call.enqueue(object : Callback {
            // A failure only prints the stack trace; there is no retry, so the tabs stay empty.
            override fun onFailure(call: Call, e: IOException) {
                //请求失败
                runOnUiThread {
                    e.printStackTrace()
                }

            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // The body is read here on the background thread; an empty body ends silently
                // before any UI work.
                val str = response.body!!.string()
                if (TextUtils.isEmpty(str))
                    return
                runOnUiThread {
                    // The activity may finish while the request is pending, and its views would
                    // then be gone.
                    if (isFinishing || isDestroyed) {
                        return@runOnUiThread
                    }
                    // 响应体是 Base64 编码的 JSON
                    val `is` = Base64.decode(str)
                    if (`is` == null || `is`.isEmpty()) {
                        return@runOnUiThread
                    }

                    val result = String(`is`, Charsets.UTF_8)
                    if (TextUtils.isEmpty(result)) {

                        return@runOnUiThread
                    }
                    Log.i("ddd", result)

                    //Gson解析
                    val netResponse: NetResponse<List<IDPhotoTitle>>? = try { Gson().fromJson<NetResponse<List<IDPhotoTitle>>>(
                        result,
                        object : TypeToken<NetResponse<List<IDPhotoTitle>>>() {}.type
                    ) } catch (e: Exception) { null }
                    // Parse exceptions become null and fall to the log branch; statusCode 1 counts
                    // as success. An empty list skips initPager without logging, leaving the pager
                    // without an adapter.
                    if (netResponse != null && netResponse.statusCode == 1 && netResponse.data != null) {
                        if (netResponse.data!!.isNotEmpty())
                        initPager(netResponse.data!!)
                    } else {
                        Log.i("ddd", "请求失败")
                    }



                }
            }
        })
    }

    /**
     * Wires both directions: swipes move the tab indicator and tab taps scroll the pager.
     * setupWithViewPager then builds the tabs from getPageTitle. For example, three categories
     * give three tabs, each backed by an IDPhotoFragment for that category's id.
     */
    private fun initPager(data:List<IDPhotoTitle>)
    {
        tabLayout.indicatorWidth= ScreenUtils.dp2px(40f)
        viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                tabLayout
            )
        )
        tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab : com.yhjygs.mycommon.widget.tab.TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: com.yhjygs.mycommon.widget.tab.TabLayout.Tab) {
            }

            override fun onTabReselected(tab: com.yhjygs.mycommon.widget.tab.TabLayout.Tab) {
            }
        })
        // FragmentStatePagerAdapter may drop and recreate pages, so getItem builds a fresh
        // fragment on each call; data is captured by the closure.
        viewPager.adapter=object : FragmentStatePagerAdapter(supportFragmentManager){
            override fun getItem(position: Int): Fragment {
               return IDPhotoFragment.newInstance(data[position].id)
            }

            override fun getCount(): Int {
                return data.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return data[position].typeName
            }
        }
        tabLayout.setupWithViewPager(viewPager)

    }

    /**
     * Sent with the picked image to the card editor; it must be assigned before an album result
     * arrives, or the lateinit access throws.
     */
    lateinit var mCardSize: BaseVirtual.Size

    lateinit var mCardResultContract: ActivityResultLauncher<CardInput>

    lateinit var mCardAlbumActivityResultForEdit: ActivityResultLauncher<Void?>

    /**
     * Under the Activity Result API, launchers must be registered before the activity reaches
     * STARTED.
     */
    override fun initRegisterContract() {
        mCardResultContract = registerForActivityResult(CardContract()) {
            it?.let { onToastExport(it) }
        }
        mCardAlbumActivityResultForEdit = registerForActivityResult(AlbumContracts()) {
            // Only the first picked item is used; a null or empty selection does nothing.
            if (it != null && it.size > 0) {
                mCardResultContract.launch(CardInput(it[0], mCardSize))
            }
        }
    }

    /**
     * The category request starts before the SDK is configured; its result is applied later on the
     * UI thread.
     */
    override fun init() {
        tab()
        mConfiguration.let {
            SdkEntry.getSdkService()
                .initConfiguration(it.initUIConfiguration(), it.initExportConfiguration())

        }
        ivClose.setOnClickListener {
            finish()
        }
    }
    /**
     * Receives the card editor's non-null result and shows a success toast.
     */
    private fun onToastExport(src: String) {
        UriUtils.getAbsolutePath(this, src)
        onToast("保存成功")
    }

    override fun onDestroy() {
        // Cancelling makes OkHttp deliver onFailure instead of onResponse, so no parsing runs
        // against a destroyed activity.
        mCall?.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_id_photo
    }

}
