// Stand-in for WeChat sign-in (the WeChat open SDK and its authorisation, not served): signs in one local user,
// with no network.
package wechat

object WeChatSignIn {
    class User(val openId: String, val nickname: String)

    fun signIn(): User = User("local-user", "微信用户")
}
