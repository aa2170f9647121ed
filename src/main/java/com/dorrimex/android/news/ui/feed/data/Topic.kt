/*
 * Describes a topic by id, name and logo URI, which Gson fills from JSON, and makes it Parcelable.
 * The three strings go out in writeToParcel and come back in TopicCreator in the same order. Tags
 * writes and reads its topic lists element by element through these methods.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Topic(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("logoUri")
    val logoUri: String = ""
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)
    out.writeString(logoUri)
  }

  companion object {
    /**
     * TagsCreator calls this CREATOR directly for each topic element it reads.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Topic> = TopicCreator()
  }

  class TopicCreator : Parcelable.Creator<Topic> {
    override fun createFromParcel(parcel: Parcel): Topic {
      val id = parcel.readString()
      val name = parcel.readString()
      val logoUri = parcel.readString()
      return Topic(
          id, name, logoUri)
    }

    override fun newArray(size: Int): Array<Topic?> = arrayOfNulls<Topic>(size)
  }
}
