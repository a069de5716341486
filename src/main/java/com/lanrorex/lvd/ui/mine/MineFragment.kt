/*
 * Builds the user profile screen. initBind sets up a horizontal list of recent records, a
 * four-column grid of fixed entries and tap handlers that open other screens. It then shows either
 * a notice in a MathView or a feed ad. setData runs on every onResume, so the login state, VIP
 * label and record list refresh when the user comes back from another screen. mathView is created
 * only in the notice branch, so the lifecycle methods use null-safe calls, and onDestroyView tears
 * it down and clears the field.
 */
package com.lanrorex.lvd.ui.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.download.AppState
import app.download.NetworkUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.welvivio.core.base.LazyBaseFragment
import com.welvivio.core.weight.html.MathView
import com.lanrorex.lvd.bean.UserGirdBean
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.databinding.FragmentMineBinding
import com.lanrorex.lvd.ui.mine.person.PersonActivity
import com.lanrorex.lvd.ui.mine.record.VideoRecordActivity
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.mine.setting.SettingActivity
import com.yslkjgs.azmzwtds.R
import app.ads.AdConfig
import app.ads.AdController
import format.TimeFormatter
import app.click.ClickBinder
import utils.ColorUtils
import app.collect.CollectRepository

class MineFragment : LazyBaseFragment<FragmentMineBinding>(R.layout.fragment_mine) {


    override fun initBind() {
        mBinding.recyclerRecord.linear(RecyclerView.HORIZONTAL).divider {
            setDivider(10, true)
        }.setup {
            addType<VideoRecordBean>(R.layout.record_user_item)
            onClick(R.id.user_record_item, RecordClickListener(this@MineFragment))
        }
        // girdList is a fragment field that outlives the view, so it is cleared before refilling;
        // without this, a second initBind call would append the five entries again and the grid
        // would show duplicates.
        girdList.clear()
        girdList.add(UserGirdBean(R.mipmap.ic_mine_collection, "我的收藏"))
        girdList.add(UserGirdBean(R.mipmap.ic_mine_download, "我的下载"))
        girdList.add(UserGirdBean(R.mipmap.ic_mine_share, "分享APP"))
        girdList.add(UserGirdBean(R.mipmap.ic_mine_notice, "消息"))
        girdList.add(UserGirdBean(R.mipmap.ic_mine_feedback, "留言求片"))
        mBinding.recyclerCommon.grid(4)
            .divider {
                setDivider(20, true)
                orientation = DividerOrientation.GRID
            }
            .setup {
                addType<UserGirdBean>(R.layout.user_gird_item)
                onClick(R.id.user_item,UserItemClickListener(this@MineFragment))
            }.models = girdList


        ClickBinder.onClick({
            // When the fragment has no context, this falls back to a bare Intent with no target
            // component instead of throwing.
            startActivity(context?.let { ctx -> Intent(ctx, VideoRecordActivity::class.java) } ?: Intent())
        }, mBinding.llRecord)
        ClickBinder.onClick({
            startActivity(context?.let { ctx -> Intent(ctx, SettingActivity::class.java) } ?: Intent())
        }, mBinding.ivSetting)
        ClickBinder.onClick({
            // An empty account string is treated as logged out, so the tap opens LoginActivity;
            // any non-empty account opens PersonActivity.
            val account = AppState.currentUser().account
            if (account.isNotEmpty()) {
                startActivity(context?.let { ctx -> Intent(ctx, PersonActivity::class.java) } ?: Intent())
            } else {
                startActivity(context?.let { ctx -> Intent(ctx, LoginActivity::class.java) } ?: Intent())
            }
        }, mBinding.llLogin)

        val tongzhi = AppState.notice
        if(tongzhi.userShow){
            mBinding.frNotice.visibility = View.VISIBLE
            // The MathView exists only when the notice is shown; in the other branch mathView
            // stays null, and every later use has to allow for that.
            mathView = MathView(requireContext())
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
            mathView?.layoutParams = layoutParams
            mBinding.frWeb.addView(mathView)
            mathView?.setDisplayText(tongzhi.userContent)
        }else{
            mBinding.frNotice.visibility = View.GONE

            // The feed ad is requested only when no notice is shown, the mine-native flag is on
            // and the user is not VIP, so the notice and the ad never appear together.
            if (AdConfig.isMineNative && !NetworkUtils.isVip()) {
                AdController(requireActivity()).showFeed(AdConfig.nativeId, mBinding.frAdContent)
            }
        }

    }


    private fun setData() {
        setStatusView(mBinding.statueView, true)
        AppState.currentUser().let {
            if (it.account.isNotEmpty()) {
                mBinding.user = AppState.currentUser()
                // The vip string is matched exactly against two sentinel values, which get fixed
                // orange labels and no date; any other value goes to the else branch and is read
                // as an expiry timestamp.
                when (it.vip) {
                    "999999999" -> {
                        mBinding.ivVip.visibility = View.VISIBLE
                        mBinding.tvTime.text = "".addSpan("永久会员", ColorSpan(ColorUtils.getColor(R.color.orange)))
                    }
                    "888888888" -> {
                        mBinding.ivVip.visibility = View.VISIBLE
                        mBinding.tvTime.text = "".addSpan("代理用户", ColorSpan(ColorUtils.getColor(R.color.orange)))
                    }
                    else -> {
                        // vip holds the expiry time in seconds
                        val time = (it.vip?.toLongOrNull() ?: 0) * 1000
                        // Example: vip "1000" becomes 1,000,000 ms, which is in the past, so the
                        // label reads expired. A null or non-numeric vip becomes 0 and takes the
                        // same branch.
                        if (time > System.currentTimeMillis()) {
                            mBinding.ivVip.visibility = View.VISIBLE
                            mBinding.tvTime.text = "到期时间：".addSpan(
                                TimeFormatter.format(time),
                                ColorSpan(ColorUtils.getColor(R.color.color_blue))
                            )
                        } else {
                            mBinding.ivVip.visibility = View.GONE
                            mBinding.tvTime.text = "已到期"
                        }
                    }
                }
                mBinding.tvLogin.text = it.name

            } else {
                // This resets the title, tip, header image and VIP badge that the logged-in branch
                // may have changed, so a logout between resumes does not leave the previous user's
                // details on screen.
                mBinding.tvLogin.text = resources.getString(R.string.login_now)
                mBinding.tvTime.text = resources.getString(R.string.login_tip)
                mBinding.ivHeader.setImageResource(R.mipmap.logo)
                mBinding.ivVip.visibility = View.GONE
            }



        }
        // At most the first six records are shown. With none, the whole record row is hidden
        // instead of showing an empty list.
        val list = CollectRepository.getRecords().take(6)
        if (list.isNotEmpty()) {
            mBinding.llRecord.visibility = View.VISIBLE
            mBinding.recyclerRecord.models = list
        } else {
            mBinding.llRecord.visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        setData()
        // Resume and pause are passed on to the web-based MathView, which otherwise keeps running
        // while the fragment is in the background.
        mathView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mathView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mathView?.apply {
            (this.parent as ViewGroup).removeView(this)
            this.stopLoading()
            this.settings.javaScriptEnabled = false
            this.clearHistory()
            this.removeAllViews()
            this.destroy()
            this.listener = null
        }
        // Setting the field to null makes later onResume or onPause calls skip the destroyed view
        // until a new notice view is created.
        mathView=null

    }


    private var mathView: MathView? = null

    companion object

    private val girdList = ArrayList<UserGirdBean>()
}
