/*
 * Builds the popup's consent text with two tappable links, then wires the agree and disagree
 * buttons. Each link is a ClickableSpan over its label only, appended at the current end of the
 * text, and its action receives the tapped view. Both buttons go through the companion functions,
 * which close the popup before they pass the answer to onResult.
 */
package com.welvivio.core.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.welvivio.core.R

/**
 * Asks the user to accept the user agreement and the privacy policy (both open in PrivacyActivity
 * from the links in the text). [onResult] gets true on agree, false on disagree; the popup closes
 * either way.
 */
@SuppressLint("ViewConstructor")
class PrivacyPopup(context: Context, private val onResult: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.core_popup_privacy

    override fun onCreate() {
        super.onCreate()
        val text = SpannableStringBuilder("感谢您使用本应用！请您仔细阅读")
        link(text, "《用户协议》", UserAgreementClickAction(this))
        text.append("和")
        link(text, "《隐私政策》", PrivacyPolicyClickAction(this))
        text.append("，同意后开始使用。")
        findViewById<TextView>(R.id.privacy_popup_content).apply {
            this.text = text
            // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<View>(R.id.privacy_popup_agree).setOnClickListener { onAgreeClick(this, it) }
        findViewById<View>(R.id.privacy_popup_disagree).setOnClickListener { onDisagreeClick(this, it) }
    }

    private fun link(text: SpannableStringBuilder, label: String, action: (View) -> Unit) {
        // The start is the text's length before the label is appended, so the span covers exactly
        // the label. For example, the opening sentence is 15 characters long, so 《用户协议》 gets the
        // span 15 to 21.
        val start = text.length
        text.append(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action(widget)
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        @JvmStatic
        fun onAgreeClick(popup: PrivacyPopup, view: View) {
            // Dismissed before the callback, so onResult runs while the popup is already closing.
            popup.dismiss()
            popup.onResult(true)
        }

        @JvmStatic
        fun onDisagreeClick(popup: PrivacyPopup, view: View) {
            popup.dismiss()
            popup.onResult(false)
        }
    }
}
