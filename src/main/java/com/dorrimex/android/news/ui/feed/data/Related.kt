/*
 * Carries one related item's id, headline, language, publish time and optional image list. Gson
 * fills it from JSON through the serialized names, and it travels between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and RelatedCreator reads them back
 * in that same order, so the two must always change together.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Related(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("headline")
    val headline: String? = "",
    @SerializedName("language")
    val language: String? = "",
    @SerializedName("publishedTime")
    val publishedTime: Long = 0L,
    @SerializedName("images")
    val images: List<Image>?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(headline)
    out.writeString(language)
    out.writeLong(publishedTime)
    // A null list is written as a single 0 flag and a non-null one as 1, its size, then each Image
    // in turn, so two images give 1, 2 and two Image records.
    if (images == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(images.size)
      for (image in images) {
        image.writeToParcel(out, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Related> = RelatedCreator()
  }

  class RelatedCreator : Parcelable.Creator<Related> {
    override fun createFromParcel(parcel: Parcel): Related {
      val id = parcel.readString() ?: ""
      val headline = parcel.readString()
      val language = parcel.readString()
      val publishedTime = parcel.readLong()
      val imagesi: Int = parcel.readInt()
      val images: ArrayList<Image>? =
          if (imagesi == 0) {
            null
          } else {
            val sizeimages: Int = parcel.readInt()
            ArrayList<Image>(sizeimages).apply {
              for (i in 0 until sizeimages) {
                add(Image.CREATOR.createFromParcel(parcel))
              }
            }
          }
      return Related(
          id, headline, language, publishedTime, images)
    }

    override fun newArray(size: Int): Array<Related?> = arrayOfNulls<Related>(size)
  }
}
