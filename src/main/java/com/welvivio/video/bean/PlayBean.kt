/*
 * Holds playback state: the source list, the chosen source with its name and position, the chosen
 * series, a type number and a short-video flag. Sources and their URL entries extend
 * BaseObservable so data-bound views refresh when their flags change.
 */
package com.welvivio.video.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

data class PlayBean(
    val sourceList: MutableList<SourceBean> = arrayListOf(),
    var sourceBean: SourceBean = SourceBean(),
    var sourceName: String = "",
    var sourcePos: Int = 0,
    var seriesName: String = "",
    var seriesPos: Int = 0,
    var vod_type: Int = 0,
    var isShortVideo: Boolean = false
) {

    data class SourceBean(
        var sourceName: String = "",
        var sourceFrom: String = "",
        var seriesPos: Int = 0,
        var sourceIndex: Int = 0,
        var seriesUrls: MutableList<UrlBean> = arrayListOf()
    ) : BaseObservable() {
        /**
         * Declared in the class body, so data-class equals, hashCode and copy ignore it.
         */
        @get:Bindable
        var checkSource: Boolean = false
            set(value) {
                // The value is stored before notifying, so bound views that re-read the getter see
                // it.
                field = value
                notifyPropertyChanged(5)
            }
        data class UrlBean(
            var seriesUrl: String = "",
            var seriesName: String = ""
        ) : BaseObservable() {
            @get:Bindable
            var downImgId: Int = -1
                set(value) {
                    field = value
                    notifyPropertyChanged(22)
                }
        }

    }
}
