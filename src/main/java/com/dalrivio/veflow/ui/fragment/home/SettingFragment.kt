/*
 * Shows the settings screen, where the user can clear caches, pick a theme or language, toggle the
 * example-UI switch and open info items, which mostly show toasts. init wires click handlers,
 * fills the cache size and version, and takes the host context as an OnDraftListener when it
 * implements one. Theme and language pickers share one SelectDialog slot, so only one can be open
 * at a time. Cache clearing and cache sizing run on the IO dispatcher and then switch to Main to
 * touch views. mModifyUI records a switch change, so that going back restarts the activity instead
 * of just cancelling.
 */
package com.dalrivio.veflow.ui.fragment.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.lannovo.api.ChangeLanguageHelper
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.SkinProxy
import com.dalrivio.common.utils.PathUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.MMkvHelper
import com.dalrivio.veflow.listener.OnDraftListener
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.FlowUtils
import com.dalrivio.veflow.widget.SwitchButton
import com.dalrivio.veflow.widget.dialog.AboutDialog
import com.dalrivio.veflow.widget.dialog.SelectDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

class SettingFragment : BaseFragment() {

    /**
     * Set only when the host context implements OnDraftListener; when null, onBackPressed falls
     * back to the base class.
     */
    private var mListener: OnDraftListener? = null
    /**
     * Shared by both pickers; while it is showing, neither picker opens a second dialog.
     */
    private var mSelectDialog: SelectDialog? = null

    /**
     * Order matters: initView must register the switch listener before the switch state is loaded,
     * and the view must exist because every step uses requireView().
     */
    override fun init() {
        if (requireContext() is OnDraftListener) {
            mListener = requireContext() as OnDraftListener
        }
        initView()

        showCache()

        requireView().findViewById<SwitchButton>(R.id.swExample)
            .setChecked(MMkvHelper.isShowExample())
        // Cleared after setChecked in case the switch reports that programmatic change to the
        // listener set in initView, so only a user toggle marks the UI as modified.
        mModifyUI = false

        requireView().findViewById<TextView>(R.id.tvVersion).text =
            FlowUtils.getVersion(requireContext())
    }

    /**
     * Becomes true when the example switch changes and makes onBackPressed restart the host
     * activity.
     */
    private var mModifyUI = false

    private fun initView() {

        // The export button stays in the layout but is hidden without collapsing its space.
        requireView().findViewById<TextView>(R.id.btnExport).visibility = View.INVISIBLE

        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener { onBackPressed() }

        requireView()
            .findViewById<LinearLayout>(R.id.llClearCache)
            .setOnClickListener { onClickClearCache() }

        requireView().findViewById<LinearLayout>(R.id.llTheme).setOnClickListener { onClickTheme() }

        requireView()
            .findViewById<LinearLayout>(R.id.llLanguage)
            .setOnClickListener { onClickLanguage() }

        requireView().findViewById<LinearLayout>(R.id.llProtocol).setOnClickListener {
            onToast(getString(R.string.flow_protocol))
        }

        requireView().findViewById<LinearLayout>(R.id.llTerms).setOnClickListener {
            onToast(getString(R.string.flow_terms))
        }

        requireView().findViewById<LinearLayout>(R.id.llPermissions).setOnClickListener {
            onToast(getString(R.string.flow_authority))
        }

        requireView().findViewById<LinearLayout>(R.id.llVersion).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvVersion).text?.toString()?.let { str ->
                onToast(str)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.llAbout).setOnClickListener {
            AboutDialog.Builder(requireContext()).create().show()
        }

        requireView().findViewById<SwitchButton>(R.id.swExample)
            .setOnCheckedChangeListener { s, isChecked ->
                MMkvHelper.setUIExample(isChecked)
                // The new setting is saved at once, but the screen only rebuilds when the user
                // leaves through onBackPressed.
                mModifyUI = true
            }

    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_setting
    }

    /**
     * Runs in lifecycleScope, so leaving the fragment cancels the job. Glide's disk cache must be
     * cleared off the main thread, which is why all the work runs on IO.
     */
    private fun onClickClearCache() {
        lifecycleScope.launch(Dispatchers.IO) {
            Glide.get(FlowSdkInit.context).clearDiskCache()
            // 清理缓存文件
            FlowPathUtils.clearCache()

            // View updates and the toast must run on Main. showCache then starts its own IO job to
            // measure the now-emptied cache.
            withContext(Dispatchers.Main) {
                onToast(getString(R.string.flow_clear_success))

                showCache()
            }
        }
    }

    private fun onClickTheme() {
        showThemeDialog()
    }

    private fun onClickLanguage() {
        showLanguageDialog()
    }

    private fun showLanguageDialog() {
        val context = requireContext()

        // A second tap while either picker is open does nothing.
        if (mSelectDialog?.isShowing == true) return

        val listOption = mutableListOf<SelectDialog.SelectOption>()
        // 跟随系统
        ContextCompat.getDrawable(
            context, R.drawable.flow_ic_theme_system
        )?.apply {
            // A Drawable starts with empty bounds and draws nothing until they are set, so each
            // icon is given its intrinsic size.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            listOption.add(
                SelectDialog.SelectOption(getString(R.string.flow_language_system), this)
            )
        }

        // 中文
        ContextCompat.getDrawable(
            context, R.drawable.flow_ic_language_zh
        )?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            listOption.add(
                SelectDialog.SelectOption(getString(R.string.flow_language_zh), this)
            )
        }

        // 英文
        ContextCompat.getDrawable(
            context, R.drawable.flow_ic_language_en
        )?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            listOption.add(
                SelectDialog.SelectOption(getString(R.string.flow_language_en), this)
            )
        }

        // The index passed to onSelect is the item's position in listOption, so the order of the
        // add calls above decides which option maps to which branch.
        mSelectDialog = SelectDialog.Builder(context)
            .setOption(listOption)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setListener(object : SelectDialog.OnClickSelectListener {
                override fun onSelect(index: Int) {
                    mSelectDialog?.dismiss()
                    when (index) {
                        // Index 0 is the follow-system entry, 1 Chinese and 2 English. The index
                        // is passed straight through as the language code.
                        0 -> ChangeLanguageHelper.changeAppLanguage(
                            requireContext(), 0
                        )

                        1 -> ChangeLanguageHelper.changeAppLanguage(
                            requireContext(), 1
                        )

                        2 -> ChangeLanguageHelper.changeAppLanguage(
                            requireContext(), 2
                        )
                    }

                    // Restarts the host with its own intent so its resources reload in the new
                    // language. Each overridePendingTransition(0, 0) suppresses the exit and enter
                    // animations. Nothing happens if the fragment is detached.
                    activity?.apply {
                        finish()
                        overridePendingTransition(0, 0)
                        this@SettingFragment.startActivity(intent)
                        overridePendingTransition(0, 0)
                    }
                }
            })
            .create()
        mSelectDialog?.show()
    }

    private fun showThemeDialog() {
        val context = requireContext()

        if (mSelectDialog?.isShowing == true) return

        val listOption = mutableListOf<SelectDialog.SelectOption>()
        // 自动
        ContextCompat.getDrawable(
            context, R.drawable.flow_ic_theme_system
        )?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            listOption.add(
                SelectDialog.SelectOption(getString(R.string.flow_theme_system), this)
            )
        }

        // 日
        ContextCompat.getDrawable(
            context, R.drawable.flow_ic_theme_day
        )?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            listOption.add(
                SelectDialog.SelectOption(getString(R.string.flow_theme_day), this)
            )
        }

        // 夜间
        ContextCompat.getDrawable(
            context, R.drawable.flow_ic_theme_night
        )?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            listOption.add(
                SelectDialog.SelectOption(getString(R.string.flow_theme_night), this)
            )
        }

        mSelectDialog = SelectDialog.Builder(context)
            .setOption(listOption)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setListener(object : SelectDialog.OnClickSelectListener {
                override fun onSelect(index: Int) {
                    mSelectDialog?.dismiss()
                    // Theme changes go through SkinProxy and do not restart the activity, unlike
                    // language changes.
                    when (index) {
                        0 -> SkinProxy.loadSkinDefault()
                        1 -> SkinProxy.loadSkinDay()
                        2 -> SkinProxy.loadSkinNight()
                    }
                }
            })
            .create()
        mSelectDialog?.show()
    }

    /**
     * Reads the draft cache size on IO and shows it with two decimals: a size of 12.345 displays
     * as "12.35M".
     */
    fun showCache() {
        lifecycleScope.launch(Dispatchers.IO) {
            val draftSize = FlowPathUtils.cacheSize
            val glideSize =
                PathUtils.getFolderSize(
                    File(requireContext().cacheDir, "GlideCache")
                ) / 1000000
            withContext(Dispatchers.Main) {
                requireView().findViewById<TextView>(R.id.tvCacheSize).text =
                    String.format("%.2fM", draftSize)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingFragment = SettingFragment()
    }

    /**
     * Returns 0 when this screen handled the back press itself. Otherwise it returns whatever the
     * base class returns.
     */
    override fun onBackPressed(): Int {
        // If the switch changed, the activity is restarted so the new example setting takes
        // effect. Only when there is no activity does it fall through to mListener.onCancel, and
        // then to super when there is no listener either.
        if (mModifyUI) {
            activity?.run {
                finish()
                overridePendingTransition(0, 0)
                this@SettingFragment.startActivity(intent)
                overridePendingTransition(0, 0)
            } ?: mListener?.onCancel(this@SettingFragment) ?: return super.onBackPressed()
            return 0
        }
        // With no change, the listener closes this screen. If no listener was found in init, the
        // base class handles the back press.
        mListener?.onCancel(this) ?: return super.onBackPressed()
        return 0
    }
}
