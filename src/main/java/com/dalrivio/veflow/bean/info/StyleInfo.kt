/*
 * Parses a style folder's config.json into display geometry, text layout, time spans and frame
 * images, and copies that state between instances. parsingConfig is the entry point. It resolves
 * localPath and reads the JSON, and only when ver is at least 1 does it fill in sizes, the
 * nine-patch and text rectangles, time spans and the frame list. For animated images it calls
 * initApng, and it calls fixFrameDuration once the frames are sorted. Rectangles hold fractions of
 * the style's own size or of the ValueManager preview size. onCopy and setStyle duplicate the
 * parsed state into a new instance.
 */
package com.dalrivio.veflow.bean.info

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils

import com.vecore.base.lib.utils.FileUtils
import com.vecore.base.net.JSONObjectEx
import com.vecore.utils.MiscUtils
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.helper.apng.ApngExtractFrames
import com.dalrivio.veflow.helper.apng.ApngInfo
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.utils.FlowPathUtils

import java.io.File

import org.json.JSONArray
import org.json.JSONException

/**
 * 样式信息，解析 config 文件
 */
class StyleInfo constructor(val sort: Sort?, val networkData: NetworkData?) {
    /**
     * 本地路径  本地数据使用
     */
    var localPath: String = ""
    /**
     * Read from "type" with a default of 2; only the value 0 takes the text-only branch that reads
     * the font, stroke, padding and text color.
     */
    var type = 0
    /**
     * 原始宽度
     */
    var width = 0f
    /**
     * 原始高度
     */
    var height = 0f
    /**
     * 字体路径
     */
    var textFont: String? = null
    /**
     * 是否为apng
     */
    private var isApng = false
    /**
     * 帧间隔
     */
    private var frameDuration = 100
    /**
     * 关键帧列表
     */
    val frameArray = mutableListOf<FrameDataInfo>()
    /**
     * Also the file stem for frame images, the APNG file and the filter png inside localPath.
     */
    var name = ""
    /**
     * 展示区域百分比
     */
    var showRectF = RectF()
    /**
     * 文本排版区域百分比
     */
    val textRectF = RectF()
    /**
     * 九宫坐标比例
     */
    val ninePitch = RectF(0f, 0f, 1f, 1f)
    var textContent = ""
    var textColor = 0xFFFFFFFF.toInt()
    var strokeColor = 0 //描边色值
    var strokeWidth = 0 //描边宽度
    /**
     * 文本是否单独行处理
     * lashen单独行才能用
     */
    var singleLine = false
    /**
     * Set from "stretchability"; when true, textPadding is read as insets from each edge,
     * otherwise as a center point with textWidth and textHeight.
     */
    var lashen = false

    /**
     * 文本展示时长控制
     * 单位:毫秒
     */
    var duration = 0
    /**
     * 是否为竖排版，单间展示，如字幕
     */
    var vertical: Boolean = false
    /**
     * 时间段
     */
    val timeArrays: MutableList<TimeArrayInfo> = mutableListOf()
    var filter: String? = null
    var filterPng: String? = null
    var blendMode: String? = null
    var styleVideoInfo: StyleVideoInfo? = null

    /**
     * 根据config.json文件解析数据
     * 目录路径统一使用绝对路径
     * @param path 文件夹
     */
    fun parsingConfig(path: String?) {
        path ?: return
        // Any return before the try leaves every other field untouched.
        localPath = FlowPathUtils.getConfigParentPath(path, "config.json") ?: return
        val result = FileUtils.readTxtFile(FlowPathUtils.getFilePath(localPath, "config.json"))
        val obj: JSONObjectEx
        try {
            obj = JSONObjectEx(result)
            if (obj.has("asset_type")) {
                styleVideoInfo = StyleVideoInfo()
                styleVideoInfo?.parsingConfig(localPath)
            }
            // With ver missing or 0, only styleVideoInfo can be set and the rest keeps its
            // defaults.
            val ver = obj.optInt("ver", 0)
            if (ver >= 1) {
                blendMode = obj.optString("blendMode")
                name = obj.optString("name")
                // Seconds to milliseconds; when the key is missing, 1.0 gives 1000.
                duration = (obj.optDouble("duration", 1.0) * 1000).toInt()
                width = obj.optDouble("width").toFloat()
                height = obj.optDouble("height").toFloat()
                vertical = obj.optInt("vertical", 0) == 1
                if (obj.has("stretchability")) {//拉伸设置
                    lashen = obj.optInt("stretchability") == 1
                    if (obj.has("singleLine")) {//是否支持单行
                        singleLine = obj.optInt("singleLine") == 1
                    }
                    /**
                     * 九宫最小值设置为1.0, 否则视图绘制失败
                     */
                    val array = obj.optJSONArray("borderPadding")
                    val rect = Rect()
                    if (array != null && array.length() == 4) {
                        rect.set(array.optInt(0), array.optInt(1), array.optInt(2), array.optInt(3))
                    }
                    // Each zero side is raised to 1 before conversion. Example: width 200, height
                    // 100, padding [10,20,30,40] gives ninePitch (0.05, 0.2, 0.85, 0.6).
                    if (rect.left == 0) {
                        rect.left = 1
                    }
                    if (rect.top == 0) {
                        rect.top = 1
                    }
                    if (rect.right == 0) {
                        rect.right = 1
                    }
                    if (rect.bottom == 0) {
                        rect.bottom = 1
                    }
                    val left = ((rect.left + 0.0) / width).toFloat()
                    val right = ((width + 0.0 - rect.right) / width).toFloat()
                    val top = ((rect.top + 0.0) / height).toFloat()
                    val bottom = ((height + 0.0 - rect.bottom) / height).toFloat()
                    ninePitch.set(left, top, right, bottom)
                }
                type = obj.optInt("type", 2)
                if (type == 0) {//只有文字
                    textFont = obj.optString("textFont", "")//默认字体，没有则为空
                    if (!TextUtils.isEmpty(textFont)) {
                        obj.optJSONArray("strokeColor")?.let { jsonArray ->
                            if (jsonArray.length() == 3) {
                                strokeColor = Color.rgb(jsonArray.optInt(0), jsonArray.optInt(1), jsonArray.optInt(2))
                            }
                        }
                        strokeWidth = obj.optInt("strokeWidth", 0)//描边宽度，没有则为零
                    }
                    // getJSONArray and the getInt calls below throw when the key is missing. That
                    // jumps to the catch, which clears localPath but keeps any fields already set.
                    val jsonArray = obj.getJSONArray("textPadding")
                    val left = jsonArray.optInt(0)
                    val top = jsonArray.optInt(1)
                    val right = jsonArray.optInt(2)
                    val bottom = jsonArray.optInt(3)
                    /**
                     * 根据宽高动态计算
                     */
                    if (lashen) {
                        textRectF.set(left / width, top / height, (width - right) / width, (height - bottom) / height)
                    } else {
                        // Example: textWidth 80, left 100, width 200 gives horizontal fractions
                        // (100-40)/200 = 0.3 and (100+40)/200 = 0.7.
                        val w = obj.getInt("textWidth") / 2f
                        val h = obj.getInt("textHeight") / 2f
                        textRectF.set((left - w) / width, (top - h) / height, (left + w) / width, (top + h) / height)
                    }
                    obj.optString("textContent").let {
                        textContent = it//文字模板内容的设置  String类型
                    }
                    obj.optJSONArray("textColor")?.let { jsonArray ->
                        if (jsonArray.length() == 3) {
                            textColor = Color.rgb(jsonArray.optInt(0), jsonArray.optInt(1), jsonArray.optInt(2))
                        }
                    }
                }
                val x = obj.optDouble("centerX").toFloat()
                val y = obj.optDouble("centerY").toFloat()
                // centerX and centerY are already fractions, and the half size is divided by the
                // preview size. Example: centerX 0.5, width 200, preview width 400 gives left 0.25
                // and right 0.75.
                val showLeft = x - width / 2 / ValueManager.previewWidth
                val showTop = y - height / 2 / ValueManager.previewHeight
                showRectF.set(showLeft, showTop, width / ValueManager.previewWidth + showLeft, height / ValueManager.previewHeight + showTop)
                timeArrays.clear()
                val timeJsonArray = obj.optJSONArray("timeArray")
                if (timeJsonArray != null && timeJsonArray.length() > 0) {
                    var i = 0
                    val l = timeJsonArray.length()
                    while (i < l) {
                        val `object` = timeJsonArray.getJSONObject(i)
                        // beginTime and endTime are seconds and are stored as milliseconds.
                        timeArrays.add(TimeArrayInfo((`object`.optDouble("beginTime") * 1000).toInt(), (`object`.optDouble("endTime") * 1000).toInt()))
                        i++
                    }
                } else {
                    // Without timeArray, a default span of 0 to 100 ms is used; an APNG replaces it
                    // with its whole length below.
                    timeArrays.add(TimeArrayInfo(0, 100))
                }

                isApng = obj.optInt("apng", 0) == 1 // apng？
                frameArray.clear()
                if (isApng) {
                    // The default span is dropped only when the config gave no timeArray, so
                    // initApng can fill it with the animation's full duration.
                    if (timeJsonArray == null || timeJsonArray.length() == 0) {
                        timeArrays.clear()
                    }
                    initApng(name, File(localPath), this@StyleInfo)
                    // initApng does nothing when neither baseName.png nor baseName.apng exists, so
                    // the default span is restored here.
                    if (timeArrays.isEmpty()) {
                        timeArrays.add(TimeArrayInfo(0, 100))
                    }
                } else {
                    val array: JSONArray? = obj.optJSONArray("frameArray")
                    val basePath = FlowPathUtils.getFilePath(File(localPath, name))
                    if (array != null && array.length() > 0) {
                        var i = 0
                        val l = array.length()
                        while (i < l) {
                            val `object` = array.getJSONObject(i)
                            val info = FrameDataInfo()
                            info.time = (`object`.optDouble("time") * 1000).toInt()
                            // Frame files are basePath plus the pic index. The .webp file is
                            // preferred, and .png is the fallback when it is absent.
                            info.pic = "$basePath${`object`.optInt("pic")}.webp"
                            if (!FileUtils.isExist(info.pic)) {
                                info.pic = "$basePath${`object`.optInt("pic")}.png"
                            }
                            frameArray.add(info)
                            i++
                        }
                    } else {
                        // Without frameArray, a single frame at time 0 is built. It tries index 0
                        // as webp and then png, then the bare name as jpg and then png, and keeps
                        // the last candidate even if none exists.
                        val info = FrameDataInfo()
                        info.time = 0
                        info.pic = "${basePath}0.webp"
                        if (!FileUtils.isExist(info.pic)) {
                            info.pic = "${basePath}0.png"
                        }
                        if (!FileUtils.isExist(info.pic)) {
                            info.pic = "${basePath}.jpg"
                        }
                        if (!FileUtils.isExist(info.pic)) {
                            info.pic = "${basePath}.png"
                        }
                        frameArray.add(info)
                    }
                }
                if (frameArray.size > 1) {
                    frameArray.sortWith(Comparator { o1, o2 -> o1.time.compareTo(o2.time) })
                }
                // Must run after sorting, because it reads the gap between the first two frames by
                // time.
                fixFrameDuration()
                /**
                 * showRectF 可能会大于1，视图适配 以宽或高作为基准，以中心点作压缩，始终保持在视图内
                 */
                if (showRectF.width() > 1) {
                    val matrix = Matrix()
                    // The scale is taken about the rectangle's center, so the center stays put
                    // while the width shrinks; the height check below then uses the already scaled
                    // rectangle.
                    val scale = 0.5f / showRectF.width()
                    matrix.postScale(scale, scale, showRectF.centerX(), showRectF.centerY())
                    matrix.mapRect(showRectF, showRectF)
                }
                if (showRectF.height() > 1) {
                    val matrix = Matrix()
                    val scale = 0.5f / showRectF.height()
                    matrix.postScale(scale, scale, showRectF.centerX(), showRectF.centerY())
                    matrix.mapRect(showRectF, showRectF)
                }
                if (obj.has("filter")) {
                    filter = obj.optString("filter")
                    // The filter image is name.png inside localPath.
                    filterPng = FlowPathUtils.getFilePath(File(localPath, "$name.png"))
                }
            }
        } catch (e: JSONException) {
            localPath = ""
        }
    }

    /**
     * 加载apng帧
     * @param baseName String
     * @param baseDir File
     * @param info StyleInfo
     */
    private fun initApng(baseName: String, baseDir: File, info: StyleInfo) {
        var apngFile = File(baseDir, baseName + ".png")
        if (!apngFile.exists()) {
            apngFile = File(baseDir, baseName + ".apng")
        }
        if (apngFile.exists()) {
            info.frameArray.clear()
            //获取apng图片的帧数
            val numFrames = ApngExtractFrames.process(apngFile)
            if (numFrames > 0) {
                val apngInfo = ApngInfo.createApng(apngFile, baseName)
                // 帧数量
                val frames = apngInfo.frameList.size
                // 每帧间隔(毫秒)
                val intervalS = MiscUtils.s2ms(apngInfo.itemDuration)
                // Frame i starts at i times the interval. Example: 5 frames at 40 gives times 0,
                // 40, 80, 120, 160 and duration 200.
                for (i in 0 until frames) {
                    val frameSeconds = i * intervalS
                    val data = FrameDataInfo()
                    data.time = frameSeconds
                    data.pic = apngInfo.frameList[i]
                    info.frameArray.add(data)
                }
                // This overrides the duration parsed from the config.
                info.duration = frames * intervalS
            } else {
                val picInfo = File(baseDir, baseName + "0.png")
                // The still image is copied to baseName0.png, the same name the non-APNG
                // single-frame path tries first.
                FileUtils.syncCopyFile(apngFile, picInfo, null)
                val data = FrameDataInfo()
                data.time = 0
                data.pic = FlowPathUtils.getFilePath(picInfo)
                info.frameArray.add(data)
                info.duration = 200
            }
            // Only fills the span when parsingConfig cleared it, so an explicit timeArray is kept.
            if (info.timeArrays.isEmpty()) {
                info.timeArrays.add(TimeArrayInfo(0, info.duration))
            }
        }
    }

    /**
     * 获取前两关键帧间隔
     * 使用说明：外部不可设置，内部解析使用
     */
    private fun fixFrameDuration() {
        frameDuration = if (frameArray.size >= 2) {
            // Difference of the first two frame times; with fewer than two frames it falls back to
            // 100.
            frameArray[1].time - frameArray[0].time
        } else {
            100
        }
    }

    /**
     * 复制本体样式数据
     */
    fun onCopy() = StyleInfo(sort, networkData).apply {
        setStyle(this@StyleInfo)
    }

    /**
     * Appends to this object's frameArray and timeArrays rather than replacing them; onCopy calls
     * it on a new instance whose lists start empty. Rectangles are copied by value, frames through
     * their onCopy, while TimeArrayInfo entries are shared by reference.
     */
    fun setStyle(info: StyleInfo) {
        type = info.type
        width = info.width
        height = info.height
        isApng = info.isApng
        frameDuration = info.frameDuration
        vertical = info.vertical

        textFont = info.textFont
        lashen = info.lashen
        duration = info.duration
        singleLine = info.singleLine
        showRectF.set(info.showRectF)
        textRectF.set(info.textRectF)
        ninePitch.set(info.ninePitch)
        strokeColor = info.strokeColor
        strokeWidth = info.strokeWidth

        name = info.name
        textContent = info.textContent
        textColor = info.textColor
        info.frameArray.forEach {
            val subInfo = it.onCopy()
            frameArray.add(subInfo)
        }
        timeArrays.addAll(info.timeArrays)
        filter = info.filter
        filterPng = info.filterPng
        blendMode = info.blendMode
        localPath = info.localPath
        styleVideoInfo = info.styleVideoInfo?.onCopy()
    }
}
