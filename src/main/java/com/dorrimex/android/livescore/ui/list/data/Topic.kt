/*
 * Stores a topic's id, name and logo URI from JSON, each defaulting to an empty string.
 * writeToParcel writes the three strings in that order, and the Parcel constructor reads them back
 * in the same order.
 */
package com.dorrimex.android.livescore.ui.list.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Topic(
    @SerializedName("id") private val id: String = "",
    @SerializedName("name") private val name: String = "",
    @SerializedName("logoUri") private val logoUri: String = ""
) : Parcelable {
    /**
     * Each !! relies on writeToParcel always writing non-null strings, because all three fields
     * are non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.logoUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            return Topic(parcel)
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
}
