/*
 * Pairs a friend's InteractUser, read from the JSON key friend, with an update time, and passes
 * both through a Parcel.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 好友信息
 */
data class Friend(
    @SerializedName("updateTime")
    val updateTime: Long,
    @SerializedName("friend")
    val user: InteractUser
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        InteractUser.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writes the user inline with no null flag because the field is non-null; the constructor
     * reads it right after the long through InteractUser.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(updateTime)
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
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
