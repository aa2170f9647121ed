package com.dorrimex.android.livescore.ui.list.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelable model with two strings then two ints; the constructor reads them in the same order
 * writeToParcel writes them.
 */
data class Video(
    @c_2("type") val type: String = "",
    @c_2("url") val url: String = "",
    @c_2("width") val width: Int = 0,
    @c_2("height") val height: Int = 0
) : Parcelable {
    /**
     * A read out of order would pair the wrong values, e.g. width taken as height, with no error
     * raised.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.type)
        out.writeString(this.url)
        out.writeInt(this.width)
        out.writeInt(this.height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
