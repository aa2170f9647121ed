package com.dorrimex.android.livescore.ui.list.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelable image entry; priority is mutable so a sort order can be assigned after parsing and
 * defaults to Int.MAX_VALUE so unranked images sort last.
 */
data class Image(
        @c_2("type") val type: String = "",
        @c_2("url") val url: String = "",
        @c_2("altText") val altText: String = "",
        @c_2("caption") val caption: String = "",
        @c_2("order") val order: Int = 0,
        val width: Int = 0,
        val height: Int = 0,
        var priority: Int = Int.MAX_VALUE
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class ImageCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Reads must follow writeToParcel's field order exactly: four strings, then order,
            // width, height, priority.
            return Image(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Write order is the wire format createFromParcel relies on; reordering or adding fields must
     * change both sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(url)
        out.writeString(altText)
        out.writeString(caption)
        out.writeInt(order)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(priority)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }
}
