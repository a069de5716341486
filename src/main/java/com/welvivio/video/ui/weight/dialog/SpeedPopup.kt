/*
 * Shows SPEEDS as a fixed list of plain text rows, with the speed passed in marked red. Tapping a
 * row reports its value through onSpeed and then dismisses the drawer.
 */
package com.welvivio.video.ui.weight.dialog

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.DrawerPopupView
import com.welvivio.video.R
import com.welvivio.video.databinding.PopupSpeedBinding

/** The play speeds (the current one marked); a pick calls [onSpeed] and closes. */
class SpeedPopup(
    context: Context,
    private val speed: Float,
    private val onSpeed: (Float) -> Unit
) : DrawerPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_speed

    override fun onCreate() {
        super.onCreate()
        PopupSpeedBinding.bind(popupImplView).rvSpeed.run {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = SPEEDS.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 24, 48, 24) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val value = SPEEDS[position]
                    (holder.itemView as TextView).run {
                        text = "${value}X"
                        // The match is exact float equality, so a current speed that is not in
                        // SPEEDS, such as 1.1f, leaves every row black.
                        setTextColor(if (value == speed) Color.RED else Color.BLACK)
                        // The listener is set again on every bind, so a recycled row always
                        // reports the value it currently shows.
                        setOnClickListener {
                            onSpeed(value)
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    companion object {
        val SPEEDS = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    }
}
