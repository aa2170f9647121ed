/*
 * Country record whose fields Gson maps from JSON by name, and which can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order and types: an int, five strings, then a long. Any mismatch reads values into the wrong
 * fields.
 */
package com.dorrimex.android.common.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CountryInfo(
    @SerializedName(value = "id") val id: Int = 0,
    @SerializedName(value = "country") val country: String = "",
    @SerializedName(value = "phoneCountryCode") val phoneCountryCode: String = "",
    @SerializedName(value = "countryCode") val countryCode: String = "",
    @SerializedName(value = "countryCode3") val countryCode3: String = "",
    @SerializedName(value = "flagIcon") val flagIcon: String = "",
    @SerializedName(value = "createTime") val createTime: Long = 0L
) : Parcelable {
    /**
     * Each !! throws if a string slot reads back as null. writeToParcel writes every string
     * property, so a parcel it produced fills every slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(country)
        out.writeString(phoneCountryCode)
        out.writeString(countryCode)
        out.writeString(countryCode3)
        out.writeString(flagIcon)
        out.writeLong(createTime)
    }

    /**
     * The companion is named CREATOR so the framework finds the static CREATOR field that every
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<CountryInfo> {
        override fun createFromParcel(parcel: Parcel): CountryInfo {
            return CountryInfo(parcel)
        }

        override fun newArray(size: Int): Array<CountryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
