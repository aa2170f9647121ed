/*
 * Holds tag data read by Gson from the JSON keys named in the annotations and carries it across an
 * Android Parcel. writeToParcel writes the fields in a fixed order and the Parcel constructor
 * reads them back in that same order, so the two must change together. Each nested item is written
 * by its own writeToParcel and read back by the matching CREATOR.
 */
package com.dorrimex.android.livescore.ui.list.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tags(
    @SerializedName("language") private val language: String?,
    @SerializedName("publishedTime") private val publishedTime: Long,
    @SerializedName("images") private val images: List<Image>?,
    @SerializedName("sport") private val sport: List<Topic>?,
    @SerializedName("league") private val league: List<Topic>?,
    @SerializedName("team") private val team: List<Topic>?
) : Parcelable {
    // Each list is preceded by a flag: 0 for null, otherwise followed by its size and items.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Topic.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Topic.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Topic.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Example: images null and sport with two topics writes 0 for images, then 1, 2 and both
     * topics for sport, before league and team follow.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.language)
        out.writeLong(this.publishedTime)
        val images = this.images
        if (images == null) {
            out.writeInt(0)
        } else {
            // The reader only tests for zero, so this 1 marks the list as present.
            out.writeInt(1)
            // The count must come before the items, because the reader passes it to List(size) to
            // know how many items to read.
            out.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(out, flags)
            }
        }
        val sport = this.sport
        if (sport == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sport.size)
            for (topic in sport) {
                topic.writeToParcel(out, flags)
            }
        }
        val league = this.league
        if (league == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(league.size)
            for (topic in league) {
                topic.writeToParcel(out, flags)
            }
        }
        val team = this.team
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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel uses to
     * rebuild Tags.
     */
    companion object CREATOR : Parcelable.Creator<Tags> {
        override fun createFromParcel(parcel: Parcel): Tags {
            return Tags(parcel)
        }

        /**
         * The slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Tags?> {
            return arrayOfNulls(size)
        }
    }
}
