// Stand-in for WeChat Pay and Alipay (not served): every payment answers unpaid.
package billing

object Billing {
    const val WECHAT = 0
    const val ALIPAY = 1

    /** Pays [price] yuan by [method]; the answer is always unpaid (false). */
    fun pay(method: Int, price: Int): Boolean = false
}
