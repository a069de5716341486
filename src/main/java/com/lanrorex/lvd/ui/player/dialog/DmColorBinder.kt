/*
 * Fills each color swatch from its item: the outer shape is stroked and the inner view is filled
 * with the item's parsed color.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.graphics.Color
import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.DmColorItem
import com.lanrorex.lvd.databinding.DmColorItemBinding

// Binds a danmaku color item; white is drawn as #333333 on the outer shape so it stays visible
object DmColorBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<DmColorItemBinding>()
        val item = holder.getModel<DmColorItem>()
        // The match is exact and case-sensitive, so only the uppercase "#FFFFFF" form gets the
        // dark stroke.
        val isWhite = "#FFFFFF" == item.dm_color
        val mainColor = Color.parseColor(item.dm_color)

        binding.shapeDm.shapeDrawableBuilder.setStrokeColor(if (isWhite) Color.parseColor("#333333") else Color.parseColor(item.dm_color))
        binding.shapeDm.shapeDrawableBuilder.intoBackground()

        binding.ivDm.shapeDrawableBuilder.setSolidColor(mainColor)
        // Gradient colors are cleared so that the fill is the single solid color set just above.
        binding.ivDm.shapeDrawableBuilder.setSolidGradientColors(null)
        binding.ivDm.shapeDrawableBuilder.intoBackground()
    }
}
