/*
 * Carries a media id and its order when a post is created, as Gson JSON keys and as a Parcel of
 * two ints.
 */
package com.dorrimex.android.spray.data.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 创建动态时传递的媒体数据
 */
data class PostMediaItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("order")
    val order: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Writes id then order, and the Parcel constructor reads them in the same order; swapping
     * either side mixes up the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostMediaItem> {
        override fun createFromParcel(parcel: Parcel): PostMediaItem {
            return PostMediaItem(parcel)
        }

        override fun newArray(size: Int): Array<PostMediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
