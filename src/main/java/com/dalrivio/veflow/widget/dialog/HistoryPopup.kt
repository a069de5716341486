/*
 * Shows a small popup with a vertical list of history entries and a history button, and reports
 * each choice to OnClickHistoryListener as one index. All of the wiring, sizing and styling
 * happens in init, so the popup is ready to show once it has been constructed.
 */
package com.dalrivio.veflow.widget.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.vecore.base.lib.utils.CoreUtils
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.HistoryInfo
import com.dalrivio.veflow.ui.adapter.HistoryAdapter

class HistoryPopup(activity: Activity,list:List<HistoryInfo>,listener: OnClickHistoryListener):PopupWindow() {

    init {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.flow_popup_history, null)
        val rvUndo = inflate.findViewById<RecyclerView>(R.id.rvUndo)

        val adapter= HistoryAdapter(list)
        rvUndo.init(adapter, activity, OrientationHelper.VERTICAL)
        // The position is shifted by one, so the first entry reports 1 and the value 0 stays
        // reserved for the history button below.
        adapter.setOnItemClickListener { sdvView, any, position ->
            listener.onClickUndo(position+1)
        }

        inflate.findViewById<TextView>(R.id.btnHistory).setOnClickListener {
            listener.onClickUndo(0)
        }

        contentView=inflate
        // The 140 by 200 dp size is converted to pixels for the screen's density, which keeps the
        // popup the same physical size on every device.
        width=CoreUtils.dip2px(activity, 140f)
        height=CoreUtils.dip2px(activity, 200f)

        animationStyle=R.style.flow_popup_anim
        // ColorDrawable(0) is a fully transparent color, so the popup has a background drawable
        // but nothing visible is painted behind the content.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true
    }

    interface OnClickHistoryListener{
        /**
         * @desc:历史的回调入口
         * @param:index
         * 点击列表项时为位置+1，点击历史按钮时为0
         */
        fun onClickUndo(index:Int)
    }
}
