package com.welvivio.video.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Play position of a cast: the cast controller binds it (time text and seek bar) and updates it as
 * the device reports. The ids are the app's BR ids of the three properties.
 */
class TimePosBean : BaseObservable() {

    /** Played position, in the unit the seek bar and the device use. */
    @get:Bindable
    var curTime: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(19)
        }

    /** "position/duration" as text, e.g. "0:01:05/0:45:00". */
    @get:Bindable
    var timePos: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(52)
        }

    /** Length of the video, in the same unit. */
    @get:Bindable
    var duration: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(25)
        }
}
