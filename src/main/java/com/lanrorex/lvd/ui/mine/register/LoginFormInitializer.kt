/*
 * Builds the login form body from the activity's cached account and password, adding logcode only
 * when LogCodeProvider returns a value.
 */
package com.lanrorex.lvd.ui.mine.register

import com.drake.net.request.BodyRequest

class LoginFormInitializer(private val activity: LoginActivity) : (BodyRequest) -> Unit {
    override fun invoke(p1: BodyRequest) {
        p1.formBody.add("username", activity.account)
        p1.formBody.add("password", activity.password)
        LogCodeProvider.get(activity.requireActivity())?.let {
            p1.formBody.add("logcode", it)
        }
    }
}
