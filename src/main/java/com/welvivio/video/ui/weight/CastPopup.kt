/*
 * Shows a bottom sheet listing cast devices and hands the one the user taps to the callback, then
 * closes. In onCreate a wrapping grid list is filled from the device manager's current DMR
 * devices. Each row is highlighted when its friendly name matches the device HttpServerService
 * currently holds. Later lists arrive through setDeviceList, and onShow rebinds rows so highlights
 * follow the current device. Both depend on binding, which stays null until onCreate finishes.
 */
package com.welvivio.video.ui.weight

import android.annotation.SuppressLint
import android.content.Context
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivio.video.R
import com.welvivio.video.databinding.ItemCastBinding
import com.welvivio.video.databinding.PopupCastBinding
import com.welvivio.video.ui.weight.upnp.entity.ClingDevice
import com.welvivio.video.ui.weight.upnp.entity.ClingDeviceList
import com.welvivio.video.ui.weight.upnp.service.HttpServerService
import com.welvivio.video.ui.weight.upnp.service.manager.ClingManager
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import app.click.ClickBinder

@SuppressLint("ViewConstructor")
class CastPopup(context: Context, private val callback: (ClingDevice) -> Unit) :
    BottomPopupView(context) {

    /**
     * Stays null until onCreate has bound the layout, so calls to setDeviceList or onShow before
     * that only skip the list update.
     */
    private var binding: PopupCastBinding? = null

    /**
     * Holds the last list passed to setDeviceList and is cleared on each call. The list's initial
     * contents come from refreshDeviceList, not from here.
     */
    private val deviceList = mutableListOf<ClingDevice>()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_cast
    }

    /**
     * Caps the popup at 70% of the app height, rounded down by
     * toInt.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 0.7).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupCastBinding.bind(popupImplView)
        binding.run {
            recyclerCast.run {
                // FlexboxLayoutManager wraps the device chips onto new lines as the width fills.
                layoutManager = FlexboxLayoutManager(this@CastPopup.context)
                divider {
                    setDivider(10, true)
                    orientation = DividerOrientation.GRID
                    includeVisible = true
                }
                setup {
                    addType<ClingDevice>(R.layout.item_cast)
                    onBind {
                        val item = getBinding<ItemCastBinding>()
                        val model = getModel<ClingDevice>()
                        val mDevice = HttpServerService.getDevice()
                        // Devices are matched by friendly name, so two devices sharing a name both
                        // show as selected. With no current device, no row is selected.
                        item.tvKey.isSelected = mDevice != null &&
                                model.device.details.friendlyName == mDevice.device.details.friendlyName
                    }
                    onClick(R.id.tv_key) {
                        // Reads the model at the tapped row's modelPosition, then passes it to the
                        // callback before the popup closes.
                        val model = getModel<ClingDevice>(modelPosition)
                        callback.invoke(model)
                        dismiss()
                    }
                }.models = refreshDeviceList()

            }
            ClickBinder.onClick({ dismiss() }, ivClose)
            // Assigned last, so the field only becomes non-null once the adapter is fully set up.
            this@CastPopup.binding = this
        }
    }

    override fun onShow() {
        super.onShow()
        // Assigns the adapter's own list back to it, which makes onBind run again and recompute
        // each row's selected state.
        binding?.recyclerCast?.bindingAdapter?.models =
            binding?.recyclerCast?.bindingAdapter?.models
    }

    /**
     * Copies the DMR devices into the shared ClingDeviceList and returns a new list of them. If
     * the manager reports null, it returns an empty list and leaves the shared list untouched.
     */
    private fun refreshDeviceList(): List<ClingDevice> {
        val dmrDeviceList: MutableList<ClingDevice> = ArrayList()
        ClingManager.getInstance().dmrDevices?.let {
            ClingDeviceList.getInstance().setClingDeviceList(it)
            dmrDeviceList.addAll(it)
        }
        return dmrDeviceList
    }

    fun setDeviceList(list: List<ClingDevice>) {
        this.deviceList.clear()
        this.deviceList.addAll(list)
        // Gives the adapter this field's list itself, so the next setDeviceList call clears and
        // refills what the adapter holds.
        binding?.recyclerCast?.models = this.deviceList
    }
}
