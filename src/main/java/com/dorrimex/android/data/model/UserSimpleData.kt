/*
 * Holds a user's type, nickname and phone details, which Gson maps from JSON keys of the same
 * names, and makes them Parcelable.
 */
package com.dorrimex.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserSimpleData(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("nickname")
    val nickname: String? = "",
    @SerializedName("phoneCountryCode")
    val phoneCountryCode: String? = "",
    @SerializedName("phone")
    val phone: String? = "",
    @SerializedName("countryCode")
    var countryCode: String? = ""
): Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write order must match the argument order in createFromParcel, since Parcel values
        // are read back positionally. Nullable strings come back as null rather than the
        // empty-string defaults.
        out.writeInt(type)
        out.writeString(nickname)
        out.writeString(phoneCountryCode)
        out.writeString(phone)
        out.writeString(countryCode)
    }

    companion object CREATOR : Parcelable.Creator<UserSimpleData> {
        override fun createFromParcel(parcel: Parcel) = UserSimpleData(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<UserSimpleData?> = arrayOfNulls(size)
    }
}
