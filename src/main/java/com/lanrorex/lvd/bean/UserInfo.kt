/*
 * Holds a user's account, profile, token and vip fields and lets them pass between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the same
 * eight strings in the same order, and vipTime turns the raw vip string into display text each
 * time it is read.
 */
package com.lanrorex.lvd.bean

import android.os.Parcel
import android.os.Parcelable
import format.TimeFormatter

data class UserInfo(
    var account: String = "",
    var name: String = "",
    var userName: String = "",
    var img: String = "",
    var token: String = "",
    var vip: String = "0",
    var personCode: String = "",
    var invNumber: String = ""
) : Parcelable {

    /**
     * Recomputed on every access against the current clock; two exact vip values map to fixed
     * labels before any numeric handling.
     */
    val vipTime: String
        get() {
            return when (vip) {
                "999999999" -> {
                    "永久会员"
                }
                "888888888" -> {
                    "代理用户"
                }
                else -> {
                    // vip is treated as seconds; non-numeric text counts as 0, so the default "0"
                    // gives 0 ms, which is never after now and yields the expired label, while
                    // "1000" gives 1000000 ms.
                    val vipTime = (vip.toLongOrNull() ?: 0) * 1000
                    if (vipTime > System.currentTimeMillis()) {
                        TimeFormatter.format(vipTime)
                    } else {
                        "已到期"
                    }
                }
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order; createFromParcel reads them back by position, so
     * adding, removing or reordering a field needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(name)
        parcel.writeString(userName)
        parcel.writeString(img)
        parcel.writeString(token)
        parcel.writeString(vip)

        parcel.writeString(personCode)
        parcel.writeString(invNumber)
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(source: Parcel): UserInfo {
            // Each readString result is asserted non-null, so reading a parcel not written by
            // writeToParcel can throw here.
            return UserInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }
}
