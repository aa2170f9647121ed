/*
 * Holds a display-ready news item mapped by Gson from JSON keys. writeToParcel flattens it into a
 * Parcel one field at a time, and NewsCreator reads the fields back in the same fixed order, so
 * both sides must change together.
 */
package com.dorrimex.android.spray.data.searchnews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class News(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("isVideo")
    val isVideo: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("metaPublishTime")
    val metaPublishTime: Long?
) : Parcelable {

    class NewsCreator : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel): News {
            // Reads fields in exactly the order that writeToParcel writes them; if any of the four
            // strings comes back null, the !! throws.
            return News(
                imageUrl = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                isVideo = parcel.readInt() != 0,
                id = parcel.readString()!!,
                metaPublishTime = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(subtitle)
        // A Boolean travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (isVideo) 1 else 0)
        out.writeString(id)
        // The nullable Long is written as a presence flag and then the value: only 0 for null, or
        // 1 followed by the long. apply returns its non-null receiver, so the elvis branch runs
        // only when the value is null.
        metaPublishTime?.apply {
            out.writeInt(1)
            out.writeLong(this)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<News> = NewsCreator()
    }
}
