/*
 * Click handler that starts PrivacyActivity from the privacy popup's activity with the string
 * extra "type" set to "YHXY". It differs from the privacy-policy action only in that value.
 */
package com.welvivio.core.weight.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import com.welvivio.core.ui.PrivacyActivity
import com.drake.serialize.intent.putExtras

class UserAgreementClickAction(val popup: PrivacyPopup): (View) -> Unit {

    override fun invoke(view: View) {
        val context: Context = popup.activity
        val pairs = arrayOf<Pair<String, Any?>>("type" to "YHXY")
        val intent = Intent(context, PrivacyActivity::class.java)
        if (pairs.isNotEmpty()) {
            intent.putExtras(*pairs)
        }
        context.startActivity(intent)
    }
}
