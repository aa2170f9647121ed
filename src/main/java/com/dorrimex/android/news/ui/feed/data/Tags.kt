/*
 * Holds an item's language, publish time, images and its sport, league and team topic lists. Gson
 * maps it from JSON, and it is passed between Android components as a Parcelable. writeToParcel
 * and TagsCreator walk the same fields in the same order, and each of the four lists is encoded as
 * a presence flag, with a size and its elements only when present. Adding, removing or reordering
 * a field on one side alone shifts every later read.
 */
package com.dorrimex.android.news.ui.feed.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tags(
    @SerializedName("language")
    val language: String?,
    @SerializedName("publishedTime")
    val publishedTime: Long,
    @SerializedName("images")
    val images: List<Image>?,
    @SerializedName("sport")
    val sport: List<Topic>?,
    @SerializedName("league")
    val league: List<Topic>?,
    @SerializedName("team")
    val team: List<Topic>?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(language)
    out.writeLong(publishedTime)
    // Each list below uses the same layout: 0 for null, or 1 followed by the size and each
    // element, so an empty list writes 1, 0 and reads back as empty rather than null.
    if (images == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(images.size)
      for (image in images) {
        image.writeToParcel(out, flags)
      }
    }
    if (sport == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(sport.size)
      for (topic in sport) {
        topic.writeToParcel(out, flags)
      }
    }
    if (league == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(league.size)
      for (topic in league) {
        topic.writeToParcel(out, flags)
      }
    }
    if (team == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(team.size)
      for (topic in team) {
        topic.writeToParcel(out, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Tags> = TagsCreator()
  }

  class TagsCreator : Parcelable.Creator<Tags> {
    override fun createFromParcel(parcel: Parcel): Tags {
      val language = parcel.readString()
      val publishedTime = parcel.readLong()
      // Only a flag of exactly 0 yields null; any other value counts as present, and the next int
      // is read as the size.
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
      // Topic lists are read in the order they were written, sport, league, team, and
      // Topic.CREATOR decodes each element to match Topic.writeToParcel on the write side.
      val sporti: Int = parcel.readInt()
      val sport: ArrayList<Topic>? =
          if (sporti == 0) {
            null
          } else {
            val sizesport: Int = parcel.readInt()
            ArrayList<Topic>(sizesport).apply {
              for (i in 0 until sizesport) {
                add(Topic.CREATOR.createFromParcel(parcel))
              }
            }
          }
      val leaguei: Int = parcel.readInt()
      val league: ArrayList<Topic>? =
          if (leaguei == 0) {
            null
          } else {
            val sizeleague: Int = parcel.readInt()
            ArrayList<Topic>(sizeleague).apply {
              for (i in 0 until sizeleague) {
                add(Topic.CREATOR.createFromParcel(parcel))
              }
            }
          }
      val teami: Int = parcel.readInt()
      val team: ArrayList<Topic>? =
          if (teami == 0) {
            null
          } else {
            val sizeteam: Int = parcel.readInt()
            ArrayList<Topic>(sizeteam).apply {
              for (i in 0 until sizeteam) {
                add(Topic.CREATOR.createFromParcel(parcel))
              }
            }
          }
      return Tags(
          language, publishedTime, images, sport, league, team)
    }

    override fun newArray(size: Int): Array<Tags?> = arrayOfNulls<Tags>(size)
  }
}
