/*
 * Runs the home screen: a pager of draft pages that the user cannot swipe, plus an overlay
 * container for the settings, upload and backup fragments. On init it attaches the upload helper
 * to the lifecycle, builds views and pager, offers to resume an unfinished draft, and wires
 * LiveData so the backup list feeds the upload helper and helper progress flows back to the backup
 * model. Choosing an album item launches the path contract, whose returned flow id launches the id
 * contract. Page indices move up by one when the example page is shown. Back presses reach the
 * overlay fragment first, then the local draft page, then the activity.
 */
package com.dalrivio.veflow.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.listener.PopupDialogListener
import com.dalrivio.common.ui.dialog.OptionsDialog
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.config.ExportConfig
import com.dalrivio.veflow.entry.FlowIDContracts
import com.dalrivio.veflow.entry.FlowPathContracts
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.MMkvHelper
import com.dalrivio.veflow.helper.SdkHelper
import com.dalrivio.veflow.helper.UploadDraftHelper
import com.dalrivio.veflow.listener.OnDraftListener
import com.dalrivio.veflow.ui.adapter.HomePagerAdapter
import com.dalrivio.veflow.ui.fragment.home.BackupFragment
import com.dalrivio.veflow.ui.fragment.home.SettingFragment
import com.dalrivio.veflow.ui.fragment.home.UploadFragment
import com.dalrivio.veflow.viewmodel.BackupViewModel
import com.dalrivio.veflow.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.flow_activity_home.*
import kotlinx.coroutines.launch

/**
 * home page (首页)
 *
 */
class HomeActivity : BaseExportActivity(), OnDraftListener {

    /**
     * Stays true only until the first draft emission, so the startup page jump happens once and
     * later draft refreshes never move the pager.
     */
    private var mIsInit = true

    private val mHomeViewModel by lazy {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }
    private val mBackupViewModel by lazy {
        ViewModelProvider(this)[BackupViewModel::class.java]
    }
    /**
     * Built during property initialisation with this activity, then added as a lifecycle observer
     * at the start of init.
     */
    private val mUploadHelper = UploadDraftHelper(this)
    private lateinit var mHomePagerAdapter: HomePagerAdapter
    private var mCurrentFragment: BaseFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.flow_activity_home
    }

    override fun init() {
        lifecycle.addObserver(mUploadHelper)
        initView()
        initPager()
        undoneDraft()
        // Each upload-list emission restarts the helper with the current list and shows the upload
        // button only when that list is non-empty.
        mBackupViewModel.uploadLiveData.observe(this) {
            mUploadHelper.startUpload(mBackupViewModel.getUploadList())
            btnUpload.visibility = if (mBackupViewModel.getUploadList().size > 0) View.VISIBLE else View.GONE
        }
        mUploadHelper.getProgress().observe(this) {
            // A null progress value is treated as the end of uploading, which refreshes the
            // button, the local drafts, the cloud list for the configured uuid and the progress
            // display.
            if (it != null) {
                mBackupViewModel.refreshProgress(it)
            } else {
                btnUpload.visibility = if (mBackupViewModel.getUploadList().size > 0) View.VISIBLE else View.GONE
                mHomeViewModel.freshDraft()
                mBackupViewModel.freshCloud(FlowSdkInit.getFlowConfig().uuid)
                mBackupViewModel.refreshProgress()
            }
        }
        mHomeViewModel.draftLiveData.observe(this) {
            if (mIsInit) {
                mIsInit = false
                // Example: with the example page shown and at least one draft, the pager opens on
                // page 1, the draft page. With no drafts it stays on its default page.
                if (!it.isNullOrEmpty()) {
                    if (MMkvHelper.isShowExample()) {
                        viewpager.setCurrentItem(1, false)
                    } else {
                        viewpager.setCurrentItem(0, false)
                    }
                }
            }
        }
    }

    override fun initRegisterContract() {
        mFlowPathContracts = registerForActivityResult(FlowPathContracts()) { flowId ->
            flowId?.let {
                // A flow id above zero opens the id contract. Zero or a negative id shows the
                // unknown-error toast, and a null result is ignored.
                if (it > 0) {
                    onClickFlowId(it)
                } else {
                    onToast(getString(R.string.flow_unknown_error))
                }
            }
        }
        mFlowIDContracts = registerForActivityResult(FlowIDContracts()) {
            it?.let { it1 -> onToast(it1) }
        }
        // Registered only when SdkHelper supplies an album contract. Otherwise mAlbumContracts
        // stays null and btnAdd does nothing.
        SdkHelper.getAlbumContracts()?.let { albumContracts ->
            mAlbumContracts = this.registerForActivityResult(albumContracts) { list ->
                if (!list.isNullOrEmpty() && list.size > 0) {
                    // Only the first selected path is passed on, and any others are dropped.
                    val path: String = list[0]
                    onClickFlowPath(path)
                }
            }
        }
    }

    private fun initView() {
        back.setOnClickListener {
            finish()
        }
        btnAdd.setOnClickListener {
            mAlbumContracts?.launch(null)
        }
        btnExample.setOnClickListener {
            viewpager.setCurrentItem(0, false)
        }
        // The example button only makes sense when page 0 is the example page, so its container is
        // hidden otherwise.
        if (!MMkvHelper.isShowExample()) {
            llExample.visibility = View.GONE
        }
        btnDraft.setOnClickListener {
            if (MMkvHelper.isShowExample()) {
                viewpager.setCurrentItem(1, false)
            } else {
                viewpager.setCurrentItem(0, false)
            }
        }
        // The cloud draft page is at index 2 with the example page and at index 1 without it.
        btnCloudDraft.setOnClickListener {
            if (MMkvHelper.isShowExample()) {
                viewpager.setCurrentItem(2, false)
            } else {
                viewpager.setCurrentItem(1, false)
            }
        }
        btnSetting.setOnClickListener {
            changeMenuFragment(SettingFragment.newInstance())
        }
        btnUpload.setOnClickListener {
            changeMenuFragment(UploadFragment.newInstance())
        }
    }

    private fun initPager() {
        mHomePagerAdapter = HomePagerAdapter(supportFragmentManager, lifecycle)
        viewpager.adapter = mHomePagerAdapter
        // Keeps up to two neighbouring pages alive, and swiping is disabled, so only the buttons
        // change pages.
        viewpager.offscreenPageLimit = 2
        viewpager.isUserInputEnabled = false
    }

    /**
     * Assigned in initRegisterContract. The launch helpers use ?. so a launcher that was never
     * registered turns a click into a no-op.
     */
    private var mFlowPathContracts: ActivityResultLauncher<String>? = null
    private var mFlowIDContracts: ActivityResultLauncher<Long>? = null
    private var mAlbumContracts: ActivityResultLauncher<Void?>? = null

    private fun onClickFlowPath(path: String?) {
        mFlowPathContracts?.launch(path)
    }

    private fun onClickFlowId(flowId: Long) {
        mFlowIDContracts?.launch(flowId)
        // After the editor is launched, the pager goes back to the local draft page.
        viewpager.setCurrentItem(if (MMkvHelper.isShowExample()) 1 else 0, false)
    }

    /**
     * export video (导出视频)
     */
    override fun exportVideo(info: ExportConfig) {
        // Exports only if a current draft exists, inside lifecycleScope, so the coroutine ends
        // with the activity.
        mHomeViewModel.currentDraft.value?.let { draft ->
            lifecycleScope.launch { exportDraft(draft, info) }
        }
    }

    /**
     * continue editing (继续编辑)
     */
    private fun undoneDraft() {
        val id = FlowSdkInit.undoneDraft()
        // An id of -1 or less means there is no unfinished draft. Continuing reopens it through
        // onClickFlowId, and giving up clears it through cancelUndoneDraft.
        if (id > -1) {
            OptionsDialog.create(
                this@HomeActivity, getString(R.string.flow_continue_edit), getString(R.string.flow_continue_edit_prompt),
                getString(R.string.flow_give_on), getString(R.string.flow_give_up),
                true, true, object : PopupDialogListener {
                    override fun onDialogSure() {
                        onClickFlowId(id)
                    }

                    override fun onDialogCancel() {
                        FlowSdkInit.cancelUndoneDraft()
                    }
                }, null).show()
        }
    }

    /**
     * Closing an overlay fragment also reloads the draft list, because the fragment may have
     * changed drafts.
     */
    override fun onCancel(fragment: BaseFragment) {
        hideFragment(fragment)
        mHomeViewModel.freshDraft()
    }

    override fun onClickFlow(flowId: Long) {
        onClickFlowId(flowId)
    }

    override fun onClickBackup() {
        changeMenuFragment(BackupFragment.newInstance())
    }

    override fun onClickExport() {
        exportVideo(ExportConfig())
    }


    private fun changeMenuFragment(f: BaseFragment) {
        // This compares instances. Every button passes a fresh newInstance(), so the check only
        // skips recommitting the exact same object. commitAllowingStateLoss lets the replace go
        // through even after state is saved.
        if (mCurrentFragment == f) return
        mCurrentFragment = f
        supportFragmentManager.beginTransaction().replace(R.id.topFragment, f).commitAllowingStateLoss()
        fragmentContainer.visibility = View.VISIBLE
    }

    private fun hideFragment(f: BaseFragment) {
        // The fragment is removed only while the container is visible, but topFragment's child
        // views are cleared in every case.
        if (fragmentContainer.visibility == View.VISIBLE) {
            fragmentContainer.visibility = View.GONE
            supportFragmentManager.beginTransaction().remove(f).commitAllowingStateLoss()
        }
        topFragment.removeAllViews()
    }

    override fun onBackPressed() {
        // While the overlay is open, back is always consumed here. The fragment returning -1 means
        // it wants to close, and any other value keeps it shown.
        if (fragmentContainer.visibility == View.VISIBLE) {
            mCurrentFragment?.let {
                val value = it.onBackPressed()
                if (value == -1) {
                    hideFragment(it)
                }
            }
            return
        }

        val page = if (MMkvHelper.isShowExample()) {
            1
        } else {
            0
        }
        // The pager adapter handles back only on the local draft page. A result of -1 means
        // unhandled and falls through to finishing the activity.
        if (viewpager.currentItem == page) {
            val value = mHomePagerAdapter.onBackPressed(page)
            if (value != -1) return
        }
        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context): Intent {
            return Intent(context, HomeActivity::class.java)
        }
    }

}
