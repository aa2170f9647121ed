/*
 * Holds one tournament parsed by Gson from the JSON keys named in the annotations, and lets it
 * pass between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in exactly the same order, or every later field is read from
 * the wrong bytes. The nullable score and events each start with an int flag: 0 means null and 1
 * means present. For events, the flag is followed by a count and then each Event's own parcel
 * data.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tournament(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("score")
    val score: Long? = null,
    @SerializedName("events")
    val events: List<Event>? = null,
    @SerializedName("eventSize")
    val eventSize: Int = 0,
    @SerializedName("showViewAll")
    val showViewAll: Boolean = false,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        name = parcel.readString(),
        score = with(parcel.readInt()) { if (this == 0) null else parcel.readLong() },
        events = with(parcel.readInt() != 0) {
            if (!this) return@with null
            val arrayList = ArrayList<Event>()
            // Rebuilds the list by reading the size and calling Event.CREATOR that many times, so
            // Event's own write and read must also match.
            repeat(parcel.readInt()) { arrayList += Event.CREATOR.createFromParcel(parcel) }
            return@with arrayList
        },
        eventSize = parcel.readInt(),
        showViewAll = parcel.readInt() != 0,
        categoryName = parcel.readString(),
        categoryId = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must mirror the private constructor, so a new field has to go in at the
     * same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.apply {
            if (score == null) writeInt(0) else {
                writeInt(1)
                writeLong(score)
            }
        }
        out.apply {
            if (events == null) writeInt(0) else {
                writeInt(1)
                writeInt(events.size)
                events.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
        out.writeInt(eventSize)
        // The boolean is stored as an int, and the reader treats any non-zero value as true.
        out.writeInt(if (showViewAll) 1 else 0)
        out.writeString(categoryName)
        out.writeString(categoryId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tournament> {
            override fun createFromParcel(parcel: Parcel) = Tournament(parcel)
            override fun newArray(size: Int): Array<Tournament?> = arrayOfNulls(size)
        }
    }
}
