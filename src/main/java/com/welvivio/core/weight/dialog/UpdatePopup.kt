/*
 * Centered popup that shows an update's content and runs its update button in one of three modes.
 * onCreate picks the mode from the bean: open updateUrl externally when gxfs is "1", install an
 * APK already downloaded, or download it first. The button's text carries the mode. onUpdateClick
 * compares that text against literal labels to pick a branch, and downApp rewrites it during and
 * after the download. A MathView created in onCreate is destroyed in onDismiss.
 */
package com.welvivio.core.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import apk.ApkFiles
import app.click.ClickBinder
import app.ui.support.UpdateReplyClickListener
import com.drake.net.Get
import com.welvivio.core.R
import com.welvivio.core.bean.UpdateBean
import com.welvivio.core.databinding.DialogUpdateBinding
import com.welvivio.core.weight.html.MathView
import com.lxj.xpopup.core.CenterPopupView
import com.drake.net.utils.scopeNetLife
import java.io.File

@SuppressLint("ViewConstructor")
class UpdatePopup(context: Context, val updateBean: UpdateBean = UpdateBean()) :
    CenterPopupView(context) {
    
    private var mathView: MathView? = null
    
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_update
    }
    
    private var mBinding: DialogUpdateBinding? = null
    override fun onCreate() {
        super.onCreate()
        val binding = DialogUpdateBinding.bind(popupImplView).also {
            it.bean = updateBean
            // The external-jump label is what onUpdateClick later tests for, so this literal and
            // that check must stay identical.
            if (updateBean.gxfs == "1") {
                it.tvUpdate.text = "跳转升级"
            } else {
                // When ApkFiles reports the file for this bean as present, show full progress and
                // the install label instead of downloading again.
                if (ApkFiles.isDownloaded(updateBean)) {
                    it.progress.setProgress(100)
                    it.tvUpdate.text = "安装"
                } else {
                    it.tvUpdate.text = "立即升级"
                }
            }
            var params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // This view is created in code rather than inflated, so onDismiss has to detach and
            // destroy it explicitly.
            mathView = MathView(context).apply {
                layoutParams = params
            }
            it.frWeb.addView(mathView)
            mathView?.run { setDisplayText(updateBean.content) }
            it.tvUpdate.isEnabled = true
            it.tvUpdate.isSelected = true
            ClickBinder.onClick(View.OnClickListener { view -> onCloseClick(this, view) }, it.ivClose)
            ClickBinder.onClick(UpdateReplyClickListener(it, this, 0), it.tvUpdate)
        }
        mBinding = binding
    }

    companion object {
        @JvmStatic
        fun onCloseClick(popup: UpdatePopup, view: View) {
            popup.dismiss()
        }

        @JvmStatic
        fun onUpdateClick(it: DialogUpdateBinding, popup: UpdatePopup, view: View): Unit = with(popup) {
                // Any label other than the two literals falls through to downApp, including the
                // retry text set after a failed download.
                if (it.tvUpdate.text == "跳转升级") {
                    val intent = Intent()
                    val uri = Uri.parse(updateBean.updateUrl)
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    activity.startActivity(intent)
                } else if (it.tvUpdate.text == "安装") {
                    val file = ApkFiles.apkFile(updateBean)
                    ApkFiles.install(activity.applicationContext,file)
                } else {
                    downApp()
                }
        }
    }
    
    override fun onDismiss() {
        super.onDismiss()
        mathView?.let {
            // The view is detached first, then stopped, scripting is turned off, and it is
            // destroyed. Nulling the field afterwards makes a second dismiss skip this block.
            val parent:ViewGroup    = it.parent as ViewGroup
            parent.removeView(it)
            it.stopLoading()
            it.settings.javaScriptEnabled = false
            it.clearHistory()
            it.removeAllViews()
            it.destroy()
            it.listener = null
        }
        mathView = null
    }
    
    private fun downApp() {
        mBinding?.run {
            // Disabling the button while the download runs stops repeated clicks from starting a
            // second request.
            tvUpdate.isEnabled = false
            tvUpdate.isSelected = false
            tvUpdate.text = resources.getString(R.string.update_down)
           // The request runs in a coroutine scope bound to this popup's lifecycle, so it is
           // cancelled along with the popup.
           scopeNetLife {
                // The APK is saved under the directory and name that ApkFiles derives from the
                // bean. await suspends until the file is complete, and only then is installation
                // started.
                val file = Get<File>(updateBean.updateUrl) {
                    setDownloadDir(ApkFiles.downloadDir(updateBean))
                    setDownloadFileName(ApkFiles.downloadName(updateBean))
                    // 监听文件下载回调的进度
                    addDownloadListener(InstallProgressListener(binding = this@run))
                }.await()
                ApkFiles.install(activity,file)
                tvUpdate.isEnabled = true
                tvUpdate.isSelected = true
                tvUpdate.text = resources.getString(R.string.update_install)
            }.catch {
                tvUpdate.text = resources.getString(R.string.update_retry)
                tvUpdate.isEnabled = true
                tvUpdate.isSelected = true
            }
        }
    }
}
