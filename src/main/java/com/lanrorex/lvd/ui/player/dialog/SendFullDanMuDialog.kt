/*
 * Builds two single-choice horizontal lists, colours and types, each preselected from DanmuPrefs,
 * plus a toggle that opens and folds their panel. Taps and check changes go to handler classes
 * that receive the list setup. The toggle's selected state is the open state the close button
 * reads.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.player.DanmuPrefs
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.core.base.LBaseDialogFragment
import com.lanrorex.lvd.databinding.SendFullDmDialogBinding
import com.welvivio.video.bean.DmColorItem
import com.welvivio.video.bean.DmCommentData
import com.yslkjgs.azmzwtds.R

/**
 * @Description:全屏时的弹幕样式：点“弹幕设置”展开颜色和类型（滚动、顶部、底部）的选择，选中的存进
 * DanmuPrefs，下一条弹幕（SendDanmuBean）使用。
 */
class SendFullDanMuDialog :
    LBaseDialogFragment<SendFullDmDialogBinding>(R.layout.send_full_dm_dialog) {

    override fun initData() {
        mBinding.recyclerDmColor.linear(RecyclerView.HORIZONTAL).setup {
            singleMode = true
            addType<DmColorItem>(R.layout.dm_color_item)
            onBind { DmColorBinder(this) }
            onClick(R.id.shape_dm, DmColorClickHandler(this))
            onChecked(DmColorCheckedHandler(this))
            models = DM_COLORS.map { DmColorItem(it) }
            // indexOf gives -1 for a stored colour not in the list, and coerceAtLeast(0) turns
            // that into the first one, white; a stored "#FF7204" checks position 2.
            setChecked(DM_COLORS.indexOf(DanmuPrefs.dmColor).coerceAtLeast(0), true)
        }
        mBinding.recyclerDmType.linear(RecyclerView.HORIZONTAL).setup {
            singleMode = true
            addType<DmCommentData>(R.layout.dm_comment_item)
            onClick(R.id.tv_dm_type, CommentItemClickHandler(this))
            onChecked(DanmakuSelectChangeHandler())
            models = DM_TYPES.map { DmCommentData(it.key, it.value) }
            // linkedMapOf keeps key order "1", "5", "4", so a stored "5" checks position 1 and an
            // unknown type falls back to position 0, scrolling.
            setChecked(DM_TYPES.keys.indexOf(DanmuPrefs.dmType).coerceAtLeast(0), true)
        }
        mBinding.checkDmSel.setOnClickListener {
            it.isSelected = !it.isSelected
            mBinding.llDmStyle.visibility = if (it.isSelected) View.VISIBLE else View.GONE
        }
        // Close folds the open style panel first, then closes the dialog.
        mBinding.tvClose.setOnClickListener {
            if (mBinding.checkDmSel.isSelected) {
                ClearCheckedAction(this)()
                mBinding.llDmStyle.visibility = View.GONE
            } else {
                DismissDialogAction(this)()
            }
        }
    }

    companion object {
        /**
         * A colour's position here is its check position, so setChecked above depends on this
         * order.
         */
        private val DM_COLORS = listOf("#FFFFFF", "#FE0302", "#FF7204", "#FFAA02", "#FFD302", "#00CD00", "#4266BE", "#CC0273")

        /** Danmaku type (as DanmuPrefs stores it) -> its name. */
        private val DM_TYPES = linkedMapOf("1" to "滚动", "5" to "顶部", "4" to "底部")
    }
}

