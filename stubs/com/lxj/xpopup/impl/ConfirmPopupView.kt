// Stand-in for the XPopup library (com.lxj.xpopup): a centred dialog with title, content, cancel and
// confirm. bindLayoutId 0 uses the stand-in's layout (xpopup_confirm); another layout must carry the
// same ids (tv_title, tv_content, tv_cancel, tv_confirm).
package com.lxj.xpopup.impl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

open class ConfirmPopupView(context: Context, private val bindLayoutId: Int) : CenterPopupView(context) {
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var confirmListener: OnConfirmListener? = null
    private var cancelListener: OnCancelListener? = null
    var isHideCancel = false

    override fun getImplLayoutId(): Int = if (bindLayoutId != 0) bindLayoutId else R.layout.xpopup_confirm

    /** [hint] is for the input variant and unused here. */
    fun setTitleContent(title: CharSequence?, content: CharSequence?, hint: CharSequence?) = apply {
        this.title = title
        this.content = content
    }

    /** null keeps the layout's text. */
    fun setCancelText(text: CharSequence?) = apply { cancelText = text }

    fun setConfirmText(text: CharSequence?) = apply { confirmText = text }

    fun setListener(confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?) = apply {
        this.confirmListener = confirmListener
        this.cancelListener = cancelListener
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = popupImplView.findViewById<TextView>(R.id.tv_title)
        val tvCancel = popupImplView.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = popupImplView.findViewById<TextView>(R.id.tv_confirm)
        tvTitle.text = title
        tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Content is set even when empty and its view stays shown, unlike XPopup, which hides
        // tv_content for empty content.
        popupImplView.findViewById<TextView>(R.id.tv_content).text = content
        cancelText?.let { tvCancel.text = it }
        confirmText?.let { tvConfirm.text = it }
        tvCancel.visibility = if (isHideCancel) View.GONE else View.VISIBLE
        tvCancel.setOnClickListener {
            cancelListener?.onCancel()
            dismiss()
        }
        // Confirm always dismisses here; XPopup dismisses only when its autoDismiss option is on.
        tvConfirm.setOnClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }
    }
}
