package com.dalrivio.veflow.bean.config

import android.os.Parcel
import android.os.Parcelable

/**
 * How a category page shows its items: a "none" entry first, GIF covers, names and the adjust mark
 * hidden, a grid of [spanCount] columns (0: one horizontal row), and whether the panel has a single
 * sort.
 */
class CategoryConfig @JvmOverloads constructor(
    val isNone: Boolean = false,
    val isGif: Boolean = false,
    val hideName: Boolean = false,
    val hideAdjust: Boolean = false,
    val spanCount: Int = 0,
    val isSortSingle: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanArray(booleanArrayOf(isNone, isGif, hideName, hideAdjust, isSortSingle))
        parcel.writeInt(spanCount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CategoryConfig> {
        override fun createFromParcel(parcel: Parcel): CategoryConfig {
            val flags = BooleanArray(5).also { parcel.readBooleanArray(it) }
            return CategoryConfig(flags[0], flags[1], flags[2], flags[3], parcel.readInt(), flags[4])
        }

        override fun newArray(size: Int): Array<CategoryConfig?> = arrayOfNulls(size)
    }
}
