/*
 * Holds a category with at most one tournament. It is parcelled as id, name and a 0/1 flag,
 * followed by the Tournament's own data when that flag is 1, and the constructor reads these back
 * in the same order.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("tournament") var tournament: Tournament? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Tournament.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        // tournament is a mutable var, so !! stands in for a smart cast after the null check. A
        // missing tournament is marked only by the 0 flag.
        if (tournament == null) {
            writeInt(0)
        } else {
            writeInt(1)
            tournament!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(source: Parcel): Category = Category(source)
            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
