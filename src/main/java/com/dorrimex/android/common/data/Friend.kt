/*
 * Friend entry made of a user id, a nickname and an avatar, with no default values, so every field
 * must be supplied. It passes between Android components as a Parcelable by writing and reading
 * the three strings in the same order.
 */
package com.dorrimex.android.common.data

import android.os.Parcel
import android.os.Parcelable

data class Friend(
    val userId: String,
    val nickname: String,
    val avatar: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(nickname)
        out.writeString(avatar)
    }

    companion object CREATOR : Parcelable.Creator<Friend> {
        override fun createFromParcel(parcel: Parcel): Friend {
            return Friend(parcel)
        }

        override fun newArray(size: Int): Array<Friend?> {
            return arrayOfNulls(size)
        }
    }
}
