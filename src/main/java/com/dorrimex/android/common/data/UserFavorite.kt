package com.dorrimex.android.common.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class UserFavorite(
    @field:c_2("type")
    val type: Int,
    @field:c_2("favoriteItemId")
    val favoriteItemId: String = "",
    @field:c_2("name")
    val name: String = "",
    @field:c_2("shortName")
    val shortName: String = "",
    @field:c_2("relatedName")
    val relatedName: String?,
    @field:c_2("logoUri")
    val logoUri: String = "",
    @field:c_2("sort")
    var sort: Int = 0,
    @field:c_2("performUrn")
    val performUrn: String = "",
    @field:c_2("radarId")
    val radarId: String = "",
    @field:c_2("fixtureSportId")
    val fixtureSportId: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserFavorite> {
        override fun createFromParcel(parcel: Parcel): UserFavorite {
            // Reads must follow writeToParcel's order field for field; the ints type and sort sit
            // at the first and seventh positions.
            return UserFavorite(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserFavorite?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Written in constructor order so createFromParcel can pass the values positionally; adding a
     * field means updating both methods at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(favoriteItemId)
        parcel.writeString(name)
        parcel.writeString(shortName)
        parcel.writeString(relatedName)
        parcel.writeString(logoUri)
        parcel.writeInt(sort)
        parcel.writeString(performUrn)
        parcel.writeString(radarId)
        parcel.writeString(fixtureSportId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
