/*
 * Holds one video URL that Gson reads from the JSON key "url", and carries it through Android
 * Parcels as a single string. Because url is private, outside code reaches it only through the
 * generated data-class members and the parcel form.
 */
package com.dorrimex.android.spray.data.searchnews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("url")
    private val url: String = ""
) : Parcelable {
    class VideoCreator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // Reads back the one string that writeToParcel wrote; if that string is null, the !!
            // throws.
            return Video(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Video> = VideoCreator()
    }
}
