/*
 * Builds the home screen: it inflates a layout, wires each tool tile either to a direct activity
 * start or to a launcher held by the hosting MainActivity, and runs a four-slide banner whose
 * positions map to tool entry points. Several tiles first write an integer under "SELECT_TYPE"
 * into the default PreferencesRepository and then launch mAlbumActivityResultForEdit, so the value
 * tells the receiving side which tool asked for a picture. On view creation a TemplateActivityVM
 * is loaded, and its sort LiveData feeds onSortResult, which rebuilds mISortList. The camera and
 * flow tiles first store a config in a static SDK field and then launch the matching contract.
 */
package com.valvalin.kapic.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.huantansheng.easyphotos.utils.permission.PermissionUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lanrorex.lvd.App
import com.valvalin.kapic.GlideEngine
import com.valvalin.kapic.GlideImageLoader
import com.valvalin.kapic.MainActivity
import com.valvalin.kapic.R
import com.valvalin.kapic.editimg.IdentificationPhotoActivity
import com.valvalin.kapic.face.FaceChangeAgeActivity
import com.valvalin.kapic.face.FaceImageZengQiangActivity
import com.valvalin.kapic.face.FaceResultActivity
import com.valvalin.kapic.login.WXLoginActivity
import com.valvalin.kapic.pintu.OnePintuActivity
import com.valvalin.kapic.pintu.PintuActivity
import com.valvalin.kapic.tool.HeadListActivity
import com.valvalin.kapic.tool.WallpaperListActivity
import com.valvalin.kapic.user.UserActivity
import com.valvalin.kapic.wantu.ChangeFaceNewActivity
import com.lannovo.bean.SortBean
import com.lannovo.uisdk.adapter.SortAdapter
import com.lannovo.uisdk.data.vm.template.TemplateActivityVM
import com.lannovo.uisdk.widget.ExtViewPager
import com.lannovo.widget.loading.CustomLoadingView
import com.dalrivio.camera.entry.CameraSdkInit
import com.dalrivio.veflow.entry.FlowSdkInit
import com.yhjygs.mycommon.Config
import com.yhjygs.mycommon.UserManager
import com.yhjygs.mycommon.prefrences.PreferencesRepository
import com.youth.banner.Banner

class HomeFragment_new : Fragment() {

    /**
     * Created in onViewCreated and scoped to this fragment, so it survives configuration changes
     * of the fragment.
     */
    private var model: TemplateActivityVM? = null
    /**
     * Rebuilt by onSortResult on every non-null sort result: an "all" entry followed by at most
     * seven items from the view model.
     */
    private val mISortList = ArrayList<SortBean>()
    private var mLoadingView: CustomLoadingView? = null
    private var mSortAdapter: SortAdapter? = null
    private var mViewPager: ExtViewPager? = null
    private var mRvSort: RecyclerView? = null
    private var mMyPagerAdapter: TemplatePageAdapter? = null
    private var mCurFragmentItem = 0
    /**
     * Read only by selectImg: 1 opens FaceResultActivity, 2 opens FaceImageZengQiangActivity, and
     * any other value opens nothing.
     */
    private var type = 0
    /**
     * Holds the host activity; the album, flow and camera launchers and mConfiguration are all
     * read through it.
     */
    private var mActivity: MainActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not a MainActivity.
        mActivity = requireActivity() as MainActivity?
        model = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(App.getInstance()))
            .get(TemplateActivityVM::class.java)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed; null
        // results are skipped, so onSortResult only sees lists.
        model?.sortData?.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                onSortResult(result)
            }
        }
        // The load is requested after the observer is registered, so the result reaches
        // onSortResult.
        model?.loadSort()
        //抠图
        requireView().findViewById<View>(R.id.ivKouTu).setOnClickListener {
            // The guard means SELECT_TYPE is written only when a launcher exists to consume it.
            if(mActivity != null && mActivity!!.mAlbumActivityResultForEdit != null){
                // Value 2 marks the cutout tool; banner slide 3 writes the same value.
                PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE",2)
                mActivity?.mAlbumActivityResultForEdit?.launch(null)
            }
        }
        //编辑
        requireView().findViewById<View>(R.id.ivEdit).setOnClickListener {
            if(mActivity != null && mActivity!!.mAlbumActivityResultForEdit != null){
                // Value -1 marks plain editing.
                PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE",-1)
                mActivity?.mAlbumActivityResultForEdit?.launch(null)
            }
        }
        //玩图
        requireView().findViewById<View>(R.id.ivChange).setOnClickListener {
            startActivity(Intent(requireActivity(), ChangeFaceNewActivity::class.java))
        }
        //vip
        requireView().findViewById<ImageView>(R.id.ivVip).setOnClickListener {
            toLogin()
        }
        //userleft
        requireView().findViewById<ImageView>(R.id.ivUser).setOnClickListener {
            toLogin()
        }
        //格子
        requireView().findViewById<View>(R.id.gongge).setOnClickListener {
            //拼图
            Config.PINTU_TYPE = 1
            // PINTU_TYPE is a global read after launch: 1 is set here for the grid puzzle, and 0
            // is set before OnePintuActivity for the long image.
            startActivity(Intent(requireActivity(), PintuActivity::class.java))
        }
        //证件照
        requireView().findViewById<View>(R.id.zhengjainzhao).setOnClickListener {
            startActivity(Intent(requireContext(),IdentificationPhotoActivity::class.java))
        }
        //长图
        requireView().findViewById<View>(R.id.changtu).setOnClickListener {
            //拼图
            Config.PINTU_TYPE = 0
            startActivity(Intent(requireContext(),OnePintuActivity::class.java))
        }
        //美颜
        requireView().findViewById<View>(R.id.meiyan).setOnClickListener {
            // Unlike the cutout and edit tiles, this one writes 6 without a guard, so the
            // preference changes even when the launcher is null and nothing opens.
            PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE",6)
            mActivity?.mAlbumActivityResultForEdit?.launch(null)
        }
        //流动
        requireView().findViewById<View>(R.id.liudong).setOnClickListener {
            // The else branch returns from the click lambda, so FlowSdkInit.flowConfig keeps its
            // old value and no launch happens when mConfiguration is missing.
            FlowSdkInit.flowConfig = if (mActivity != null && mActivity!!.mConfiguration != null) {
                mActivity?.mConfiguration!!.initFlowConfig()
            } else {
                return@setOnClickListener
            }
            mActivity?.mFlowContracts?.launch(null)
        }
        //壁纸
        requireView().findViewById<View>(R.id.bizhi).setOnClickListener {
            // The fixed identifier string is passed as is to the list screen.
            WallpaperListActivity.start(requireActivity(),"cdc86bb7c7194f54811a86cec05e4850")
        }
        //头像
        requireView().findViewById<View>(R.id.head).setOnClickListener {
            HeadListActivity.start(requireActivity(),"b4e6464111c74a18aabb2c7fb70b01f3")
        }
        //相机
        requireView().findViewById<View>(R.id.xiangji).setOnClickListener {
            if (mActivity != null) {
                val config = if (mActivity != null && mActivity!!.mConfiguration != null) {
                    mActivity!!.mConfiguration!!.initCameraConfig()
                } else {
                    return@setOnClickListener
                }
                // Two fields of the fresh camera config are overridden before it is stored in the
                // static CameraSdkInit.cameraConfig and mCameraContracts is launched.
                config!!.cameraSupport = 1
                config.isHideMusic = true
                CameraSdkInit.cameraConfig = config
                mActivity?.mCameraContracts?.launch(null)
            }
        }
        requireView().findViewById<ImageView>(R.id.ivHead).setOnClickListener {
            startActivity(Intent(requireContext(),IdentificationPhotoActivity::class.java))
        }
        //流动
        requireView().findViewById<TextView>(R.id.tvLiudong).setOnClickListener {
            // This text label repeats the flow tile's behaviour exactly.
            FlowSdkInit.flowConfig = if (mActivity != null && mActivity!!.mConfiguration != null) {
                mActivity?.mConfiguration!!.initFlowConfig()
            } else {
                return@setOnClickListener
            }
            mActivity?.mFlowContracts?.launch(null)
        }
        // There are four drawable ids, so banner positions 0 to 3 match the four branches of the
        // when below.
        val images = arrayListOf(R.mipmap.home_banner,R.mipmap.home_banner_2,R.mipmap.home_banner_3,R.mipmap.home_banner_4)
        requireView().findViewById<Banner<Int, GlideImageLoader>>(R.id.ivBanner).setAdapter(GlideImageLoader())
        requireView().findViewById<Banner<Int, GlideImageLoader>>(R.id.ivBanner).setDatas(images)
        // start is called only after the adapter and data are set.
        requireView().findViewById<Banner<Int, GlideImageLoader>>(R.id.ivBanner).start()
        // The second lambda parameter is the clicked slide position, which picks the branch.
        requireView().findViewById<Banner<Int, GlideImageLoader>>(R.id.ivBanner).setOnBannerListener { _, it ->
            when(it){
                //拼图
                0-> {
                    // The puzzle opens only if storage read permission is already granted;
                    // otherwise a request is made and this tap does nothing further.
                    if(PermissionUtil.checkAndRequestPermissionsInActivity(requireActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)){
                        Config.PINTU_TYPE = 1
                        startActivity(Intent(requireActivity(),PintuActivity::class.java))
                    }
                }
                1-> startActivity(Intent(requireActivity(),FaceChangeAgeActivity::class.java))
                2-> {
                    if(mActivity != null){
                        // Slide 2 writes SELECT_TYPE 0, which differs from the edit tile's -1.
                        PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE",0)
                        mActivity?.mAlbumActivityResultForEdit?.launch(null)
                    }
                }
                //一键抠图
                3-> {
                    PreferencesRepository.getDefaultInstance().setInt("SELECT_TYPE",2)
                    mActivity?.mAlbumActivityResultForEdit?.launch(null)
                }
            }
        }
    }

    private fun selectImg(){
        // Opens a single-image gallery picker with compression and a Glide-based image engine,
        // then forwards the picked file by type.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .cutOutQuality(50)
            .isCompress(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(selectList: List<LocalMedia>) {
                    // An empty selection is ignored; only the first item's androidQToPath is sent
                    // as "imgUrl", together with type as "actionType".
                    if(selectList.isNotEmpty()){
                            if(type == 1){
                                startActivity(Intent(requireContext(),FaceResultActivity::class.java)
                                    .putExtra("imgUrl",selectList[0].androidQToPath)
                                    .putExtra("actionType",type))
                            }
                            if(type == 2){
                                startActivity(Intent(requireContext(),FaceImageZengQiangActivity::class.java)
                                    .putExtra("imgUrl",selectList[0].androidQToPath)
                                    .putExtra("actionType",type))
                            }
                    }
                }

                // Cancelling the picker has no effect.
                override fun onCancel() {
                }

            })
    }

    /**
     * Shared by the vip and user icons: it opens the WeChat login screen when no user is logged in
     * and the user page otherwise; activity is null if the fragment is detached.
     */
    fun toLogin(){
        if(!UserManager.getInstance().isLogin){
            //未登录
            WXLoginActivity.startActiviy(activity)
        }else{
            //已登录
            UserActivity.startActiviy(activity)
        }
    }

    /**模板排序列表数据回调
     * @param list 排序列表数据*/
    private fun onSortResult(list: List<SortBean>?) {
        // Clearing first means each result replaces the list instead of appending; a null or empty
        // result leaves it empty and shows the error text through mLoadingView if that view is
        // set.
        mISortList.clear()
        if (list == null || list.isEmpty()) {
            mLoadingView?.loadError(getString(R.string.common_pe_loading_error))
            return
        }
        // For example, a 10-item result gives 1 + 7 = 8 entries, while a 3-item result gives 4.
        val UI_COUNT_MAX = 7
        // The synthetic "all" entry with an empty id always sits at index 0.
        mISortList.add(SortBean("", getString(R.string.lannovo_template_select_media_title_all)))
        var i = 0
        while (i < list.size && i < UI_COUNT_MAX) {
            mISortList.add(list[i])
            i++
        }
    }

    fun getLayoutId() :Int{
        return R.layout.fragment_home_new
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The pages come from mFragmentList; fm!! throws when null, and with this behaviour flag only
     * the current page reaches the resumed state.
     */
    inner class TemplatePageAdapter(fm: FragmentManager?)
        : FragmentPagerAdapter(fm!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var mLoadNum = 0
        private val mFragmentList: MutableList<Fragment> = ArrayList()

        /**
         * Both indices must lie inside the list or the call does nothing; with 3 pages,
         * setChecked(0, 3) returns without touching either fragment. Otherwise it calls onPause on
         * the old fragment and onResume on the new one directly.
         */
        fun setChecked(lastId: Int, newId: Int) {
            if (lastId < 0 || lastId >= mFragmentList.size) {
                return
            }
            if (newId < 0 || newId >= mFragmentList.size) {
                return
            }
            val oldFragment = mFragmentList[lastId]
            oldFragment.onPause()
            val curFragment = mFragmentList[newId]
            curFragment.onResume()
        }

        /**
         * The page count follows the list size, so an empty list gives a pager with no pages.
         */
        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        /**
         * Returns -1 for any index, whether in range or not.
         */
        fun onBackPressed(index: Int): Int {
            if (index < 0 || index >= mFragmentList.size) {
                return -1
            }
            val curFragment = mFragmentList[index]
            return -1
        }
    }

    companion object {
        const val CODE_DETAIL = 200
        /**
         * Takes no arguments and returns a fresh fragment with no bundle attached.
         */
        fun newInstance() : HomeFragment_new{
            return HomeFragment_new()
        }
    }
}
