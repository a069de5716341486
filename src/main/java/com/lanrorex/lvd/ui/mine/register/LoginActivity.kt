/*
 * Runs the login screen. The two text fields keep cached account and password values. These values
 * decide whether the login button is enabled, and the request body builder reads them when the
 * form is posted. Login can start from the button or from the keyboard's done action. It checks
 * that both values are non-empty, hides the keyboard and posts the form inside scopeNetLife. On a
 * 200 response it stores the user, copies any server watch records and collections that are not
 * yet stored locally, shows a toast and closes. A RegisterEvent from the event bus fills both
 * fields in advance.
 */
package com.lanrorex.lvd.ui.mine.register

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.EditorInfo
import com.drake.net.Post
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvivio.core.base.BaseActivity
import com.lanrorex.lvd.bean.RegisterEvent
import com.lanrorex.lvd.bean.UserData
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.databinding.ActivityLoginBinding
import com.yslkjgs.azmzwtds.R
import com.drake.net.utils.scopeNetLife
import com.drake.spannable.replaceSpan
import com.hjq.bar.OnTitleBarListener
import toast.ToastUtils
import log.Logger
import app.download.AppState
import com.lxj.xpopup.util.KeyboardUtils
import app.click.ClickBinder
import app.collect.CollectRepository

class LoginActivity :
    BaseActivity<ActivityLoginBinding>(R.layout.activity_login) {
    override fun initData() {
        // Each watcher caches its own field's text, then re-checks the button against both cached
        // values. So with account "a" and an empty password the button stays disabled until a
        // password is typed.
        mBinding.editAccount.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    account = s.toString()
                    mBinding.tvLogin.isEnabled =
                        account.isNotEmpty() && password.isNotEmpty()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        mBinding.editPwd.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    password = s.toString()
                    mBinding.tvLogin.isEnabled =
                        account.isNotEmpty() && password.isNotEmpty()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
    }

    override fun initListener() {
        // Returning false leaves the action unconsumed, so the editor's default done handling
        // still runs after login() has been started.
        mBinding.editPwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login()
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding) {
            setTitleView(titleBar)
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick() {
                    this@LoginActivity.finish()
                }

                override fun onTitleClick() {
                }

                override fun onRightClick() {
                }
            })
            ClickBinder.onClick({
                // Clearing the text fires the account watcher, which resets account to empty and
                // disables the login button.
                editAccount.setText("")
            }, ivClear)
            // Only the exact literal inside the register string gets the orange span; if the
            // string lacks it, the text shows without color.
            tvRegister.text = getString(R.string.register2).replaceSpan(
                "立即注册",
                OrangeSpanProvider.INSTANCE
            )
            ClickBinder.onClick({
                // A selected ivPwd means the password is currently readable, so the branch
                // switches to the opposite mode and the flag is flipped afterwards to match.
                editPwd.transformationMethod = if (ivPwd.isSelected) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()
                }
                // The cursor is placed at the trimmed length, so for text "ab " it lands at 2,
                // before the trailing space.
                editPwd.setSelection(editPwd.text.toString().trim().length)
                ivPwd.isSelected = !ivPwd.isSelected
            }, ivPwd)
            ClickBinder.onClick({
                startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
            }, tvRegister)
            ClickBinder.onClick({
                login()
            }, tvLogin)
        }
    }

    /**
     * These mirror the two fields and are kept current by the watchers; they are internal so
     * LoginFormInitializer can read them while the request body is built.
     */
    internal var account: String = ""
    internal var password: String = ""

    override fun observerData() {
        // Fills both fields from a RegisterEvent and puts each cursor at the end; setText fires
        // the watchers, which refresh account, password and the button state.
        LiveEventBus.get(RegisterEvent::class.java).observe(this) { t ->
            mBinding.editAccount.apply {
                setText(t.account)
                setSelection(t.account.length)
            }
            mBinding.editPwd.apply {
                setText(t.password)
                setSelection(t.password.length)
            }

        }
    }

    /**
     * 隐藏输入法键盘
     */
    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(mBinding.editAccount)
        KeyboardUtils.hideSoftInput(mBinding.editPwd)
    }

    private fun login() {
        // These checks still matter because the keyboard's done path reaches login() whatever the
        // button's enabled state is.
        if (account.isEmpty()) {
            ToastUtils.show("请输入账号")
            return
        }
        if (password.isEmpty()) {
            ToastUtils.show("请输入密码")
            return
        }
        hideKeyboard()
        scopeNetLife {
            // LoginFormInitializer builds the form body, reading account and password from this
            // activity at request time.
            val data = Post<UserData>(
                "/shark/api.php?action=login",
                null,
                LoginFormInitializer(this@LoginActivity)
            ).await()
            // With any other code the coroutine ends with nothing saved, no toast shown and the
            // screen left open.
            if (data.code == 200) {
                // The stored account is the one typed here, not a value from the response.
                AppState.saveUser(UserInfo(
                    account,
                    data.nickName,
                    data.userName,
                    data.img,
                    data.token,
                    data.vip,
                    data.personCode,
                    data.invNumber
                ))
                // Server records are merged by videoId, and one already stored locally is left as
                // it is: with local ids {1} and server ids {1, 2}, only id 2 is saved.
                if (data.records.isNotEmpty()) {
                    data.records.forEach {
                        if (CollectRepository.findRecord(it.videoId) == null) {
                            val videoRecordBean = VideoRecordBean().apply {
                                videoName = it.videoName
                                videoImg = it.videoImg
                                seriesName = it.seriesName
                                videoId = it.videoId
                                seriesPos = it.seriesPos
                                videoCurPos = it.videoCurPos
                            }
                            Logger.log("加入：${videoRecordBean}")
                            CollectRepository.saveRecord(videoRecordBean)
                        }
                    }
                }
                // Collections are merged the same way by videoId, with the server's content copied
                // into videoContent.
                if (data.collets.isNotEmpty()) {
                    data.collets.forEach {
                        if (CollectRepository.findCollect(it.videoId) == null) {
                            val videoRecordBean = VideoCollectBean().apply {
                                videoName = it.videoName
                                videoContent = it.content
                                videoImg = it.videoImg
                                videoId = it.videoId
                            }
                            CollectRepository.saveCollect(videoRecordBean)
                        }
                    }
                }
                ToastUtils.show("登录成功")
                finish()
            }
        }
    }

    override fun onPause() {
        // The keyboard is hidden before super.onPause so it does not stay open over the next
        // screen.
        hideKeyboard()
        super.onPause()
    }
}
