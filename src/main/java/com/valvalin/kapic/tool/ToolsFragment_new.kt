/*
 * Builds a tools screen from three RecyclerView lists of icon items plus two image buttons, and
 * turns each tap into the launch of another screen. The buttons and most hot-list items store an
 * integer under the preference key "SELECT_TYPE" and then launch the host MainActivity's album
 * launcher. The camera entries instead push a CameraConfig to CameraSdkInit before launching the
 * host's camera launcher. onViewCreated must set mActivity before initView builds the lists,
 * because every listener reaches the host through it. One entry in the third list is gated on
 * login and VIP state, and another picks an image through PictureSelector and forwards it
 * according to the type field.
 */
package com.valvalin.kapic.tool

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.valvalin.kapic.GlideEngine
import com.valvalin.kapic.MainActivity
import com.valvalin.kapic.R
import com.valvalin.kapic.adapter.VideoBianjiAdapter
import com.valvalin.kapic.editimg.config.Configuration
import com.valvalin.kapic.face.FaceChangeAgeActivity
import com.valvalin.kapic.face.FaceChangeSexActivity
import com.valvalin.kapic.face.FaceImageZengQiangActivity
import com.valvalin.kapic.face.FaceResultActivity
import com.valvalin.kapic.face.ImageStyleActivity
import com.valvalin.kapic.face.ImageWhiteOrBlackActivity
import com.valvalin.kapic.face.KaTongActivity
import com.valvalin.kapic.face.RepairPictureActivity
import com.valvalin.kapic.login.WXLoginActivity
import com.valvalin.kapic.vip.VipActivity
import com.dalrivio.camera.entry.CameraConfig
import com.dalrivio.camera.entry.CameraSdkInit
import com.yhjygs.mycommon.UserManager
import com.yhjygs.mycommon.model.ItemViewModel
import com.yhjygs.mycommon.prefrences.PreferencesRepository

/**
 * Must be hosted by MainActivity, since onViewCreated casts the host activity and throws
 * ClassCastException for any other host.
 */
class ToolsFragment_new : Fragment() {

    /**
     * Holds the host after a single cast so click handlers can reach its launchers and its
     * mConfiguration through safe calls.
     */
    private var mActivity: MainActivity? = null

    val layoutId: Int
        get() = R.layout.fragment_tool_new

    /**
     * These are looked up in initView and stay null if an id is absent, in which case the adapter
     * is built but never attached.
     */
    var hotRy: RecyclerView? = null
    var wanfaRy: RecyclerView? = null
    var xiufuRy: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToRoot because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast runs before initView so that the list listeners created there already see a
        // non-null host.
        this.mActivity = requireActivity() as MainActivity
        initView()

        view.findViewById<ImageView>(R.id.bianji).setOnClickListener {
            if (mActivity != null) {
                // The value -1 is also stored by hot-list position 6, so this button and that
                // entry start the same album flow.
                PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE", -1)
                mActivity?.mAlbumActivityResultForEdit?.launch(null)
            }
        }

        view.findViewById<ImageView>(R.id.xiangji).setOnClickListener {
            if (mActivity != null) {

                var config: CameraConfig? = null
                var mConfiguration: Configuration? = null
                // config stays null unless the activity already holds a Configuration; without one
                // the tap does nothing.
                if (mActivity != null && mActivity?.mConfiguration
                        .also { mConfiguration = it } != null
                ) {
                    // The !! holds because the also-block has just stored the value that the
                    // condition checked for non-null, and initCameraConfig builds the camera
                    // settings from it.
                    config = mConfiguration!!.initCameraConfig()
                }

                //相机功能设置 是否支持拍照录制
                config?.cameraSupport = 1
                //设置录制的时候是否显示音乐选择
                config?.isHideMusic = true

                // When no config was built, this returns from the click handler, so the camera
                // launcher never starts without a config having been set.
                CameraSdkInit.setCameraConfig(config ?: return@setOnClickListener)

                mActivity?.mCameraContracts?.launch(null)
            }
        }
    }

    /**
     * Each adapter position maps to an action by index, so list order and the when branches must
     * change together; for example, inserting an item at index 0 of hotList would make position 7
     * open the album instead of the camera.
     */
    fun initView() {
        // The lookup goes through requireActivity() rather than the fragment's view, so these ids
        // must already be in the activity's hierarchy when onViewCreated runs.
        hotRy = requireActivity().findViewById(R.id.hotRy) as RecyclerView?
        wanfaRy = requireActivity().findViewById(R.id.wanfaRy) as RecyclerView?
        xiufuRy = requireActivity().findViewById(R.id.xiufuRy) as RecyclerView?

        val hotList: MutableList<ItemViewModel> = ArrayList()
        hotList.add(ItemViewModel("人像抠图", R.mipmap.tools_koutu))
        hotList.add(ItemViewModel("人像美化", R.mipmap.tools_meihua))
        hotList.add(ItemViewModel("图片加字", R.mipmap.toos_jiazi))
        hotList.add(ItemViewModel("精美滤镜", R.mipmap.tools_lvjing))
        hotList.add(ItemViewModel("魔法换天", R.mipmap.tools_huantian))
        hotList.add(ItemViewModel("消除笔", R.mipmap.tools_xiaochu))
        hotList.add(ItemViewModel("图片编辑", R.mipmap.tools_pintu))
        hotList.add(ItemViewModel("美颜相机", R.mipmap.tools_pintu))
        val hotAdapter =
            VideoBianjiAdapter(hotList)
        hotRy?.setAdapter(hotAdapter)
        // Positions 0 to 5 store the distinct SELECT_TYPE values 2, 6, 4, 3, 1 and 0 before the
        // same album launch, so only the stored value tells them apart.
        hotAdapter.setListener { pos: Int ->
            when (pos) {
                0 -> {
                    PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE", 2)
                    mActivity?.mAlbumActivityResultForEdit?.launch(null)
                }

                1 -> {
                    PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE", 6)
                    mActivity?.mAlbumActivityResultForEdit?.launch(null)
                }

                2 -> {
                    PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE", 4)
                    mActivity?.mAlbumActivityResultForEdit?.launch(null)
                }

                3 -> {
                    PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE", 3)
                    mActivity?.mAlbumActivityResultForEdit?.launch(null)
                }

                4 -> {
                    PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE", 1)
                    mActivity?.mAlbumActivityResultForEdit?.launch(null)
                }

                5 -> {
                    PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE", 0)
                    mActivity?.mAlbumActivityResultForEdit?.launch(null)
                }

                6 -> {
                    if (mActivity != null) {
                        PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE", -1)
                        mActivity?.mAlbumActivityResultForEdit?.launch(null)
                    }
                }

                7 -> {
                    // This is the same camera path as the xiangji button: nothing launches unless
                    // the host already holds a Configuration.
                    if (mActivity != null) {

                        var config: CameraConfig? = null
                        var mConfiguration: Configuration? = null
                        if (mActivity != null && mActivity?.mConfiguration
                                .also { mConfiguration = it } != null
                        ) {
                            config = mConfiguration!!.initCameraConfig()
                        }

                        //相机功能设置 是否支持拍照录制
                        config?.cameraSupport = 1
                        //设置录制的时候是否显示音乐选择
                        config?.isHideMusic = true

                        // The label return@setListener leaves only this tap's lambda, and skips
                        // the launch when config is null.
                        CameraSdkInit.setCameraConfig(config ?: return@setListener)

                        mActivity?.mCameraContracts?.launch(null)
                    }
                }
            }
        }

        val wanfaList: MutableList<ItemViewModel> = ArrayList()
        wanfaList.add(ItemViewModel("祝福语", R.mipmap.tools_zhufu))
        wanfaList.add(ItemViewModel("超清壁纸", R.mipmap.tools_bizhi))
        wanfaList.add(ItemViewModel("精美头像", R.mipmap.tools_touxiang))
        wanfaList.add(ItemViewModel("天空背景", R.mipmap.tools_sty_bg))
        val wanfaAdapter = VideoBianjiAdapter(wanfaList)
        wanfaRy?.setAdapter(wanfaAdapter)

        // Positions 0 to 2 open list screens, each with a fixed string identifier, while position
        // 3 stores SELECT_TYPE 1, the same value as hot-list position 4.
        wanfaAdapter.setListener { pos: Int ->
            when (pos) {
                0 -> ZhuFuListActivity.start(
                    requireActivity() as Activity,
                    "6b243cb9e844401c95086f19b872988c"
                )

                1 -> WallpaperListActivity.start(
                    requireActivity() as Activity,
                    "cdc86bb7c7194f54811a86cec05e4850"
                )

                2 -> HeadListActivity.start(
                    requireActivity() as Activity,
                    "b4e6464111c74a18aabb2c7fb70b01f3"
                )

                3 -> {
                    PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE", 1)
                    mActivity?.mAlbumActivityResultForEdit?.launch(null)
                }
            }
        }

        val xiufuList: MutableList<ItemViewModel> = ArrayList()
        xiufuList.add(ItemViewModel("卡通头像", R.mipmap.tools_katong))
        xiufuList.add(ItemViewModel("年龄变化", R.mipmap.tools_age))
        xiufuList.add(ItemViewModel("照片漫画", R.mipmap.tools_manhua))
        xiufuList.add(ItemViewModel("风格化", R.mipmap.tools_fengge))
        xiufuList.add(ItemViewModel("老照片修复", R.mipmap.tools_old_img))
        xiufuList.add(ItemViewModel("性别转换", R.mipmap.tools_sex))
        xiufuList.add(ItemViewModel("黑白上色", R.mipmap.tools_heibai))
        xiufuList.add(ItemViewModel("照片去雾", R.mipmap.tools_quwu))
        val xiufuAdapter: VideoBianjiAdapter = VideoBianjiAdapter(xiufuList)
        xiufuRy?.setAdapter(xiufuAdapter)
        // Only position 0 checks account state; the other positions open their screens directly.
        xiufuAdapter.setListener { pos: Int ->
            when (pos) {
                // A user who is not logged in is sent to login first, and a logged-in user who is
                // not a VIP goes to VipActivity, so only a logged-in VIP reaches KaTongActivity.
                0 -> if (UserManager.getInstance().isLogin()) {
                    val isVip: Boolean = UserManager.getInstance().isVip()
                    if (isVip) {
                        startActivity(Intent(requireActivity(), KaTongActivity::class.java))
                    } else {
                        VipActivity.startActiviy(requireActivity() as Activity)
                    }
                } else {
                    WXLoginActivity.startActiviy(requireActivity() as Activity)
                }

                1 -> {
                    startActivity(Intent(requireActivity(), FaceChangeAgeActivity::class.java))
                }

                2 -> {
                    // type must be set before selectImg because the result callback reads it later
                    // to choose the target screen; the value 1 sends the picked image to
                    // FaceResultActivity.
                    type = 1
                    selectImg()
                }

                3 -> startActivity(Intent(requireActivity(), ImageStyleActivity::class.java))
                4 -> startActivity(Intent(requireActivity(), RepairPictureActivity::class.java))
                5 -> startActivity(Intent(requireActivity(), FaceChangeSexActivity::class.java))
                // Positions 6 and 7 open the same activity, and the boolean argument is the only
                // difference between them.
                6 -> ImageWhiteOrBlackActivity.start(
                    requireActivity() as Activity,
                    false
                )

                7 -> ImageWhiteOrBlackActivity.start(
                    requireActivity() as Activity,
                    true
                )
            }
        }
    }


    /**
     * Opens the gallery for a single compressed image, with Glide loading thumbnails. The callback
     * runs after the pick, so it reads type at that moment and not when selectImg was called.
     */
    private fun selectImg() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .cutOutQuality(50)
            .isCompress(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    // An empty result starts nothing; otherwise the first item's path goes out as
                    // imgUrl, together with type as actionType.
                    if (result.isNotEmpty()) {
                        // Two separate ifs check type, so any value other than 1 or 2 lets the
                        // user pick an image but starts no screen.
                        if (type == 1) {
                            startActivity(
                                Intent(requireContext(), FaceResultActivity::class.java).putExtra(
                                    "imgUrl",
                                    result[0].getAndroidQToPath()
                                ).putExtra("actionType", type)
                            )
                        }
                        if (type == 2) {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    FaceImageZengQiangActivity::class.java
                                ).putExtra("imgUrl", result[0].getAndroidQToPath())
                                    .putExtra("actionType", type)
                            )
                        }
                    }
                }

                // Cancelling changes nothing, and type keeps its last value for the next pick.
                override fun onCancel() {
                }
            })
    }

    /**
     * It starts at 0, which matches neither branch in selectImg until a tap sets it.
     */
    private var type: Int = 0  //1:风格化  2：增强

    companion object {
        /**
         * A plain factory with no arguments; all setup happens later, in onViewCreated.
         */
        fun newInstance(): ToolsFragment_new {
            return ToolsFragment_new()
        }
    }
}
