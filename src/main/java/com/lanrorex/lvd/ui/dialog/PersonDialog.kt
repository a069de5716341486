/*
 * Shows a dialog with one text field for editing the phone number, nickname or email, chosen by
 * type. initData sets the field's input type, title and hint. The hint shows the user's current
 * value when it is non-empty, otherwise a prompt. onStart centers the window at 85% of the screen
 * width.
 */
package com.lanrorex.lvd.ui.dialog

import android.text.InputType
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import com.welvivio.core.base.LBaseDialogFragment
import com.lanrorex.lvd.bean.User
import com.lanrorex.lvd.databinding.DialogPersonBinding
import com.lanrorex.lvd.ui.mine.MineViewModel
import com.yslkjgs.azmzwtds.R
import app.download.AppState
import viewmodel.ViewModelHelper

class PersonDialog(
    private val type: Int = 0,
    private val callback: (String) -> Unit = {}
) : LBaseDialogFragment<DialogPersonBinding>(R.layout.dialog_person) {

    companion object {
        private const val TAG = "PersonDialog"

        /**
         * These are the values type accepts. Any other value leaves the field, hint and title as
         * the layout defines them.
         */
        const val TYPE_PHONE = 0
        const val TYPE_NAME = 1
        const val TYPE_EMAIL = 2
    }

    private val mineViewModel: MineViewModel by lazy {
        ViewModelHelper.get(this, MineViewModel::class.java)
    }
    // The user is built once, on first use, with the current user's name as nick_name. Its phone
    // and email come from User's own defaults.
    private val user: User by lazy {
        User(nick_name = AppState.currentUser().name)
    }

    override fun initData() {
        when (type) {
            TYPE_PHONE -> {//修改手机号
                mBinding.editComment.inputType = InputType.TYPE_CLASS_PHONE
                if (user.phone.isNotEmpty()) {
                    mBinding.editComment.hint = user.phone
                } else {
                    mBinding.editComment.hint = "请输入手机号"
                }
                mBinding.title = "修改手机号"
            }
            // The name case keeps the layout's input type, unlike the phone and email cases.
            TYPE_NAME -> {//修改昵称
                if (user.nick_name.isNotEmpty()) {
                    mBinding.editComment.hint = user.nick_name
                } else {
                    mBinding.editComment.hint = "请输入昵称"
                }
                mBinding.title = "修改昵称"
            }
            TYPE_EMAIL -> {//修改邮箱
                mBinding.editComment.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                if (user.email.isNotEmpty()) {
                    mBinding.editComment.hint = user.email
                } else {
                    mBinding.editComment.hint = "请输入邮箱"
                }
                mBinding.title = "修改邮箱"
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dm: DisplayMetrics = resources.displayMetrics
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            // The width is 85% of the screen, so 1080 pixels gives 918, while the height follows
            // the content.
            setLayout(
                (dm.widthPixels * 0.85).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
    }


}
