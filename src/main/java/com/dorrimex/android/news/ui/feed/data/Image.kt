/*
 * Describes one picture attached to a feed entry, filled by Gson for the JSON fields and parceled
 * field by field.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * priority is mutable so Feed.getSortedImages can rank images in place; Int.MAX_VALUE means
 * unranked and sorts after every assigned rank.
 */
data class Image(
    @SerializedName("type") val type: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("altText") val altText: String = "",
    @SerializedName("caption") val caption: String = "",
    @SerializedName("order") val order: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    var priority: Int = Int.MAX_VALUE
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes all eight fields in constructor order, which ImageCreator must read back in the same
     * order.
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

    class ImageCreator : Parcelable.Creator<Image> {
        /**
         * Each string is asserted non-null, so a null string in the parcel throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = Image(
            type = parcel.readString()!!,
            url = parcel.readString()!!,
            altText = parcel.readString()!!,
            caption = parcel.readString()!!,
            order = parcel.readInt(),
            width = parcel.readInt(),
            height = parcel.readInt(),
            priority = parcel.readInt()
        )

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
