/*
 * Holds a share count, serialised to JSON as count and to a Parcel as a single int.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The default of 0 lets Shared() be built without a count, and count is a var so it can be changed
 * in place.
 */
data class Shared (
    @SerializedName("count") var count: Int = 0
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<Shared> {
        @Suppress("unused")
        override fun createFromParcel(input: Parcel) = Shared(input.readInt())
        @Suppress("unused")
        override fun newArray(size: Int): Array<Shared?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

}
