/*
 * Edits the text style of the subtitle held in a SubtitleViewModel shared with the host activity:
 * alignment, colors for text, stroke, shadow and label background, bold/italic/underline, opacity,
 * shadow parameters, line spacing, word kerning and whole preset styles. Every control writes
 * straight into captionExtObject.captionItem of currentSubtitle and then calls refresh(). A radio
 * group of menu tabs picks the visible panel and decides which property the shared color strip and
 * seek bar act on, so one color tap can mean text color, outline color, shadow color or
 * background. restoreSelected and onClickMenu work the other way, reading the caption item back
 * into button colors and bar positions when the subtitle changes or a preset is applied. Presets
 * come from the view model's presetList and are unpacked on first use before their values are
 * copied onto the caption.
 */
package com.dalrivio.veflow.ui.fragment.subtitle

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.PresetStyle
import com.dalrivio.veflow.ui.adapter.PresetAdapter
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.SubtitleViewModel
import java.io.IOException
import java.util.Locale
import kotlinx.android.synthetic.main.flow_fragment_subtitle_style.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no style values of its own; everything lives in the view model's current subtitle, so a
 * new instance shows whatever that subtitle already carries.
 */
class StyleInfoFragment : BaseFlowFragment() {
    /**
     * Scoped to the activity through requireActivity(), so the instance is shared with other
     * fragments of the same activity and can only be reached once the fragment is attached; the
     * lazy delegate defers that lookup to first use.
     */
    private val mSubtitleViewModel: SubtitleViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            SubtitleViewModel::class.java
        )
    }

    /**
     * Created in initPreset; restoreSelected checks isInitialized on it to tell whether setup has
     * run yet.
     */
    private lateinit var mPresetAdapter: PresetAdapter

    override fun getLayoutId() = R.layout.flow_fragment_subtitle_style

    /**
     * Order matters: initView wires the listeners, initPreset builds the adapter, and only then
     * are observers added, because the currentSubtitle observer calls restoreSelected, which
     * returns early until the adapter exists. The final restoreSelected call syncs the controls
     * with the subtitle present at start.
     */
    override fun init() {
        initView()
        initPreset()
        mSubtitleViewModel.currentSubtitle.observe(viewLifecycleOwner) { restoreSelected() }
        // A null emission is ignored and the list stays as it was; a non-null list replaces
        // presetList and the adapter redraws.
        mSubtitleViewModel.presetLiveData.observe(viewLifecycleOwner) {
            if (null != it) {
                mSubtitleViewModel.presetList = it
                mPresetAdapter.notifyDataSetChanged()
            }
        }
        // Presets are requested only when the cached list is empty, so coming back to this screen
        // reuses what was already loaded.
        if (mSubtitleViewModel.presetList.size <= 0) {
            mSubtitleViewModel.refreshPreset()
        }
        restoreSelected()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresetAdapter.data.clear()
    }

    private fun initView() {
        // Each alignment button passes the same value for both arguments of setAlignment, 0, 1 or
        // 2 in left, center, right order, and does nothing when no subtitle is selected.
        ivAlignLeft.setOnClickListener {
            mSubtitleViewModel.currentSubtitle.value?.let {
                it.captionExtObject.captionItem?.setAlignment(0, 0)
                refresh()
            }
        }
        ivAlignCenter.setOnClickListener {
            mSubtitleViewModel.currentSubtitle.value?.let {
                it.captionExtObject.captionItem?.setAlignment(1, 1)
                refresh()
            }
        }
        ivAlignRight.setOnClickListener {
            mSubtitleViewModel.currentSubtitle.value?.let {
                it.captionExtObject.captionItem?.setAlignment(2, 2)
                refresh()
            }
        }

        // Switching tabs only reconfigures the panels through onClickMenu; it changes nothing on
        // the caption.
        rgMenu.setOnCheckedChangeListener { _, checkedId -> onClickMenu(checkedId) }
        // Clears the property of the checked tab: text and label colors become transparent, while
        // stroke and shadow are switched off instead of recolored.
        btnColorNone.setOnClickListener {
            when (rgMenu.checkedRadioButtonId) {
                R.id.menuText -> {
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.textColor = Color.TRANSPARENT
                        refresh()
                    }
                }
                R.id.menuStroke -> {
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.setOutline(false)
                        refresh()
                    }
                }
                R.id.menuShadow -> {
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.setShadow(false)
                        refresh()
                    }
                }
                R.id.menuLabel -> {
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.setBackgroundColor(Color.TRANSPARENT)
                        refresh()
                    }
                }
            }
            // Runs for every tab, even when no subtitle is selected, so the color strip drops its
            // highlighted color after a clear.
            colorDrag.selectIndex = -1
        }

        // The first highlight and scroll use the text color, falling back to 0 when there is no
        // subtitle or caption item; onClickMenu later points them at the property of each tab. The
        // return value of setSelectColor is used as the horizontal scroll position.
        colorDrag.showSelect = true
        var select = mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.textColor
            ?: 0
        hsvColor.smoothScrollTo(colorDrag.setSelectColor(select), 0)
        // Stroke and shadow are switched on before their color is set, so picking a color also
        // turns them on. The shadow call reads radius, distance and angle back from the item so
        // only the color changes. Tab ids outside the four branches change nothing.
        colorDrag.setChangedListener { color, _ ->
            val subtitleInfo = mSubtitleViewModel.currentSubtitle.value
            when (rgMenu.checkedRadioButtonId) {
                R.id.menuText -> {
                    subtitleInfo?.let {
                        it.captionExtObject.captionItem?.textColor = color
                        refresh()
                    }
                }
                R.id.menuStroke -> {
                    subtitleInfo?.let {
                        it.captionExtObject.captionItem?.setOutline(true)
                        it.captionExtObject.captionItem?.setOutlineColor(color)
                        refresh()
                    }
                }
                R.id.menuShadow -> {
                    subtitleInfo?.let {
                        it.captionExtObject.captionItem?.setShadow(true)
                        it.captionExtObject.captionItem?.let { item ->
                            item.setShadow(
                                color, item.shadowRadius, item.shadowDistance, item.shadowAngle
                            )
                        }
                        refresh()
                    }
                }
                R.id.menuLabel -> {
                    subtitleInfo?.let {
                        it.captionExtObject.captionItem?.setBackgroundColor(color)
                        refresh()
                    }
                }
            }
        }
        // After toggling, the button color follows the previous state: a caption that was bold
        // turns the button to text_color, one that was not turns it to flow_main, which matches
        // restoreSelected. A missing caption item reads as not bold, and the write through ?. then
        // does nothing.
        btnBold.setOnClickListener {
            val subtitle = mSubtitleViewModel.currentSubtitle.value
            subtitle?.let {
                val isBold = it.captionExtObject.captionItem?.isBold ?: false
                it.captionExtObject.captionItem?.isBold = !isBold
                btnBold.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isBold) R.color.text_color else R.color.flow_main
                    )
                )
                refresh()
            }
        }

        // Same toggle and coloring rule as the bold button, applied to italic.
        btnItalic.setOnClickListener {
            val subtitle = mSubtitleViewModel.currentSubtitle.value
            subtitle?.let {
                val isItalic = it.captionExtObject.captionItem?.isItalic ?: false
                it.captionExtObject.captionItem?.isItalic = !isItalic
                btnItalic.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isItalic) R.color.text_color else R.color.flow_main
                    )
                )
                refresh()
            }
        }
        // Same toggle and coloring rule as the bold button, applied to underline.
        btnUnderline.setOnClickListener {
            val subtitle = mSubtitleViewModel.currentSubtitle.value
            subtitle?.let {
                val isUnderline = it.captionExtObject.captionItem?.isUnderline ?: false
                it.captionExtObject.captionItem?.isUnderline = !isUnderline
                btnUnderline.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isUnderline) R.color.text_color else R.color.flow_main
                    )
                )
                refresh()
            }
        }
        seekBar.setHidePrompt()
        // This seek bar is shared by the text and stroke tabs: progress divided by 100 becomes
        // alpha on the text tab or outline width on the stroke tab, so progress 35 gives 0.35.
        // Other tabs ignore it.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int, fromUser: Boolean
            ) {
                // The label follows every change, but the caption is written only when fromUser is
                // true, so onClickMenu can set progress from stored values without writing them
                // back.
                tvBarValue.text = String.format(Locale.CHINA, "%d%%", progress)
                if (fromUser) {
                    val value = progress / 100f
                    when (rgMenu.checkedRadioButtonId) {
                        R.id.menuText -> {
                            mSubtitleViewModel.currentSubtitle.value?.let {
                                it.captionExtObject.captionItem?.alpha = value
                                refresh()
                            }
                        }
                        R.id.menuStroke -> {
                            mSubtitleViewModel.currentSubtitle.value?.let {
                                it.captionExtObject.captionItem?.setOutline(true)
                                // coerceAtLeast keeps the stored width above zero while the
                                // outline is on, so progress 0 stores 0.0001 rather than 0.
                                it.captionExtObject.captionItem?.outlineWidth =
                                    value.coerceAtLeast(0.0001f)
                                refresh()
                            }
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        barAlpha.setHidePrompt()
        // Every shadow bar switches the shadow on before writing, so dragging any of them also
        // turns on a shadow that was off. Alpha is progress / 100.
        barAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int, fromUser: Boolean
            ) {
                tvAlpha.text = String.format(Locale.CHINA, "%d%%", progress)
                if (fromUser) {
                    val alpha = progress / 100f
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.setShadow(true)
                        it.captionExtObject.captionItem?.setShadowAlpha(alpha)
                        refresh()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        barRadius.setHidePrompt()
        barRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int, fromUser: Boolean
            ) {
                tvRadius.text = String.format(Locale.CHINA, "%d%%", progress)
                if (fromUser) {
                    val value = progress / 100f
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.setShadow(true)
                        // The four-argument setShadow takes color, radius, distance and angle
                        // together, so each shadow bar reads the other three from the item and
                        // replaces only its own, e.g. barRadius at 40 sets radius 0.4.
                        it.captionExtObject.captionItem?.let { item ->
                            item.setShadow(
                                item.shadowColor, value, item.shadowDistance, item.shadowAngle
                            )
                        }
                        refresh()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        barDistance.setHidePrompt()
        barDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int, fromUser: Boolean
            ) {
                tvDistance.text = String.format(Locale.CHINA, "%d%%", progress)
                if (fromUser) {
                    val value = progress / 100f
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.setShadow(true)
                        // Same pattern as barRadius, replacing only the distance argument.
                        it.captionExtObject.captionItem?.let { item ->
                            item.setShadow(item.shadowColor, item.shadowRadius, value, item.shadowAngle)
                        }
                        refresh()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        barAngle.setHidePrompt()
        barAngle.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvAngle.text = String.format(Locale.CHINA, "%d%%", progress)
                if (fromUser) {
                    val value = progress / 100f
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.setShadow(true)
                        // Same pattern again, replacing only the angle; the angle is also progress
                        // / 100 and its label shows a percent.
                        it.captionExtObject.captionItem?.let { item ->
                            item.setShadow(
                                item.shadowColor, item.shadowRadius, item.shadowDistance, value
                            )
                        }
                        refresh()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        barLineSpacing.setLeftValue(0.1f)
        barLineSpacing.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps progress onto two linear pieces that meet at progress 10: progress 0 to 10
                // gives -1 to 0 in steps of 0.1, and above 10 the offset is divided by 90. So
                // progress 55 gives 0.5 and shows "50%", and progress 5 gives -0.5 and shows
                // "-50%". restoreSelected applies the inverse.
                val value = if (progress <= 10) {
                    (progress - 10) / 10f
                } else {
                    (progress - 10) / (100f - 10)
                }
                if (progress > 10) {
                    tvLineSpacing.text = String.format(Locale.CHINA, "%d%%", (100f * value).toInt())
                } else {
                    tvLineSpacing.text = String.format(Locale.CHINA, "%d%%", (100 * value).toInt())
                }
                if (fromUser) {
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.lineSpacing = value
                        refresh()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        barWordKerning.setLeftValue(0.1f)
        barWordKerning.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Word kerning uses the same two-piece mapping as line spacing, so progress 10 is
                // 0 and progress 55 is 0.5.
                val value = if (progress <= 10) {
                    (progress - 10) / 10f
                } else {
                    (progress - 10) / (100f - 10)
                }
                if (progress > 10) {
                    tvWordKerning.text = String.format(Locale.CHINA, "%d%%", (100f * value).toInt())
                } else {
                    tvWordKerning.text = String.format(Locale.CHINA, "%d%%", (100 * value).toInt())
                }
                if (fromUser) {
                    mSubtitleViewModel.currentSubtitle.value?.let {
                        it.captionExtObject.captionItem?.wordKerning = value
                        refresh()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun initPreset() {
        mPresetAdapter = PresetAdapter(mSubtitleViewModel.presetList)
        // Items whose localPath already passes FlowPathUtils.isDownload are applied at once; all
        // others are unpacked first.
        mPresetAdapter.setOnItemClickListener { _, _, position ->
            val presetStyle = mPresetAdapter.getItem(position)
            if (FlowPathUtils.isDownload(presetStyle.localPath)) {
                setPreset(presetStyle)
            } else {
                // Unpack the preset archive off the main thread, then apply it
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // The target path is wiped before unzipping so no files from an earlier
                    // attempt mix with the new contents. The coroutine runs in the view lifecycle
                    // scope and is cancelled if the view is destroyed during the unzip.
                    FileUtils.deleteAll(presetStyle.localPath)
                    try {
                        FileUtils.unzip(context, presetStyle.file, presetStyle.localPath)
                        // setPreset touches views and reads the LiveData value, so it is switched
                        // back to the main dispatcher.
                        withContext(Dispatchers.Main) { setPreset(presetStyle) }
                    } catch (e: IOException) {
                        // Only IOException is caught here; the failure is logged and shown as a
                        // generic error toast on the main thread.
                        withContext(Dispatchers.Main) {
                            Log.e(javaClass.name, "unzip preset Style${e.message}")
                            onToast(getString(R.string.flow_unknown_error))
                        }
                    }
                }
            }
        }
        // A span count of 1 with horizontal orientation lays the presets out in a single scrolling
        // row.
        rvPreset.init(mPresetAdapter, GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false))
    }

    /**
     * call when subtitle data change
     */
    private fun restoreSelected() {
        // Skips the sync while the adapter has not been created, which shows that init has not set
        // up the views yet.
        if (!::mPresetAdapter.isInitialized) return
        // A missing subtitle or caption item reads as false for each flag, which gives the button
        // text_color.
        var isBold = mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.isBold
            ?: false
        btnBold.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isBold) R.color.flow_main else R.color.text_color
            )
        )
        isBold =
            mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.isItalic ?: false
        btnItalic.setTextColor(
            ContextCompat.getColor(requireContext(), if (isBold) R.color.flow_main else R.color.text_color)
        )
        isBold =
            mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.isUnderline
                ?: false
        btnUnderline.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isBold) R.color.flow_main else R.color.text_color
            )
        )
        // Missing values read as 0, which places both bars at progress 10.
        var value =
            mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.lineSpacing ?: 0f
        var value2 =
            mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.wordKerning ?: 0f
        // Inverse of the bar mapping: a value of 0 or more gives 90 × value + 10, so 0.5 becomes
        // 55; a negative value gives 10 × value + 10, so -0.5 becomes 5. Setting progress here
        // fires the listener with fromUser false, so only the label updates.
        if (value >= 0) {
            barLineSpacing.progress = ((100 - 10) * value + 10).toInt()
            tvLineSpacing.text = String.format(Locale.CHINA, "%d%%", (value * 100f).toInt())
        } else {
            barLineSpacing.progress = (value * 10 + 10).toInt()
            tvLineSpacing.text = String.format(Locale.CHINA, "%d%%", (value * 100).toInt())
        }
        if (value2 >= 0) {
            barWordKerning.progress = ((100 - 10) * value2 + 10).toInt()
            tvWordKerning.text = String.format(Locale.CHINA, "%d%%", (value2 * 100f).toInt())
        } else {
            barWordKerning.progress = (value2 * 10 + 10).toInt()
            tvWordKerning.text = String.format(Locale.CHINA, "%d%%", (value2 * 100).toInt())
        }
        // Re-runs the tab setup so the color strip and bars of the visible panel also reflect the
        // new subtitle.
        onClickMenu(rgMenu.checkedRadioButtonId)
    }

    /**
     * First resets to a default layout, with the color strip and its clear button visible and
     * every other panel hidden, then each tab shows what it needs; an unmatched id keeps that
     * default.
     */
    private fun onClickMenu(checkId: Int) {
        btnColorNone.setVisibility(View.VISIBLE)
        llColor.setVisibility(View.VISIBLE)
        llSeekBar.setVisibility(View.GONE)
        llBoldItalic.setVisibility(View.GONE)
        llShadow.setVisibility(View.GONE)
        llSpacing.setVisibility(View.GONE)
        when (checkId) {
            R.id.menuText -> {
                // The text tab hides the clear button, so no transparent option is offered for
                // text color from this panel.
                btnColorNone.setVisibility(View.GONE)
                var color = mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.textColor ?: 0
                hsvColor.smoothScrollTo(colorDrag.setSelectColor(color), 0)
                llSeekBar.setVisibility(View.VISIBLE)
                var alpha = mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.alpha ?: 1f
                // Alpha and outline width are stored as fractions and shown as percent, so alpha
                // 0.8 sets progress 80; a missing alpha defaults to 1, which is progress 100.
                seekBar.progress = (alpha * 100).toInt()
                // The bar is enabled only when the subtitle's flower is null.
                seekBar.isEnabled = mSubtitleViewModel.currentSubtitle.value?.flower == null
            }
            R.id.menuStroke -> {
                var color = mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.outlineColor ?: 0
                hsvColor.smoothScrollTo(colorDrag.setSelectColor(color), 0)
                llSeekBar.setVisibility(View.VISIBLE)
                var stroke = mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.outlineWidth ?: 0f
                seekBar.progress = (stroke * 100).toInt()
                seekBar.isEnabled = mSubtitleViewModel.currentSubtitle.value?.flower == null
            }
            R.id.menuShadow -> {
                llShadow.setVisibility(View.VISIBLE)
                var color = mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.shadowColor ?: 0
                hsvColor.smoothScrollTo(colorDrag.setSelectColor(color), 0)
                val shadowItem = mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem
                // Each shadow bar is set from its stored value times 100, with alpha defaulting to
                // 1 and the other three to 0 when no caption item exists.
                barAlpha.progress = ((shadowItem?.shadowAlpha ?: 1f) * 100).toInt()
                barRadius.progress = ((shadowItem?.shadowRadius ?: 0f) * 100).toInt()
                barDistance.progress = ((shadowItem?.shadowDistance ?: 0f) * 100).toInt()
                barAngle.progress = ((shadowItem?.shadowAngle ?: 0f) * 100).toInt()
            }
            R.id.menuLabel -> {
                var color = mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.captionItem?.backgroundColor ?: 0
                hsvColor.smoothScrollTo(colorDrag.setSelectColor(color), 0)
            }
            R.id.menuBoldItalic -> {
                llBoldItalic.setVisibility(View.VISIBLE)
                llColor.setVisibility(View.GONE)
            }
            R.id.menuSpacing -> {
                llColor.setVisibility(View.GONE)
                llSpacing.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Every handler calls this after changing captionItem; when no subtitle is current it does
     * nothing.
     */
    private fun refresh() {
        mSubtitleViewModel.currentSubtitle.value?.captionExtObject?.refresh(false, false)
    }

    /**
     * Public, so it can be called from outside as well as from the preset click. parsingConfig
     * runs first so the preset's fields are filled before they are read, and it runs even when no
     * subtitle is selected, in which case nothing else happens.
     */
    fun setPreset(info: PresetStyle) {
        info.parsingConfig()
        mSubtitleViewModel.currentSubtitle.value?.let {
            it.captionExtObject.captionItem?.textColor = info.textColor
            it.captionExtObject.captionItem?.isBold = info.isBold
            it.captionExtObject.captionItem?.isItalic = info.isItalic
            it.captionExtObject.captionItem?.isUnderline = info.isUnderline
            it.captionExtObject.captionItem?.alpha = info.alpha
            it.captionExtObject.captionItem?.backgroundColor = info.label
            it.captionExtObject.captionItem?.setShadow(info.isShadow)
            // Shadow and stroke parameters are copied only when the preset enables them; otherwise
            // the caption keeps its earlier shadow values and outline width with the feature
            // switched off.
            if (info.isShadow) {
                it.captionExtObject.captionItem?.setShadow(
                    info.shadowColor, info.shadowRadius,
                    info.shadowDistance, info.shadowAngle
                )
            }
            it.captionExtObject.captionItem?.setOutline(info.isStroke)
            if (info.isStroke) {
                it.captionExtObject.captionItem?.outlineWidth = info.strokeValue
            }
            it.captionExtObject.captionItem?.lineSpacing = info.lineSpacing
            it.captionExtObject.captionItem?.wordKerning = info.wordKerning
            // refresh comes first so the caption takes the new style, and restoreSelected then
            // brings the buttons and bars in line with it.
            refresh()
            restoreSelected()
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the shared view model.
         */
        @JvmStatic
        fun newInstance() = StyleInfoFragment()
    }
}
