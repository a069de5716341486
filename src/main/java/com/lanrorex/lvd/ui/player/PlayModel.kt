/*
 * Holds the player screen's state. This covers LiveData for change and comment updates, the
 * current detail, and the record and collect beans that setRecordAndCollectBean fills from a
 * fetched DetailsBean. getSourceBean turns one play URL group into a PlayBean source by deriving
 * an episode name for each URL and decoding its address with AppConfig keys. It also marks
 * episodes that appear in the download list. commentSpan rebuilds its hint text on every read,
 * swapping keywords for icon and link spans.
 */
package com.lanrorex.lvd.ui.player

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import com.welvivio.core.base.LBaseViewModel
import com.welvivio.video.bean.PlayBean
import com.lanrorex.lvd.App
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.bean.DetailsBean
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.bean.VideoRecordBean
import com.yslkjgs.azmzwtds.R
import config.AppConfig
import link.createLinkSpan
import app.collect.CollectRepository
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.CenterImageSpan
import text.normalizeSeriesName
import utils.decodeUrl
import utils.dp2px
import java.util.regex.Pattern

class PlayModel(application: Application) : LBaseViewModel(application) {

    /**
     * Created on first access.
     */
    val changeData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    var detail = DetailsBean.Detail()

    var recordBean = VideoRecordBean()

    var collectBean = VideoCollectBean()

    val commentData: MutableLiveData<Comments> by lazy {
        MutableLiveData()
    }

    /**
     * 播放列表处理
     */
    fun getSourceBean(playUrl: DetailsBean.Detail.PlayUrl, videoId: Int): PlayBean.SourceBean {
        // Queried once per call and reused for every episode lookup in this source.
        val downLoadFinishList = CollectRepository.queryDownList()
        val sourceBean =
            PlayBean.SourceBean().apply {
                //片源
                sourceName = playUrl.show
                sourceFrom = playUrl.from
                // Entries with an empty or null url or name are dropped here, and that is what
                // keeps the later !! on url.name and url.url from throwing.
                val list = playUrl.urls.filter { !it.url.isNullOrEmpty() && !it.name.isNullOrEmpty() }
                for (url in list) {
                    //获取集数名
                    var seriesName: String? = null
                    // The name is taken from between 第 and 集, so "第 12 集" gives "12". If
                    // normalizing that capture throws, the trimmed capture is kept. Names without
                    // the pattern are normalized whole.
                    val compile = Pattern.compile("第(.*?)集")
                    val matcher = compile.matcher(url.name!!)
                    if (matcher.find()) {
                        seriesName = matcher.group(1)?.trim()
                        if (seriesName != null) {
                            try {
                                seriesName = normalizeSeriesName(seriesName)
                            } catch (_: Exception) {

                            }
                        } else {
                            seriesName = normalizeSeriesName(url.name!!)
                        }
                    } else {
                        seriesName = normalizeSeriesName(url.name!!)
                    }
                    // The address is decoded twice: the whole url with urlKey, then the first
                    // group that urlRegex finds, with playUrlKey. If the regex finds nothing, the
                    // URL stays empty.
                    val seriesUrl =
                        decodeUrl(url.url!!, AppConfig.urlKey)
                    //提取地址
                    val result = Regex(AppConfig.urlRegex).find(seriesUrl)
                    var resultUrl = ""
                    if (result != null) {
                        result.groupValues[1].let {
                            resultUrl = decodeUrl(it, AppConfig.playUrlKey)
                        }
                    }
                    val seriesUrlBean =
                        PlayBean.SourceBean.UrlBean(resultUrl, seriesName!!)
                    // A downloaded item matches on both videoId and seriesName. A downState of 5
                    // selects the finished icon, any other state selects the plain download icon,
                    // and no match leaves downImgId untouched.
                    val bean = downLoadFinishList.find { it.videoId == videoId && it.seriesName == seriesName }
                    bean?.let {
                        seriesUrlBean.downImgId = when (it.downState) {
                            5 -> {
                                R.mipmap.down_finish
                            }

                            else -> {
                                R.mipmap.down
                            }
                        }
                    }
                    seriesUrls.add(seriesUrlBean)
                }
                try {
                    // Names sort numerically, so "1", "10", "2" become 1, 2, 10. A non-numeric
                    // name makes toInt throw, and the swallowed exception still lets the source be
                    // returned.
                    seriesUrls.sortBy { it.seriesName.toInt() }
                } catch (e: Exception) {

                }
            }
        return sourceBean
    }

    /**
     * 设置播放记录和收藏的实体类
     */
    fun setRecordAndCollectBean(detailsBean: DetailsBean) {
        recordBean.videoImg = detailsBean.detail.vod_pic
        recordBean.videoId = detailsBean.detail.vod_id
        recordBean.videoName = detailsBean.detail.vod_name
        var content = detailsBean.detail.vod_content
        // The length test ignores "<p>" tags, but the 30-character cut is applied to the original
        // text.
        if (content.replace("<p>", "").length > 30) {
            content = content.substring(0, 30)
        }
        collectBean.videoContent = content
        // The collect bean shares id, name and image with the record bean and adds the shortened
        // content.
        collectBean.videoId = detailsBean.detail.vod_id
        collectBean.videoImg = detailsBean.detail.vod_pic
        collectBean.videoName = detailsBean.detail.vod_name
    }

    //提示文字，其中 change、img、url 分别替换为对应的 Span
    val commentSpan: CharSequence
        get() = SpannableStringBuilder()
            .append("如果遇到如无法播放、剧集错乱、某些剧集未及时更新，请点击change图标切换线路，或者点击img图标进行反馈，或访问 url 下载最新版本后尝试")
            .replaceSpan("change") {
                // Each icon is drawn at 14dp square with 4dp of space on either side, the same for
                // both images.
                CenterImageSpan(App.getInstance(), R.mipmap.iv_change).apply {
                    drawableWidth = dp2px(14)
                    drawableHeight = dp2px(14)
                    drawableRef?.clear()
                    drawableMargin.left = dp2px(4)
                    drawableMargin.right = dp2px(4)
                }
            }
            .replaceSpan("img") {
                CenterImageSpan(App.getInstance(), R.mipmap.ic_reply).apply {
                    drawableWidth = dp2px(14)
                    drawableHeight = dp2px(14)
                    drawableRef?.clear()
                    drawableMargin.left = dp2px(4)
                    drawableMargin.right = dp2px(4)
                }
            }
            .replaceSpan("url") {
                // The literal "url" in the hint becomes the span returned by createLinkSpan.
                createLinkSpan()
            }
}
