/*
 * Lets the user pick one of three fixed plans and a payment method, then pays through Billing. The
 * plans show in a horizontal RecyclerView whose tap stores the index in plan and redraws every
 * row, so only the chosen row is selected; choose stores the method and selects its icon. Commit
 * sends the chosen plan's price and the method to Billing.pay and, when it reports success, marks
 * the user VIP in UserManager.
 */
package com.valvalin.kapic.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.Billing
import butterknife.ButterKnife
import com.valvalin.kapic.GlideImageLoader
import com.valvalin.kapic.R
import com.yhjygs.mycommon.UserManager
import com.youth.banner.Banner

/** The VIP page: pick a plan and WeChat or Alipay, then pay; only a paid order would make the user VIP. */
class VipActivity : AppCompatActivity() {

    /**
     * Views filled by ButterKnife.bind in onCreate; they are null until that call, which is why
     * later uses go through !!.
     */
    @JvmField var vipRecyclerView: RecyclerView? = null
    @JvmField var btnLeft: ImageView? = null
    @JvmField var tvCommit: TextView? = null
    @JvmField var llWxPay: View? = null
    @JvmField var ivWx: ImageView? = null
    @JvmField var llAliPay: View? = null
    @JvmField var ivAli: ImageView? = null
    @JvmField var nesl: NestedScrollView? = null
    @JvmField var imag2: ImageView? = null
    @JvmField var imag1: ImageView? = null
    @JvmField var tvDetail: TextView? = null
    @JvmField var tvComment: TextView? = null
    @JvmField var tvJian: TextView? = null
    @JvmField var ivBanner: Banner<Int, GlideImageLoader>? = null

    private class Plan(val name: String, val price: Int)

    /**
     * Prices are whole numbers shown after ¥ and passed unchanged to Billing.pay; plan is an index
     * into this list, starting at the first plan.
     */
    private val plans = listOf(Plan("月度会员", 18), Plan("年度会员", 98), Plan("永久会员", 198))
    private var plan = 0
    private var method = Billing.WECHAT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
        ButterKnife.bind(this)
        btnLeft!!.setOnClickListener { finish() }
        vipRecyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        vipRecyclerView!!.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_vip_plan, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.tvName).text = plans[position].name
                holder.itemView.findViewById<TextView>(R.id.tvPrice).text = "¥" + plans[position].price
                // The selected look is drawn from plan at bind time, so a tap must redraw all rows
                // to clear the previously chosen one.
                holder.itemView.isSelected = position == plan
                holder.itemView.setOnClickListener {
                    plan = holder.adapterPosition
                    notifyDataSetChanged()
                }
            }

            override fun getItemCount() = plans.size
        }
        llWxPay!!.setOnClickListener { choose(Billing.WECHAT) }
        llAliPay!!.setOnClickListener { choose(Billing.ALIPAY) }
        // Selects WeChat at start so the icons match the initial value of method.
        choose(Billing.WECHAT)
        tvCommit!!.setOnClickListener {
            // For example, plan 1 pays 98 with the current method; a false result leaves the VIP
            // state unchanged and only shows that payment did not finish.
            val paid = Billing.pay(method, plans[plan].price)
            if (paid) UserManager.getInstance().setVip(true)
            Toast.makeText(this, if (paid) "支付成功" else "支付未完成", Toast.LENGTH_SHORT).show()
        }
    }

    private fun choose(method: Int) {
        this.method = method
        ivWx!!.isSelected = method == Billing.WECHAT
        ivAli!!.isSelected = method == Billing.ALIPAY
    }

    companion object {
        @JvmStatic
        fun startActiviy(activity: Activity) {
            activity.startActivity(Intent(activity, VipActivity::class.java))
        }
    }
}
