/*
 * Shows a hidden-by-default overlay that drives remote playback through CastServiceHolder.binder
 * and mirrors what that service reports back. The init block binds a shared TimePosBean to the
 * layout, builds a device-picker popup, wires the buttons to the binder or to the
 * VodControlListener, and registers a listener that updates the status text, play state, device
 * list and progress. The seek bar and that listener share the tracking flag, so incoming positions
 * never overwrite a drag in progress. The overlay appears when the player reports play state 9,
 * and startCast should set mUrl and mTitle before a device is picked, since the popup callback
 * sends them to that device.
 */
package com.welvivio.video.ui.component

import a7.VodControlListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import com.welvivio.video.R
import com.welvivio.video.bean.TimePosBean
import com.welvivio.video.databinding.LayoutCastViewBinding
import com.welvivio.video.help.player.VideoView
import com.welvivio.video.ui.weight.CastPopup
import com.welvivio.video.ui.weight.upnp.entity.ClingDevice
import com.welvivio.video.ui.weight.upnp.service.HttpServerService
import com.welvivio.video.ui.weight.upnp.service.manager.ClingManager
import l6.CastServiceHolder
import toast.showToast
import r6.ControlComponent
import r6.ControlWrapper
import com.lxj.xpopup.core.PopupInfo
import app.click.throttleClick
import app.player.findActivity
import app.player.formatTime
import java.lang.ref.WeakReference

class CastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ControlComponent {
    /**
     * Sent to setCastDevice when a device is chosen in the popup; reset and stopCast clear mTitle
     * but leave mUrl as it was.
     */
    var mUrl: String = ""
    var mTitle: String = ""
    /**
     * Mirrors the last play state reported by the service; togglePlay reads it to choose between
     * pause and play, and the play button's selected state follows it.
     */
    var play:Boolean = false
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    private var tracking = false
    private var controlWrapper: ControlWrapper?=null
    private var vodControlListener: VodControlListener?=null

    /**
     * Set as the layout's bean in init, so its fields feed the progress display.
     */
    private val timePosBean by lazy {
        TimePosBean()
    }

    private val activity: FragmentActivity by lazy {
        context.findActivity()
    }

    private val binding =
        LayoutCastViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val castPopup: CastPopup

    init {
        visibility = GONE
        binding.bean = timePosBean

        // A device already held by HttpServerService has its name shown at once.
        HttpServerService.device?.let {
            binding.tvCastTitle.text = it.device.details.friendlyName
        }

        castPopup = CastPopup(context) { dmr ->
            binding.tvCastTitle.text = dmr.device.details.friendlyName
            // ClingManager's selection changes only when the picked device differs from the
            // service's current one.
            if(HttpServerService.device != dmr){
                ClingManager.getInstance().selectedDevice = dmr
            }
            CastServiceHolder.binder?.setCastDevice(mUrl,mTitle,dmr)
            // Tells the control wrapper that casting has begun after the device has been handed
            // the current URL and title.
            controlWrapper?.onCastStart()
        }

        binding.castClose.throttleClick{
            stopCast(binding,this@CastView)
        }
        binding.castPlay.throttleClick {
            togglePlay(this@CastView)
        }
        binding.castChangeRoot.throttleClick {
            vodControlListener?.changeRoot()
        }
        binding.castFullNext.throttleClick {
            vodControlListener?.next()
        }
        binding.castChangeSource.throttleClick {
            vodControlListener?.changeSource()
        }

        binding.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (tracking) {
                    // Progress is in seconds, which is why castSeek multiplies by 1000: dragging
                    // to 90 shows 90 seconds here and seeks to 90000 on release.
                    timePosBean.curTime = progress

                    val curFormat = timePosBean.curTime.toLong().formatTime()
                    val totalFormat = timePosBean.duration.toLong().formatTime()
                    timePosBean.timePos = "$curFormat/$totalFormat"
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tracking = true
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                tracking = false
                seekBar?.let {
                    CastServiceHolder.binder?.castSeek(it.progress * 1000)
                }
            }
        })

        // The binder's listener holds only a weak reference, so it does not keep this view alive;
        // each callback returns early once the view is gone.
        val viewRef = WeakReference(this)
        CastServiceHolder.binder?.setCastListener(object :HttpServerService.CastListener{
            override fun setCastState(state: Int) {
                val view = viewRef.get() ?: return
                // Codes 161 to 165 set play and the button state, with only 161 setting play to
                // true; any other code shows the searching text and leaves play unchanged.
                view.binding.tvCastNet.text = when(state){
                    161 ->{
                        view.play = true
                        view.binding.castPlay.isSelected = view.play
                        "正在投放"
                    }
                    162 ->{
                        view.play = false
                        view.binding.castPlay.isSelected = view.play
                        "暂停投放"
                    }
                    163 ->{
                        view.play = false
                        view.binding.castPlay.isSelected = view.play
                        "停止投放"
                    }
                    165 ->{
                        view.play = false
                        view.binding.castPlay.isSelected = view.play
                        "投放失败"
                    }
                    else ->"搜索中..."
                }
            }

            override fun setDeviceList(devices: List<ClingDevice>) {
                viewRef.get()?.castPopup?.setDeviceList(devices)
            }

            override fun setTimePosBean(bean: TimePosBean) {
                val view = viewRef.get() ?: return
                // Service updates are dropped while the user drags, so the thumb does not jump
                // back under the finger.
                if(!view.tracking) {
                    view.timePosBean.curTime = bean.curTime
                    view.timePosBean.timePos = bean.timePos
                    view.timePosBean.duration = bean.duration
                }
            }
        })
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: AlphaAnimation?) {

    }


    /**
     * Progress is zeroed for the new item; playback is sent immediately only when VideoView.z is
     * set, otherwise the URL waits for a device choice in the popup.
     */
    fun startCast(url:String,title:String){
        this.mUrl = url
        this.mTitle = title
        timePosBean.curTime = 0
        timePosBean.timePos = "0:00:00/0:00:00"
        timePosBean.duration = 0
        if(VideoView.z){
            CastServiceHolder.binder?.setCastPlay(this.mUrl,this.mTitle)
        }
    }

    /**
     * Unlike stopCast, this leaves visibility alone, does not resume the local player and skips
     * the connected-device check.
     */
    fun reset(){
        timePosBean.curTime = 0
        timePosBean.timePos = "0:00:00/0:00:00"
        timePosBean.duration = 0
        this.mTitle = ""
        play = false
        VideoView.z = false
        CastServiceHolder.binder?.castStop()
    }

    fun showCastPopup() {
        // resolves the host activity before the popup is shown
        activity
        // A fresh PopupInfo is assigned before each show.
        castPopup.popupInfo = PopupInfo()
        castPopup.show()
    }

    fun setVodControlListener(listener: VodControlListener) {
        this.vodControlListener = listener
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onPlayerStateChanged(playState: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {
        // Only state 9 reveals the overlay; no state hides it again, which happens only in
        // stopCast.
        if (playState == 9) {
            visibility = VISIBLE
            bringToFront()
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onPlayerSizeChanged(playerWidth: Int, playerHeight: Int) {

    }

    companion object{
        const val INITIAL_STATE = 0

        /**
         * With a connected device this restores the waiting labels, clears the cast state, hides
         * the overlay, stops the remote session and resumes local playback; otherwise it only
         * shows a toast.
         */
        private fun stopCast(binding: LayoutCastViewBinding, view: CastView) {
            if (HttpServerService.device!=null) {
                binding.tvCastTitle.text = view.context.getString(R.string.wait_root)
                binding.tvCastNet.text = view.context.getString(R.string.wait_dlan)
                view.mTitle = ""
                view.play = false
                VideoView.z = false
                view.visibility = View.GONE
                CastServiceHolder.binder?.castStop()
                view.controlWrapper?.start()
            } else {
                "请先连接设备".showToast()
            }
        }

        /**
         * Requires a connected device; the play flag, updated by the service's state callbacks,
         * decides whether to pause or play.
         */
        private fun togglePlay(view: CastView) {
            if (HttpServerService.device!=null) {
                if(view.play){
                    CastServiceHolder.binder?.castPause()
                }else{
                    CastServiceHolder.binder?.castPlay()
                }
            } else {
                "请先连接设备".showToast()
            }
        }
    }
}
