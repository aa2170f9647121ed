/*
 * Stores an image's URL and pixel size as read from JSON, with an empty URL and zero sizes when
 * keys are absent. It is parceled as the URL string followed by width and height, and the Parcel
 * constructor reads them back in that order.
 */
package com.dorrimex.android.livescore.ui.list.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumbnail(
    @SerializedName("url") private val url: String = "",
    @SerializedName("width") private val width: Int = 0,
    @SerializedName("height") private val height: Int = 0
) : Parcelable {
    /**
     * The !! holds because url is a non-null String, so writeToParcel always writes a real string
     * there.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt(), parcel.readInt())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.url)
        out.writeInt(this.width)
        out.writeInt(this.height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Thumbnail> {
        override fun createFromParcel(parcel: Parcel): Thumbnail {
            return Thumbnail(parcel)
        }

        override fun newArray(size: Int): Array<Thumbnail?> {
            return arrayOfNulls(size)
        }
    }
}
