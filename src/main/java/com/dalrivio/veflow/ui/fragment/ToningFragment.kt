/*
 * Drives the video editor's colour-adjustment panel. Three tab buttons each show one of three
 * scrolling radio groups, and the checked radio item picks which property of the view model's
 * shared shortVideo ToningInfo the single seek bar edits. Each drag maps the bar's fraction into
 * that property's range and asks the view model to refresh the effect, while switchMenu maps the
 * stored value back to a bar position whenever the item or tab changes. saveUndo takes undo
 * snapshots before a drag or reset, and onModifyDraft receives them afterwards. Leaving the panel
 * saves the draft.
 */
package com.dalrivio.veflow.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.dalrivio.common.listener.PopupDialogListener
import com.dalrivio.common.ui.dialog.OptionsDialog
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.ToningInfo
import com.dalrivio.veflow.bean.info.ToningUndo
import com.dalrivio.veflow.bean.type.ProjectDraftEffect
import com.dalrivio.veflow.widget.ReboundHorScrollView
import com.dalrivio.veflow.widget.SeekBarToningView

/**
 * 调节功能
 */
class ToningFragment : BaseFlowFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = ToningFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_toning
    }

    /**
     * initView must run first so the group listeners exist before Brightness is checked.
     * switchMenu is also called directly, so the bar and label are positioned even when checking
     * raises no change event.
     */
    override fun init() {
        initView()

        requireView().findViewById<RadioButton>(R.id.btnBrightness).isChecked = true
        switchMenu(R.id.btnBrightness)

        // Keeps the play button icon in step with the play state. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        mFlowViewModel.mPlayStatue.observe(viewLifecycleOwner) {
            val view = requireView().findViewById<ImageView>(R.id.btnPlay)
            view.setImageResource(
                if (it) R.drawable.flow_ic_pause else R.drawable.flow_ic_play
            )
        }
    }

    private fun initView() {
        // 项目按钮事件
        requireView().findViewById<ImageView>(R.id.btnSure).setOnClickListener {
            onBackPressed()
        }

        // Chooses pause or start from the editor view's current playing state. Nothing happens
        // when no listener is attached.
        requireView().findViewById<ImageView>(R.id.btnPlay).setOnClickListener {
            mListener?.run {
                if (editorView.isPlaying) {
                    onVideoPause()
                } else {
                    onVideoStart()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener {
            onAlertReset()
        }

        // The reset button starts enabled only when a ToningInfo already exists and reports itself
        // modified. A missing one counts as unmodified.
        val undoInfo = mFlowViewModel.shortVideo.toningInfo
        requireView().findViewById<TextView>(R.id.btnReset).isEnabled = undoInfo?.isModified() ?: false

        // All three groups feed the same switchMenu, which dispatches on the radio id alone, so
        // the group an item belongs to does not matter there.
        requireView().findViewById<RadioGroup>(R.id.rgMenuLightEffect)
            .setOnCheckedChangeListener { _, checkId ->
                switchMenu(checkId)
            }

        requireView().findViewById<RadioGroup>(R.id.rgMenuHue)
            .setOnCheckedChangeListener { _, checkId ->
                switchMenu(checkId)
            }

        requireView().findViewById<RadioGroup>(R.id.rgMenuDetail)
            .setOnCheckedChangeListener { _, checkId ->
                switchMenu(checkId)
            }

        requireView().findViewById<SeekBarToningView>(R.id.seekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Holds the snapshot from the start of the current drag until the touch ends. It
                // is null when saveUndo declined to make one.
                var toningUndo: ToningUndo? = null

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress changes made in code, such as those from switchMenu, are ignored
                    // here, so repositioning the bar for another item never writes values back.
                    // The fraction is progress over max: for example, 75 of 100 gives 0.75.
                    if (fromUser) {
                        setValue(progress * 1.0f / seekBar.max)
                    }
                }

                // The snapshot is taken before any progress change of this drag arrives, so it
                // holds the values as they were before the drag.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    val name =
                        getString(R.string.flow_undo_adjust) + " " + getString(R.string.flow_menu_toning)
                    toningUndo = saveUndo(name)
                }

                // Hands the snapshot to the view model once per drag, even when it is null.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    mFlowViewModel.onModifyDraft(toningUndo)
                }

            })

        // Each tab selects itself, deselects the other two, shows only its own scroll group, then
        // re-syncs the bar to the item checked in that group. setValue and onReset later read this
        // visibility to find the active group.
        requireView().findViewById<TextView>(R.id.btnLightEffect).setOnClickListener {
            requireView().findViewById<TextView>(R.id.btnLightEffect).isSelected = true
            requireView().findViewById<TextView>(R.id.btnHue).isSelected = false
            requireView().findViewById<TextView>(R.id.btnDetail).isSelected = false

            requireView().findViewById<ReboundHorScrollView>(R.id.hsLightEffect).visibility =
                View.VISIBLE
            requireView().findViewById<ReboundHorScrollView>(R.id.hsHue).visibility = View.GONE
            requireView().findViewById<ReboundHorScrollView>(R.id.hsDetail).visibility = View.GONE

            switchMenu(requireView().findViewById<RadioGroup>(R.id.rgMenuLightEffect).checkedRadioButtonId)
        }

        requireView().findViewById<TextView>(R.id.btnHue).setOnClickListener {
            requireView().findViewById<TextView>(R.id.btnLightEffect).isSelected = false
            requireView().findViewById<TextView>(R.id.btnHue).isSelected = true
            requireView().findViewById<TextView>(R.id.btnDetail).isSelected = false

            requireView().findViewById<ReboundHorScrollView>(R.id.hsLightEffect).visibility =
                View.GONE
            requireView().findViewById<ReboundHorScrollView>(R.id.hsHue).visibility =
                View.VISIBLE
            requireView().findViewById<ReboundHorScrollView>(R.id.hsDetail).visibility = View.GONE

            switchMenu(requireView().findViewById<RadioGroup>(R.id.rgMenuHue).checkedRadioButtonId)
        }

        requireView().findViewById<TextView>(R.id.btnDetail).setOnClickListener {
            requireView().findViewById<TextView>(R.id.btnLightEffect).isSelected = false
            requireView().findViewById<TextView>(R.id.btnHue).isSelected = false
            requireView().findViewById<TextView>(R.id.btnDetail).isSelected = true

            requireView().findViewById<ReboundHorScrollView>(R.id.hsLightEffect).visibility =
                View.GONE
            requireView().findViewById<ReboundHorScrollView>(R.id.hsHue).visibility = View.GONE
            requireView().findViewById<ReboundHorScrollView>(R.id.hsDetail).visibility =
                View.VISIBLE

            switchMenu(requireView().findViewById<RadioGroup>(R.id.rgMenuDetail).checkedRadioButtonId)
        }

        // Marks the first tab as selected, matching the Brightness item checked in init.
        requireView().findViewById<TextView>(R.id.btnLightEffect).isSelected = true

    }

    /**
     * Writes a 0..1 fraction into the property of the checked item in the visible group. Every
     * call enables reset, whether or not the value actually changed.
     */
    private fun setValue(progress: Float) {
        requireView().findViewById<TextView>(R.id.btnReset).isEnabled = true

        // Creates an empty ToningInfo on first use so the edit always has a target; switchMenu
        // does the same.
        var toningInfo = mFlowViewModel.shortVideo.toningInfo
        if (toningInfo == null) {
            mFlowViewModel.shortVideo.toningInfo = ToningInfo()
            toningInfo = mFlowViewModel.shortVideo.toningInfo
        }

        toningInfo?.run {
            // 当前可见菜单组中选中的项，无可见组时取光效组
            val checkId = when {
                requireView().findViewById<ReboundHorScrollView>(R.id.hsLightEffect).visibility == View.VISIBLE ->
                    requireView().findViewById<RadioGroup>(R.id.rgMenuLightEffect).checkedRadioButtonId
                requireView().findViewById<ReboundHorScrollView>(R.id.hsDetail).visibility == View.VISIBLE ->
                    requireView().findViewById<RadioGroup>(R.id.rgMenuDetail).checkedRadioButtonId
                requireView().findViewById<ReboundHorScrollView>(R.id.hsHue).visibility == View.VISIBLE ->
                    requireView().findViewById<RadioGroup>(R.id.rgMenuHue).checkedRadioButtonId
                else ->
                    requireView().findViewById<RadioGroup>(R.id.rgMenuLightEffect).checkedRadioButtonId
            }

            // Each branch maps the fraction into its own range. The -1..1 ranges use progress*2-1,
            // so 0.75 gives 0.5 and 0.5 gives 0. Contrast multiplies by 4, so 0.25 gives 1.0, and
            // saturation multiplies by 2. The other branches store the fraction unchanged. An
            // unknown id changes nothing and shows 0.
            val value = when (checkId) {
                R.id.btnBrightness -> {
                    // 亮度 -1f/1f
                    this.brightnessValue = progress * 2 - 1f
                    this.brightnessValue
                }
                R.id.btnContrast -> {
                    // 对比度 0/4
                    this.contrastValue = progress * 4f
                    this.contrastValue
                }
                R.id.btnSaturation -> {
                    // 饱和度 0/2
                    this.saturationValue = progress * 2f
                    this.saturationValue
                }
                R.id.btnSharpen -> {
                    // 锐化 0/1
                    this.sharpenValue = progress
                    this.sharpenValue
                }
                R.id.btnTemperature -> {
                    // 色温 -1/1
                    this.temperatureValue = progress * 2 - 1f
                    this.temperatureValue
                }
                R.id.btnTint -> {
                    // 色调 -1/1
                    this.tintValue = progress * 2 - 1f
                    this.tintValue
                }
                R.id.btnVignette -> {
                    // 渐晕 -1/1
                    this.vignetteValue = progress * 2 - 1f
                    // Every vignette change also sets the vignette id to this fixed value.
                    this.vignetteId = 65553
                    this.vignetteValue
                }
                R.id.btnHightlight -> {
                    // 高亮
                    this.hightlightValue = progress
                    this.hightlightValue
                }
                R.id.btnShadow -> {
                    // 阴影
                    this.shadowValue = progress
                    this.shadowValue
                }
                R.id.btnGraininess -> {
                    // 颗粒
                    this.graininessValue = progress
                    this.graininessValue
                }
                R.id.btnLightSensation -> {
                    // 光感
                    this.lightSensationValue = progress * 2 - 1f
                    this.lightSensationValue
                }
                R.id.btnFade -> {
                    // 褪色
                    this.fadeValue = progress
                    this.fadeValue
                }
                else -> {
                    0f
                }
            }

            // The label shows the stored value to two decimals, not the raw bar position: 0.50
            // rather than 75.
            requireView().findViewById<TextView>(R.id.tvProgress).text =
                String.format("%.2f", value)

            // Triggers a re-render on every drag step, not only when the touch ends.
            mFlowViewModel.onRefresh(ProjectDraftEffect)
        }
    }

    /**
     * Inverse of setValue: it converts the chosen item's stored value back into bar progress and
     * sets that item's default mark. toInt truncates, so with max 100 a brightness of 0.333
     * becomes progress 66 while the label still shows 0.33.
     */
    private fun switchMenu(checkId: Int) {
        var toningInfo = mFlowViewModel.shortVideo.toningInfo
        if (toningInfo == null) {
            mFlowViewModel.shortVideo.toningInfo = ToningInfo()
            toningInfo = mFlowViewModel.shortVideo.toningInfo
        }
        toningInfo?.run {
            val seekBar = requireView().findViewById<SeekBarToningView>(R.id.seekBar)

            val value = when (checkId) {
                R.id.btnBrightness -> {
                    // If default marks are in progress units on a bar of max 100, then 50 on a
                    // -1..1 range maps to 0, 25 on contrast maps to 1.0, 50 on saturation maps to
                    // 1.0, and 0 on a one-sided range maps to 0.
                    seekBar.setDefaultValue(50)
                    // Setting progress here raises onProgressChanged with fromUser false, which
                    // the listener ignores, so no value is rewritten.
                    seekBar.progress = (seekBar.max * (this.brightnessValue + 1f) / 2f).toInt()
                    this.brightnessValue
                }
                R.id.btnContrast -> {
                    seekBar.setDefaultValue(25)
                    seekBar.progress = (seekBar.max * this.contrastValue / 4f).toInt()
                    this.contrastValue
                }
                R.id.btnSaturation -> {
                    seekBar.setDefaultValue(50)
                    seekBar.progress = (seekBar.max * this.saturationValue / 2f).toInt()
                    this.saturationValue
                }
                R.id.btnSharpen -> {
                    seekBar.setDefaultValue(0)
                    seekBar.progress = (seekBar.max * this.sharpenValue).toInt()
                    this.sharpenValue
                }
                R.id.btnTemperature -> {
                    seekBar.setDefaultValue(50)
                    seekBar.progress = (seekBar.max * (this.temperatureValue + 1f) / 2f).toInt()
                    this.temperatureValue
                }
                R.id.btnTint -> {
                    seekBar.setDefaultValue(50)
                    seekBar.progress = (seekBar.max * (this.tintValue + 1f) / 2f).toInt()
                    this.tintValue
                }
                R.id.btnVignette -> {
                    seekBar.setDefaultValue(50)
                    // The same mapping as the other -1..1 items: a vignette of -0.5 on a bar of
                    // max 100 gives progress 25.
                    seekBar.progress = (seekBar.max * (this.vignetteValue + 1) / 2f).toInt()
                    this.vignetteValue
                }
                R.id.btnHightlight -> {
                    seekBar.setDefaultValue(0)
                    seekBar.progress = (seekBar.max * this.hightlightValue).toInt()
                    this.hightlightValue
                }
                R.id.btnShadow -> {
                    seekBar.setDefaultValue(0)
                    seekBar.progress = (seekBar.max * this.shadowValue).toInt()
                    this.shadowValue
                }
                R.id.btnGraininess -> {
                    seekBar.setDefaultValue(0)
                    seekBar.progress = (seekBar.max * this.graininessValue).toInt()
                    this.graininessValue
                }
                R.id.btnLightSensation -> {
                    seekBar.setDefaultValue(50)
                    seekBar.progress = (seekBar.max * (this.lightSensationValue + 1f) / 2f).toInt()
                    this.lightSensationValue
                }
                R.id.btnFade -> {
                    seekBar.setDefaultValue(0)
                    seekBar.progress = (seekBar.max * this.fadeValue).toInt()
                    this.fadeValue
                }
                else -> 0f
            }

            requireView().findViewById<TextView>(R.id.tvProgress).text =
                String.format("%.2f", value)
        }
    }

    /**
     * The snapshot is taken before the ToningInfo is replaced, so it holds the pre-reset values.
     * The view model refreshes with the fresh object, and the bar is then re-synced for the
     * visible group. If no group is visible, the bar is left where it was.
     */
    private fun onReset() {
        requireView().findViewById<TextView>(R.id.btnReset).isEnabled = false

        val name = getString(R.string.flow_undo_reset) + " " + getString(R.string.flow_menu_toning)
        val toningUndo = saveUndo(name)

        mFlowViewModel.shortVideo.toningInfo = ToningInfo()
        mFlowViewModel.onRefresh(ProjectDraftEffect)

        when {
            requireView().findViewById<ReboundHorScrollView>(R.id.hsLightEffect).visibility == View.VISIBLE -> {
                switchMenu(requireView().findViewById<RadioGroup>(R.id.rgMenuLightEffect).checkedRadioButtonId)
            }
            requireView().findViewById<ReboundHorScrollView>(R.id.hsDetail).visibility == View.VISIBLE -> {
                switchMenu(requireView().findViewById<RadioGroup>(R.id.rgMenuDetail).checkedRadioButtonId)
            }
            requireView().findViewById<ReboundHorScrollView>(R.id.hsHue).visibility == View.VISIBLE -> {
                switchMenu(requireView().findViewById<RadioGroup>(R.id.rgMenuHue).checkedRadioButtonId)
            }
        }

        // The undo handoff comes last, after the new state is in place and shown.
        mFlowViewModel.onModifyDraft(toningUndo)
    }

    /**
     * Reset happens only after the user confirms in the dialog; cancelling does nothing.
     */
    private fun onAlertReset() {
        OptionsDialog.create(
            requireContext(),
            getString(R.string.flow_reset_title),
            getString(R.string.flow_reset_prompt),
            getString(R.string.flow_sure),
            getString(R.string.flow_cancel),
            true,
            true,
            object : PopupDialogListener {
                override fun onDialogSure() {
                    onReset()
                }

                override fun onDialogCancel() {
                }
            },
            null
        ).show()
    }

    /**
     * Only the first edit made while mIsModify is false gets a snapshot. Because that edit sets
     * the flag, later drags and resets receive null. The snapshot copies the current ToningInfo
     * through onCopy, or holds null if none exists yet.
     */
    private fun saveUndo(name: String): ToningUndo? {
        return if (!mIsModify) {
            mIsModify = true
            ToningUndo(name, mFlowViewModel.shortVideo.toningInfo?.onCopy())
        } else {
            null
        }
    }

    /**
     * Persists the draft before telling the listener to close, and returns 0 in every case.
     */
    override fun onBackPressed(): Int {
        mFlowViewModel.saveDraft()
        mListener?.onCancel()
        return 0
    }

}
