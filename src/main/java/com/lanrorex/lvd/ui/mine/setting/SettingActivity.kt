/*
 * Builds the settings screen once in initView: version and cache-size labels, rows that open
 * PrivacyActivity with different type extras, and two switches bound to PlayerSettings flags.
 * Clearing the cache goes through a confirm popup that calls clearCache, which deletes files on
 * the IO dispatcher and then updates the label on the main thread.
 */
package com.lanrorex.lvd.ui.mine.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.welvivio.core.ui.PrivacyActivity
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivitySettingBinding
import com.lanrorex.lvd.ui.home.HomeViewModel
import com.yslkjgs.azmzwtds.R
import app.player.PlayerSettings
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hjq.bar.OnTitleBarListener
import viewmodel.ViewModelHelper
import format.FileSizeFormatter
import toast.ToastUtils
import com.lanrorex.lvd.App
import file.FileDeleter
import com.lxj.xpopup.core.PopupInfo
import utils.AppUtils
import app.click.ClickBinder
import java.io.File

class SettingActivity : LBaseActivity<ActivitySettingBinding>(R.layout.activity_setting) {

    private val homeViewModel: HomeViewModel by lazy {
        ViewModelHelper.get(this, HomeViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            tvAppVersion.text = "v${AppUtils.getVersionName(requireActivity())}"

            //获取缓存大小
            val cacheSize = FileDeleter.size(requireActivity().cacheDir)
            // The size measures only cacheDir, while clearCache also deletes the net folder, so
            // the figure shown can be lower than what is removed.
            tvAppCacheSize.text = FileSizeFormatter.format(cacheSize)
            // Only the left button acts, closing the screen; title and right clicks do nothing.
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onTitleClick() {
                }

                override fun onRightClick() {
                }
            })

            ClickBinder.onClick({ openDisclaimer(it) }, llUesrMz)
            ClickBinder.onClick({ openUserProtocol(it) }, llUesrYhgy)
            ClickBinder.onClick({ openPrivacyAgreement(it) }, llUesrYhxy)
            ClickBinder.onClick({
                val type: String = "YSZC"
                startActivity<PrivacyActivity>("type" to type)
            }, llUesrYsxy)
            ClickBinder.onClick({
                // No version check is made; this row only shows a fixed toast.
                ToastUtils.show("已经是最新版本")
            }, llUpApp)

            ClickBinder.onClick({
                val popupView = ConfirmPopupView(requireActivity(), 0)
                popupView.setTitleContent("清除缓存", "是否清除应用缓存?", null)
                popupView.setCancelText(null)
                popupView.setConfirmText(null)
                // Inside mBinding.apply, this is the binding, so clearCache gets the same views it
                // later updates.
                popupView.setListener({ clearCache(this) }, null)
                popupView.isHideCancel = false
                // The popup is constructed directly instead of through a builder, so it is given
                // its own PopupInfo before show().
                popupView.popupInfo = PopupInfo()
                popupView.show()
            }, llClear)

            // Each switch gets its stored value before its listener is attached, so the initial
            // setup does not write the value back.
            kg1.isChecked = PlayerSettings.notice
            kg1.setOnCheckedChangeListener { _, isChecked ->
                PlayerSettings.notice = isChecked
            }
            kg2.isChecked = PlayerSettings.personality
            kg2.setOnCheckedChangeListener { _, isChecked ->
                PlayerSettings.personality = isChecked
            }
        }
    }

    private fun clearCache(binding: ActivitySettingBinding) {
        // The coroutine is tied to the activity lifecycle: if the screen is destroyed during
        // deletion, the toast and the label update after withContext do not run.
        lifecycleScope.launch {
            // 清除文件
            withContext(Dispatchers.IO) {
                val filesDir = App.getInstance().getExternalFilesDir("Cache")
                FileDeleter.delete(File(filesDir, "net"))
                FileDeleter.delete(requireActivity().cacheDir)
            }
            ToastUtils.show("清除成功")
            binding.tvAppCacheSize.text = "0MB"
        }
    }

    /**
     * These three helpers differ only in the type extra passed to PrivacyActivity.
     */
    private fun openPrivacyAgreement(view: View) {
        val type: String = "YHXY"
        startActivity<PrivacyActivity>("type" to type)
    }

    private fun openDisclaimer(view: View) {
        val type: String = "MZSM"
        startActivity<PrivacyActivity>("type" to type)
    }

    private fun openUserProtocol(view: View) {
        val type: String = "YHGY"
        startActivity<PrivacyActivity>("type" to type)
    }
}
