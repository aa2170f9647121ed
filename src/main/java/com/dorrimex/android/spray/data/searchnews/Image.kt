/*
 * Holds one image URL that Gson reads from the JSON key "url", and carries it through Android
 * Parcels as a single string.
 */
package com.dorrimex.android.spray.data.searchnews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("url")
    val url: String = ""
) : Parcelable {

    class ImageCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Reads back the one string that writeToParcel wrote; if that string is null, the !!
            // throws, so url must never be null.
            return Image(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }
}
