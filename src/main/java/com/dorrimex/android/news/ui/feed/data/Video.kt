/*
 * Holds a video's type, URL, width and height, which Gson fills from JSON, and makes it
 * Parcelable. writeToParcel and VideoCreator handle the two strings and then the two ints in
 * matching order.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The order type, url, width, height is the parcel layout. Swapping the two strings or the two
   * ints on one side would still read without error, but each field would get the other's value.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type)
    out.writeString(url)
    out.writeInt(width)
    out.writeInt(height)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Video> = VideoCreator()
  }

  class VideoCreator : Parcelable.Creator<Video> {
    override fun createFromParcel(parcel: Parcel): Video {
      val type = parcel.readString()
      val url = parcel.readString()
      val width = parcel.readInt()
      val height = parcel.readInt()
      return Video(
          type, url, width, height)
    }

    override fun newArray(size: Int): Array<Video?> = arrayOfNulls<Video>(size)
  }
}
