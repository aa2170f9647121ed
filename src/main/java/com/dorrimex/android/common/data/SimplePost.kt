/*
 * Holds a post id and source, which Gson fills from the SerializedName fields, plus a title and a
 * position that default to empty and -1. All four are written to an Android Parcel.
 */
package com.dorrimex.android.common.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimplePost(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("source")
    val source: String,
    var title: String = "",
    var position: Int = -1
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(source)
        parcel.writeString(title)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimplePost> {
        /**
         * Fields are read in the order writeToParcel wrote them, and the !! checks hold because
         * every string written is non-null.
         */
        override fun createFromParcel(parcel: Parcel): SimplePost {
            return SimplePost(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SimplePost?> {
            return arrayOfNulls(size)
        }
    }
}
