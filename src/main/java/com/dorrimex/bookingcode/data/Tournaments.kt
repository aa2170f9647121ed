/*
 * Carries a tournament's id, name, category and events as parsed by Gson, and parcels them in the
 * fixed order id, name, eventSize, categoryName, categoryId, events. Unlike Tournament, it has no
 * score or showViewAll and writes events last. The private Parcel constructor must read the fields
 * in that same order.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tournaments(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("eventSize")
    val eventSize: Int = 0,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("events")
    val events: List<Event>? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        name = parcel.readString(),
        eventSize = parcel.readInt(),
        categoryName = parcel.readString(),
        categoryId = parcel.readString(),
        events = with(parcel.readInt() != 0) {
            if (!this) return@with null
            val arrayList = ArrayList<Event>()
            repeat(parcel.readInt()) { arrayList += Event.CREATOR.createFromParcel(parcel) }
            return@with arrayList
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // eventSize is written as its own stored value and is never compared with events.size.
        out.writeInt(eventSize)
        out.writeString(categoryName)
        out.writeString(categoryId)
        out.apply {
            if (events == null) writeInt(0) else {
                writeInt(1)
                writeInt(events.size)
                events.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tournaments> {
            override fun createFromParcel(parcel: Parcel) = Tournaments(parcel)
            override fun newArray(size: Int): Array<Tournaments?> = arrayOfNulls(size)
        }
    }

}
