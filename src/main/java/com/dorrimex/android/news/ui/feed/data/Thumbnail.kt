/*
 * Holds a thumbnail's URL, width and height, which Gson fills from JSON, and makes it Parcelable.
 * writeToParcel writes url, width and height, and ThumbnailCreator reads them back in that same
 * order.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Thumbnail(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
) : Parcelable {
  /**
   * Returning 0 declares that the parcel holds no special objects such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(url)
    out.writeInt(width)
    out.writeInt(height)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Thumbnail> = ThumbnailCreator()
  }

  class ThumbnailCreator : Parcelable.Creator<Thumbnail> {
    override fun createFromParcel(parcel: Parcel): Thumbnail {
      val url = parcel.readString()
      val width = parcel.readInt()
      val height = parcel.readInt()
      return Thumbnail(
          url, width, height)
    }

    override fun newArray(size: Int): Array<Thumbnail?> = arrayOfNulls<Thumbnail>(size)
  }
}
