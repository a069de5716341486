/*
 * Shows the current user's profile and lets them change the avatar, edit fields through popups, or
 * log out. Tapping the header opens an album picker through AlbumSelectContract, and a finished
 * pick goes to uploadUri. uploadUri measures the file, posts it, then saves the new picture URL
 * into AppState and rebinds. Each popup's callback rebinds from AppState.currentUser().
 */
package com.lanrorex.lvd.ui.mine.person

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import app.download.AppState

import api.ApiConfig

import app.click.ClickBinder

import com.drake.net.Post
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.UpdateImg
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.databinding.ActivityPersonBinding
import com.lanrorex.lvd.help.utlis.AlbumSelectContract
import com.lanrorex.lvd.ui.dialog.CodePopup
import com.lanrorex.lvd.ui.dialog.PersonPopup
import com.yslkjgs.azmzwtds.R

import app.dialog.LoadingDialog

import com.drake.net.utils.scopeNetLife

import com.lxj.xpopup.core.PopupInfo

import com.hjq.bar.OnTitleBarListener

import toast.ToastUtils

class PersonActivity :
    LBaseActivity<ActivityPersonBinding>(R.layout.activity_person) {

    /**
     * Read from AppState on first access and then reused, so uploadUri edits and saves this same
     * instance.
     */
    val user: UserInfo by lazy { AppState.currentUser() }
    /**
     * Counts bytes by reading the whole stream in 8 KB chunks. It returns 0 when the stream is
     * null or reading throws, so such a file passes the size check.
     */
    private fun getFileSize(resolver: ContentResolver, uri: Uri): Long {
        var fileSize: Long = 0
        try {
            val inputStream = resolver.openInputStream(uri)
            if (inputStream != null) {
                var total: Long = 0
                val buffer = ByteArray(8192)
                var read = inputStream.read(buffer)
                while (read != -1) {
                    total += read
                    read = inputStream.read(buffer)
                }
                fileSize = total
                inputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fileSize
    }
    private val albumSelectLauncher: ActivityResultLauncher<Unit?> =
        registerForActivityResult(AlbumSelectContract()) { result ->
            // 0: selection cancelled, -1: selection finished
            when (result.index) {
                0 -> {
                    ToastUtils.show("取消图片选择")
                }

                -1 -> {
                    // A finished pick with a null uri is reported as a failure instead of being
                    // uploaded.
                    result.uri?.let { uri ->
                        uploadUri(uri)
                    } ?: ToastUtils.show("选择失败")
                }
            }
        }
    private val bubbleDialog by lazy { LoadingDialog(requireActivity(), "上传中...", 4) }
    // Upload limit in bytes (50 KB)
    private val maxSize = 1024 * 50
    /**
     * The loading dialog is shown inside the scope and dismissed in finally, so an early return or
     * a failed request still closes it.
     */
    private fun uploadUri(d: Uri) {
        (this).scopeNetLife {
            bubbleDialog.show()
            val fileSize = getFileSize(contentResolver, d)
            // maxSize is 51200 bytes, so a 51200-byte image is rejected and a 51199-byte one is
            // uploaded.
            if (fileSize >= maxSize) {
                ToastUtils.show("图片太大了，请选择50k以内的图片")
                return@scopeNetLife
            }
            // The token goes into the URL built by ApiConfig.alterPic, and the file is sent under
            // the field name uploadedfile.
            val result = Post<UpdateImg>(ApiConfig.alterPic(user.token)) {
                param("uploadedfile", d)
            }.await()
            // On any other code nothing is changed and no message is shown.
            if (result.code == 200) {
                ToastUtils.show(result.msg)
                // The server returns a path that is joined to baseUrl to form the stored image
                // URL.
                user.img = ApiConfig.baseUrl() + result.pic
                // Persisted before rebinding, so later AppState.currentUser() calls see the new
                // picture.
                AppState.saveUser(user)
                mBinding.user = user
            }
        }.`finally` {
            bubbleDialog.dismiss()
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.user = AppState.currentUser()
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {
            }

            override fun onRightClick() {
            }
        })
        ClickBinder.onClick({
            albumSelectLauncher.launch(null)
        }, mBinding.llHeader)
        ClickBinder.onClick({
            // Logging out saves an empty UserInfo over the stored user before closing the screen.
            AppState.saveUser(UserInfo())
            finish()
        }, mBinding.tvExit)
        ClickBinder.onClick({
            // The callback rereads AppState instead of using user, so the binding shows whatever
            // the popup saved.
            val view = PersonPopup(requireActivity(), 1) {
                mBinding.user = AppState.currentUser()
            }
            view.popupInfo = PopupInfo()
            view.show()
        }, mBinding.llName)
        ClickBinder.onClick({
            val view = PersonPopup(requireActivity(), 2) {
                mBinding.user = AppState.currentUser()
            }
            view.popupInfo = PopupInfo()
            view.show()
        }, mBinding.llInv)
        ClickBinder.onClick({
            val view = CodePopup(requireActivity()) {
                mBinding.user = AppState.currentUser()
            }
            view.popupInfo = PopupInfo()
            view.show()
        }, mBinding.llKami)
    }
}
