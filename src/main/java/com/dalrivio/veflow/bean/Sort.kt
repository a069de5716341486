/*
 * Carries a resource category between screens as a Parcelable holding id, name, English name and
 * type. The four strings are written and read in one fixed order.
 */
package com.dalrivio.veflow.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One resource category (a tab of a panel) of a resource [type].
 */
class Sort(val id: String, var name: String = "") : Parcelable {
    var nameEn: String = ""
    var type: String = ""

    /**
     * Takes the id, name and type from a server item and leaves the English name empty.
     */
    constructor(data: NetworkData) : this(data.id, data.name) {
        type = data.type.orEmpty()
    }

    /**
     * The order here must match createFromParcel: id, name, nameEn, type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(nameEn)
        parcel.writeString(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Sort> {
        /**
         * readString can give null, and orEmpty turns that into an empty string.
         */
        override fun createFromParcel(parcel: Parcel) = Sort(parcel.readString().orEmpty(), parcel.readString().orEmpty()).apply {
            nameEn = parcel.readString().orEmpty()
            type = parcel.readString().orEmpty()
        }

        override fun newArray(size: Int): Array<Sort?> = arrayOfNulls(size)
    }
}
