/*
 * Carries a reference id and a type string for an interaction request, through Gson or a Parcel.
 */
package com.dorrimex.android.spray.data.interact

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InteractRequest(
    @SerializedName("refId")
    val refId: String,
    @SerializedName("type")
    val type: String
) : Parcelable {
    /**
     * Both strings are read with !!, so a null read from the parcel throws NullPointerException
     * and no request is built.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refId)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractRequest> {
        override fun createFromParcel(parcel: Parcel): InteractRequest {
            return InteractRequest(parcel)
        }

        override fun newArray(size: Int): Array<InteractRequest?> {
            return arrayOfNulls(size)
        }
    }
}
