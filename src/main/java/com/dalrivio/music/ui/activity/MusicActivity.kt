/*
 * Hosts the music picker: it asks for storage read permission and, once granted, shows the library
 * fragment and binds MusicPlayManager to this activity's lifecycle. A second-level container
 * slides in whenever the view model publishes a category and slides out on cancel or back. A
 * chosen track path is returned to the caller as the activity result. Downloads are closed when
 * the activity is destroyed.
 */
package com.dalrivio.music.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import com.dalrivio.common.base.BaseActivity
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.bean.Permission
import com.dalrivio.common.download.DownloadManager
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.music.R
import com.dalrivio.music.entry.MusicContracts
import com.dalrivio.music.listener.OnMusicListener
import com.dalrivio.music.manager.MusicPlayManager
import com.dalrivio.music.ui.fragment.MusicCategory2Fragment
import com.dalrivio.music.ui.fragment.MusicLibraryFragment
import com.dalrivio.music.viewmodel.MusicViewModel
import kotlinx.android.synthetic.main.music_activity_music.*

class MusicActivity : BaseActivity(), OnMusicListener {
    // Builds the launch intent; a caller reading a result would start it for a result and read the
    // path from MusicContracts.
    companion object {
        @JvmStatic
        fun newInstance(context: Context) = Intent(context, MusicActivity::class.java)
    }

    private lateinit var mMusicLibraryFragment: MusicLibraryFragment

    private var mCurrentFragment: BaseFragment? = null

    private var mIsAnim = false

    private val mViewModel: MusicViewModel by lazy {
        ViewModelProvider(this).get(MusicViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.music_activity_music

    // The list stays empty when CommonUtils returns no Permission for storage read; otherwise that
    // entry gets the storage icon.
    override suspend fun initPermissions(): List<Permission> {
        return mutableListOf<Permission>().apply {
            CommonUtils.getPermission(
                this@MusicActivity,
                "android.permission.READ_EXTERNAL_STORAGE"
            )?.let {
                it.icon = R.drawable.common_ic_permission_storage
                add(it)
            }
        }
    }

    override fun permissionsSuccess() {
        init()
    }

    override fun init() {
        initView()
        initFragment()
        switchMenu(mMusicLibraryFragment)

        // Player pauses whenever this activity pauses and is released when it is destroyed.
        lifecycle.addObserver(MusicPlayManager)

        // Each non-null category shows the level-two container with a slide-in and replaces its
        // content with a new category fragment; null values are ignored.
        mViewModel.musicCategoryLiveData.observe(this) {
            it?.run {
                fragmentLevelTwo.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(this@MusicActivity, R.anim.music_slide_right_in).apply {
                }
                fragmentLevelTwo.startAnimation(anim)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentLevelTwo, MusicCategory2Fragment.newInstance(this))
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        btnClose.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initFragment() {
        mMusicLibraryFragment = MusicLibraryFragment.newInstance()
    }

    // A null path finishes without setting a result; otherwise the path is wrapped in an RESULT_OK
    // intent first.
    override fun onUseMusic(path: String?) {
        if (path == null) {
            finish()
        } else {
            setResult(RESULT_OK, MusicContracts.getIntent(path))
            finish()
        }
    }

    override fun onCancel() {
        hideFragment()
    }

    // Hides the current fragment before showing the new one; selecting the current fragment again
    // does nothing.
    private fun switchMenu(fragment: BaseFragment) {
        if (mCurrentFragment == fragment) return
        mCurrentFragment?.run {
            supportFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }
        changeFragment(R.id.fragment, fragment)
        mCurrentFragment = fragment
    }

    // A fragment already added is only shown; otherwise a remove is committed first, then it is
    // added into the given container.
    private fun changeFragment(id: Int, fragment: BaseFragment) {
        if (fragment.isAdded) {
            supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        } else {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment).commitAllowingStateLoss()

            supportFragmentManager.beginTransaction()
                .add(id, fragment)
                .show(fragment)
                .commitAllowingStateLoss()
        }
    }

    // mIsAnim blocks repeated calls while the slide-out runs; the container becomes GONE and the
    // flag resets only when the animation ends.
    private fun hideFragment() {
        if (mIsAnim) return;
        mIsAnim = true

        val anim = AnimationUtils.loadAnimation(this, R.anim.music_slide_right_out).apply {
        }
        fragmentLevelTwo.startAnimation(anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                fragmentLevelTwo.visibility = View.GONE
                mIsAnim = false
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })

        // The view model is told at once, not after the animation finishes.
        mViewModel.closeCategory()
    }

    // Back first closes a visible level-two container and only leaves the activity when none is
    // showing.
    override fun onBackPressed() {
        if (fragmentLevelTwo?.visibility == View.VISIBLE) {
            hideFragment()
            return;
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.closeAll()
    }
}
