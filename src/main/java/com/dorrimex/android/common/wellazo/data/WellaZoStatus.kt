/*
 * Holds the age-verified flag that Gson reads from JSON, and parcels it as a single int so it can
 * pass between Android components.
 */
package com.dorrimex.android.common.wellazo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WellaZoStatus(
    @SerializedName(value = "ageVerified") val ageVerified: Boolean = false
) : Parcelable {

    /**
     * Any non-zero int reads back as true, which matches the 1 that writeToParcel writes for true.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (ageVerified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WellaZoStatus> {
        override fun createFromParcel(parcel: Parcel): WellaZoStatus {
            return WellaZoStatus(parcel)
        }

        override fun newArray(size: Int): Array<WellaZoStatus?> {
            return arrayOfNulls(size)
        }
    }
}
