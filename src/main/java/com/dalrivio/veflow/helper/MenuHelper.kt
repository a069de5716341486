/*
 * Switches the editor's menu area between the main menu and one secondary menu fragment at a time.
 * clickLevelMenu maps a menu view id to a new fragment and registers this helper as the fragment's
 * OnMenuListener. It shows the fragment in fragmentMenu and hides the play button, undo bar and
 * main menu. The fragment calling onCancel, or a back press for which the fragment returns -1,
 * removes the fragment, clears the three overlay containers and restores the main controls.
 * Meanwhile, playback and editor requests from the fragment are forwarded to the host Context,
 * which must implement OnFlowListener.
 */
package com.dalrivio.veflow.helper

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.vecore.VirtualVideo
import com.vecore.VirtualVideoView
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.veflow.R
import com.dalrivio.veflow.listener.OnFlowListener
import com.dalrivio.veflow.listener.menu.OnMenuListener
import com.dalrivio.veflow.ui.fragment.AnimFragment
import com.dalrivio.veflow.ui.fragment.CollageFragment
import com.dalrivio.veflow.ui.fragment.EffectFragment
import com.dalrivio.veflow.ui.fragment.FilterFragment
import com.dalrivio.veflow.ui.fragment.FlowFragment
import com.dalrivio.veflow.ui.fragment.MosaicFragment
import com.dalrivio.veflow.ui.fragment.SegmentationFragment
import com.dalrivio.veflow.ui.fragment.StickerFragment
import com.dalrivio.veflow.ui.fragment.SubtitleFragment
import com.dalrivio.veflow.ui.fragment.SubtitleTemplateFragment
import com.dalrivio.veflow.ui.fragment.ToningFragment
import com.dalrivio.veflow.ui.fragment.music.MusicListFragment
import com.dalrivio.veflow.widget.ReboundHorScrollView

/**
 * @des 菜单切换
 */
class MenuHelper(
    private val context: Context,
    private val manager: FragmentManager,
    rootView: View
) : OnMenuListener {
    /**
     * The cast runs at construction, so a Context that does not implement OnFlowListener throws
     * ClassCastException here.
     */
    private val mListener: OnFlowListener = context as OnFlowListener
    private var mCurrentFragment: BaseFragment? = null
    /**
     * Every id must exist under rootView. flMenu and fragmentMenu both look up R.id.fragmentMenu
     * and so refer to the same view.
     */
    private val mainMenu: ReboundHorScrollView = rootView.findViewById(R.id.mainMenu)
    private val flMenu: FrameLayout = rootView.findViewById(R.id.fragmentMenu)
    private val container: FrameLayout = rootView.findViewById(R.id.container)
    private val topContainer: FrameLayout = rootView.findViewById(R.id.topContainer)
    private val bottomContainer: FrameLayout = rootView.findViewById(R.id.bottomContainer)
    private val btnPlay: ImageView = rootView.findViewById(R.id.btnPlay)
    private val llUndo: LinearLayout = rootView.findViewById(R.id.llUndo)
    private val fragmentMenu:FrameLayout = rootView.findViewById(R.id.fragmentMenu)

    fun getContext(): Context {
        return context
    }

    /**
     * Each branch creates a fresh fragment instance; ids not listed do nothing. Some mappings
     * differ from the ids: menuAnim opens FlowFragment, menuAnimIn opens AnimFragment, menuPip
     * opens CollageFragment and menuReplace opens SegmentationFragment.
     */
    fun clickLevelMenu(id: Int) {
        when (id) {
            R.id.menuAnim -> {
                FlowFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuEffect -> {
                EffectFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuAnimIn -> {
                AnimFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuSubtitle -> {
                SubtitleFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuSubtitleTemplate -> {
                SubtitleTemplateFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuSticker -> {
                StickerFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuToning -> {
                ToningFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuMosaic -> {
                MosaicFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuAudio -> {
                MusicListFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuPip -> {
                CollageFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuFilter -> {
                FilterFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }

            R.id.menuReplace -> {
                SegmentationFragment.newInstance().apply {
                    setListener(this@MenuHelper)
                    changeMenuFragment(this)
                }
            }
        }
    }

    /**
     * The identity check compares against the instance already shown. replace swaps out whatever
     * fragmentMenu holds, and commitAllowingStateLoss allows the commit even after the host has
     * saved its state.
     */
    private fun changeMenuFragment(newFragment: BaseFragment) {
        if (mCurrentFragment == newFragment) {
            return
        }
        mCurrentFragment = newFragment
        manager.beginTransaction().replace(R.id.fragmentMenu, newFragment)
            .commitAllowingStateLoss()
        flMenu.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps these views' layout space, so the screen does not reflow
        // while the secondary menu is open.
        btnPlay.visibility = View.INVISIBLE
        llUndo.visibility = View.INVISIBLE
        mainMenu.visibility = View.INVISIBLE
    }

    /**
     * 隐藏二级菜单
     */
    private fun hideFragment(fragment: BaseFragment) {
        // The remove transaction runs only while the menu area is visible. The view clearing and
        // restoring below run every time, so calling this twice is harmless.
        if (flMenu.visibility == View.VISIBLE) {
            flMenu.visibility = View.GONE
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        // Clears the fragment's view at once, together with any overlays the fragment added to the
        // three containers through the getters below.
        fragmentMenu.removeAllViews()
        container.removeAllViews()
        topContainer.removeAllViews()
        bottomContainer.removeAllViews()
        btnPlay.visibility = View.VISIBLE
        llUndo.visibility = View.VISIBLE
        mainMenu.visibility = View.VISIBLE
    }

    /**
     * Called by the open fragment through OnMenuListener. Clearing mCurrentFragment lets the next
     * clickLevelMenu call show a fragment again.
     */
    override fun onCancel() {
        if (mCurrentFragment != null) hideFragment(mCurrentFragment!!)
        mCurrentFragment = null
    }

    /**
     * The playback and editor calls below forward straight to the host listener, so fragments
     * never need a reference to the activity.
     */
    override fun onVideoStart() {
        mListener.onVideoStart()
    }

    override fun onVideoPause() {
        mListener.onVideoPause()
    }

    /**
     * Fragments draw overlays into these containers, and hideFragment empties them when the menu
     * closes.
     */
    override fun getContainer(): FrameLayout {
        return container
    }

    override fun getBottomContainer(): FrameLayout {
        return bottomContainer
    }

    override fun getTopContainer(): FrameLayout {
        return topContainer
    }

    override fun getEditorVideo(): VirtualVideo? {
        return mListener.getEditorVideo()
    }

    override fun getEditorView(): VirtualVideoView {
        return mListener.getEditorView()
    }

    /**
     * 返回键拦截
     * 如果二级菜单展示则优先退出二级菜单
     */
    fun onBackPressed(): Boolean {
        // While the secondary menu is visible, back is always consumed. The menu closes only when
        // the fragment returns -1; for example, a return of 0 keeps the menu open and still
        // returns true.
        if (flMenu.visibility == View.VISIBLE) {
            // 次级菜单
            val integer = mCurrentFragment?.let { f ->
                f.onBackPressed()
            }

            // 返回-1则隐藏二级菜单
            if (integer == -1 && mCurrentFragment != null) {
                hideFragment(mCurrentFragment!!)
            }
            return true
        }
        return false
    }
}
