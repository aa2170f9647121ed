/*
 * Holds one thumbnail URL that Gson reads from the JSON key "url", and carries it through Android
 * Parcels as a single string, written and read in the same position.
 */
package com.dorrimex.android.spray.data.searchnews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumbnail(
    @SerializedName("url")
    val url: String = ""
) : Parcelable {

    class ThumbnailCreator : Parcelable.Creator<Thumbnail> {
        override fun createFromParcel(parcel: Parcel): Thumbnail {
            // Reads back the one string that writeToParcel wrote; if that string is null, the !!
            // throws, so url must never be null here.
            return Thumbnail(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Thumbnail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = ThumbnailCreator()
    }
}
