/*
 * Bottom dialog for typing a danmaku line. It shows how many characters remain out of 70 and
 * whether sending is possible. initData sets the counter and click handler, wires the text
 * watcher, and then calls showOrDismiss(true) on SendDanMuViewModel. onDismiss calls
 * showOrDismiss(false), so the view model hears about each opening and closing.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import com.welvivio.core.base.LBaseDialogFragment
import com.welvivio.video.bean.SendDanmuBean
import com.lanrorex.lvd.databinding.SendDanmuDialogBinding
import com.yslkjgs.azmzwtds.R
import utils.dp2px
import viewmodel.ViewModelHelper

/**
 * @Description:发送弹幕
 */
class SendDanMuDialog(
    val title: String = "",
    val vid: Int,
    val series: Int,
    val playerTime: Double = 0.0
) : LBaseDialogFragment<SendDanmuDialogBinding>(R.layout.send_danmu_dialog) {

    /**
     * Created lazily, on its first use in initData.
     */
    val danMuViewModel: SendDanMuViewModel by lazy {
        ViewModelHelper.get(this, SendDanMuViewModel::class.java)
    }

    var sendDanmuBean: SendDanmuBean = SendDanmuBean()
    var dmContent: String = ""

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        // Unlike the reply dialog, the height is fixed at 55dp converted to pixels rather than
        // wrapping content.
        window?.setLayout(
            dm.widthPixels,
            dp2px(55f)
        )
        window?.setWindowAnimations(R.style.Dialog_Bottom_Anim)

    }

    override fun initData() {
        // Starting remaining count, before the watcher recomputes it from the text.
        mBinding.number = 70
        mBinding.click = ClickHandler()
        mBinding.editDm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    dmContent = s.toString()
                    // Uses the untrimmed length, so spaces count too, and 12 typed characters
                    // leave 58.
                    mBinding.number = 70 - dmContent.length
                    // True for any non-empty text, including text made only of whitespace.
                    mBinding.send = dmContent.isNotEmpty()
                }
            }
        })
        // Called after the listeners are wired, and paired with the false call in onDismiss.
        danMuViewModel.showOrDismiss(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        danMuViewModel.showOrDismiss(false)
    }

    // Click target handed to the layout binding
    inner class ClickHandler

    companion object {
        private const val TAG = "SendDanMuDialog"
    }

}
