/*
 * Holds a category and its tournaments, filled by Gson and passed between components as a
 * Parcelable. The Parcel constructor reads id, name, eventSize and the flagged tournament list in
 * the same order that writeToParcel writes them.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("eventSize") var eventSize: Int = 0,
    @SerializedName("tournaments") var tournaments: List<Tournaments>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else arrayListOf<Tournaments>().apply {
            // The loop reads as many Tournaments as the count written after the flag.
            repeat(parcel.readInt()) {
                add(Tournaments.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeInt(eventSize)
        if (tournaments == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // tournaments is a var, so Kotlin cannot smart-cast it after the null check and needs
            // !!. A list of three is written as 1, 3 and then three Tournaments.
            writeInt(tournaments!!.size)
            tournaments!!.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Categories> = object : Parcelable.Creator<Categories> {
            override fun createFromParcel(source: Parcel): Categories = Categories(source)
            override fun newArray(size: Int): Array<Categories?> = arrayOfNulls(size)
        }
    }
}
