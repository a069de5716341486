/*
 * Holds a clip's colour-adjustment ("toning") settings and turns them into render filters,
 * template JSON and copies. getEffectList and getFilterList build the same one or two
 * VisualFilterConfig objects from the current fields: the first wraps them in EffectInfo objects
 * with a timeline range, and the second returns them bare. toTemplateJson and readTemplateJson
 * round-trip the values through fixed string keys. vignetteId is not stored in the JSON; it is
 * rebuilt from the vignette value on reading. isModified compares every field with its constructor
 * default, so a freshly built instance reports false.
 */
package com.dalrivio.veflow.bean.data

import com.vecore.models.EffectInfo
import com.vecore.models.VisualFilterConfig
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

/**
 * The constructor defaults are the values isModified treats as unmodified: 1 for contrast and
 * saturation, -1 for vignetteId (no vignette filter) and 0 for everything else.
 */
class ToningInfo(

    /**
     * 亮度(美颜)
     */
    var brightnessValue: Float = 0f,

    /**
     * 对比度(美颜)
     */
    var contrastValue: Float = 1f,

    /**
     * 饱和度(美颜)
     */
    var saturationValue: Float = 1f,

    /**
     * 锐化(美颜)
     */
    var sharpenValue: Float = 0f,

    /**
     * 色温(美颜)
     */
    var temperatureValue: Float = 0f,

    /**
     * 色调(美颜)
     */
    var tintValue: Float = 0f,

    /**
     * 高光(美颜)
     */
    var hightlightValue: Float = 0f,

    /**
     * 阴影(美颜)
     */
    var shadowValue: Float = 0f,

    /**
     * 颗粒度
     */
    var graininessValue: Float = 0f,

    /**
     * 光感
     */
    var lightSensationValue: Float = 0f,

    /**
     * 褪色
     */
    var fadeValue: Float = 0f,

    /**
     * 暗角滤镜id(-1 表示无暗角)
     */
    var vignetteId: Int = -1,

    /**
     * 暗角值
     */
    var vignetteValue: Float = 0f,
) : BaseInfo() {

    /**
     * Returns one effect holding all eleven adjustments in a type-0 filter, plus a vignette effect
     * only when vignetteId is not -1, so the list has one or two entries. Both cover the timeline
     * from 0 to duration with applyRange 0.
     */
    fun getEffectList(duration: Float): List<EffectInfo> {
        val list = arrayListOf<EffectInfo>()
        EffectInfo().apply {
            filterConfig = VisualFilterConfig(0).apply {
                setBrightness(brightnessValue)
                setContrast(contrastValue)
                setSaturation(saturationValue)
                setSharpen(sharpenValue)
                setTemperature(temperatureValue)
                setTint(tintValue)
                setHighlights(hightlightValue)
                setShadows(shadowValue)
                setGraininess(graininessValue)
                setLightSensation(lightSensationValue)
                setFade(fadeValue)
            }
            applyRange = 0
            setTimelineRange(0f, duration)
            list.add(this)
        }
        // The vignette filter is always built as type 65553, whatever value other than -1
        // vignetteId holds, and carries only vignetteValue.
        if (vignetteId != -1) {
            val config = VisualFilterConfig(65553).apply {
                setDefaultValue(vignetteValue)
            }
            EffectInfo().apply {
                filterConfig = config
                applyRange = 0
                setTimelineRange(0f, duration)
                list.add(this)
            }
        }
        return list
    }

    /**
     * Builds the same filters as getEffectList, in the same order, without EffectInfo wrappers or
     * a timeline range.
     */
    fun getFilterList(): List<VisualFilterConfig> {
        val list = arrayListOf<VisualFilterConfig>()
        VisualFilterConfig(0).apply {
            setBrightness(brightnessValue)
            setContrast(contrastValue)
            setSaturation(saturationValue)
            setSharpen(sharpenValue)
            setTemperature(temperatureValue)
            setTint(tintValue)
            setHighlights(hightlightValue)
            setShadows(shadowValue)
            setGraininess(graininessValue)
            setLightSensation(lightSensationValue)
            setFade(fadeValue)
            list.add(this)
        }

        if (vignetteId != -1) {
            val config = VisualFilterConfig(65553).apply {
                setDefaultValue(vignetteValue)
            }
            list.add(config)
        }
        return list
    }

    /**
     * A NaN field left by readTemplateJson for an absent key also makes this true, since NaN
     * compares unequal to every number.
     */
    fun isModified(): Boolean {
        return brightnessValue != 0f
                || contrastValue != 1f
                || saturationValue != 1f
                || sharpenValue != 0f
                || temperatureValue != 0f
                || tintValue != 0f
                || hightlightValue != 0f
                || shadowValue != 0f
                || graininessValue != 0f
                || lightSensationValue != 0f
                || fadeValue != 0f
                || vignetteValue != 0f
                || vignetteId != -1
    }


    /**
     * Copies every adjustment value through the constructor, then copies the mark fields held by
     * BaseInfo, which the constructor does not take.
     */
    fun onCopy(): ToningInfo {
        val toneInfo = ToningInfo(
            brightnessValue = this.brightnessValue,
            contrastValue = this.contrastValue,
            saturationValue = this.saturationValue,
            sharpenValue = this.sharpenValue,
            temperatureValue = this.temperatureValue,
            tintValue = this.tintValue,
            hightlightValue = this.hightlightValue,
            shadowValue = this.shadowValue,
            graininessValue = this.graininessValue,
            lightSensationValue = this.lightSensationValue,
            fadeValue = this.fadeValue,
            vignetteId = this.vignetteId,
            vignetteValue = this.vignetteValue
        )
        toneInfo.markName = this.markName
        toneInfo.markCover = this.markCover
        toneInfo.markCoverId = this.markCoverId
        return toneInfo
    }

    /**
     * Toning uses no files, so there is nothing to move and the call reports success.
     */
    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        return true
    }

    /**
     * Each NaN field is written as its default (1 for saturation and contrast, 0 otherwise), so a
     * field that readTemplateJson read as NaN comes back out as a number. A JSONException from put
     * yields null instead of a partial object.
     */
    override fun toTemplateJson(): JSONObject? {
        val toneObj = JSONObject()
        try {
            toneObj.put(
                KEY_FILTER_VIGNETTE, if (vignetteValue.isNaN()) 0
                else vignetteValue
            )
            toneObj.put(
                KEY_FILTER_SHARPNESS, if (sharpenValue.isNaN()) 0
                else sharpenValue
            )
            toneObj.put(
                KEY_FILTER_SATURATION, if (saturationValue.isNaN()) 1
                else saturationValue
            )
            toneObj.put(
                KEY_FILTER_CONTRAST, if (contrastValue.isNaN()) 1
                else contrastValue
            )
            toneObj.put(
                KEY_FILTER_BRIGHTNESS, if (brightnessValue.isNaN()) 0
                else brightnessValue
            )
            toneObj.put(
                KEY_FILTER_TEMPERATURE, if (temperatureValue.isNaN()) 0
                else temperatureValue
            )
            toneObj.put(
                KEY_FILTER_TINT, if (tintValue.isNaN()) 0
                else tintValue
            )
            toneObj.put(
                KEY_FILTER_HIGHLIGHT, if (hightlightValue.isNaN()) 0
                else hightlightValue
            )
            toneObj.put(
                KEY_FILTER_SHADOW, if (shadowValue.isNaN()) 0
                else shadowValue
            )
            toneObj.put(
                KEY_FILTER_GRAININESS, if (graininessValue.isNaN()) 0
                else graininessValue
            )
            toneObj.put(
                KEY_FILTER_LIGHT_SENSATION, if (lightSensationValue.isNaN()) 0
                else lightSensationValue
            )
            toneObj.put(
                KEY_FILTER_FADE, if (fadeValue.isNaN()) 0
                else fadeValue
            )
            return toneObj
        } catch (e: JSONException) {
            return null
        }
    }

    /**
     * These keys are shared by toTemplateJson and readTemplateJson, so renaming one stops older
     * templates from being read. Temperature is stored under "whiteBalance".
     */
    companion object {
        private const val KEY_FILTER_VIGNETTE: String = "vignette"
        private const val KEY_FILTER_SHARPNESS: String = "sharpness"
        private const val KEY_FILTER_SATURATION: String = "saturation"
        private const val KEY_FILTER_CONTRAST: String = "contrast"
        private const val KEY_FILTER_BRIGHTNESS = "brightness"
        private const val KEY_FILTER_TEMPERATURE = "whiteBalance"
        private const val KEY_FILTER_TINT: String = "tint"
        private const val KEY_FILTER_HIGHLIGHT: String = "highlight"
        private const val KEY_FILTER_SHADOW: String = "shadows"
        private const val KEY_FILTER_GRAININESS: String = "graininess"
        private const val KEY_FILTER_LIGHT_SENSATION: String = "lightSensation"
        private const val KEY_FILTER_FADE: String = "fade"


        /**
         * The arguments are positional and must follow the constructor order. For example,
         * {"vignette":0.3} gives vignetteId 65553 and vignetteValue 0.3. A value of 0.005 gives
         * -1, so no vignette filter is built, but the small value is kept and still makes
         * isModified true.
         */
        @JvmStatic
        fun readTemplateJson(json: JSONObject): ToningInfo {
            // optDouble yields NaN for a missing or non-numeric key; vignette, contrast and
            // saturation fall back to their defaults, other absent fields come back as NaN.
            val vignetteValue = json.optDouble(KEY_FILTER_VIGNETTE, 0.0).toFloat()
            return ToningInfo(
                json.optDouble(KEY_FILTER_BRIGHTNESS).toFloat(),
                json.optDouble(KEY_FILTER_CONTRAST, 1.0).toFloat(),
                json.optDouble(KEY_FILTER_SATURATION, 1.0).toFloat(),
                json.optDouble(KEY_FILTER_SHARPNESS).toFloat(),
                json.optDouble(KEY_FILTER_TEMPERATURE).toFloat(),
                json.optDouble(KEY_FILTER_TINT).toFloat(),
                json.optDouble(KEY_FILTER_HIGHLIGHT).toFloat(),
                json.optDouble(KEY_FILTER_SHADOW).toFloat(),
                json.optDouble(KEY_FILTER_GRAININESS).toFloat(),
                json.optDouble(KEY_FILTER_LIGHT_SENSATION).toFloat(),
                json.optDouble(KEY_FILTER_FADE).toFloat(),
                // a vignette value near zero means no vignette filter
                if (abs(vignetteValue - 0f) < 0.01f) -1
                else 65553, vignetteValue
            )
        }
    }
}
