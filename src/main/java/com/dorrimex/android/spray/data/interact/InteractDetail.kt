/*
 * Holds one interaction record with its id, act type, creation time, optional user and mutual
 * friend count, for Gson and for Parcel transfer.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InteractDetail(
    @SerializedName("id")
    val id: Long,
    @SerializedName("actType")
    val actType: Int,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("user")
    val user: InteractUser?,
    @SerializedName("mutualFriends")
    val mutualFriends: Int
) : Parcelable {
    /**
     * Reads in write order: id as long, actType, createTime as long, the user flag and user, then
     * mutualFriends.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        if (parcel.readInt() == 0) {
            null
        } else {
            InteractUser.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(actType)
        parcel.writeLong(createTime)
        // A null user writes only 0, so mutualFriends comes right after the flag; with a user
        // present, its three strings sit between the flag and mutualFriends.
        user.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeInt(mutualFriends)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractDetail> {
        override fun createFromParcel(parcel: Parcel): InteractDetail {
            return InteractDetail(parcel)
        }

        override fun newArray(size: Int): Array<InteractDetail?> {
            return arrayOfNulls(size)
        }
    }
}
