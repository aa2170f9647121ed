/*
 * Identifies an item by refId and type, as JSON through the Gson names and as a Parcelable holding
 * two strings.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostUsage (
    @SerializedName("refId") val refId: String,
    @SerializedName("type") val type: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(refId)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PostUsage> {
        /**
         * Fields are read back in write order, refId then type, and a swap in either method would
         * silently mix up the two values.
         */
        @Suppress("unused")
        override fun createFromParcel(input: Parcel) =
            PostUsage(input.readString() as String, input.readString() as String)

        @Suppress("unused")
        override fun newArray(size: Int): Array<PostUsage?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }
}
