/*
 * Holds one image entry decoded by Gson and passes it across Android Parcels. Gson maps type, url,
 * altText, caption and order from the annotated keys; width, height and priority use their field
 * names. writeToParcel writes the eight fields in constructor order, and ImageCreator reads them
 * back in that same order, so adding or moving a field means changing both. The mutable priority
 * defaults to Int.MAX_VALUE, so an image that is never ranked sorts after every ranked one.
 */
package com.dorrimex.android.livescore.ui.list.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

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
    override fun describeContents(): Int {
        return 0
    }

    class ImageCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Reads in the order writeToParcel writes: four strings, then order, width, height and
            // priority.
            return Image(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }

    }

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
