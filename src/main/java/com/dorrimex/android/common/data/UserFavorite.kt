/*
 * Describes one favorite item that Gson fills from the JSON keys named in SerializedName, and
 * sends it through an Android Parcel. CREATOR comes before writeToParcel in the file, but both
 * walk the same ten fields in the same order: eight strings and two ints.
 */
package com.dorrimex.android.common.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * type and relatedName have no defaults, so every constructor call must pass them. relatedName is
 * the only field allowed to be null.
 */
data class UserFavorite(
    @field:SerializedName("type")
    val type: Int,
    @field:SerializedName("favoriteItemId")
    val favoriteItemId: String = "",
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("shortName")
    val shortName: String = "",
    @field:SerializedName("relatedName")
    val relatedName: String?,
    @field:SerializedName("logoUri")
    val logoUri: String = "",
    @field:SerializedName("sort")
    var sort: Int = 0,
    @field:SerializedName("performUrn")
    val performUrn: String = "",
    @field:SerializedName("radarId")
    val radarId: String = "",
    @field:SerializedName("fixtureSportId")
    val fixtureSportId: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserFavorite> {
        override fun createFromParcel(parcel: Parcel): UserFavorite {
            // Every string except relatedName is asserted non-null with !!. Moving one read
            // without moving the matching write shifts every later field onto the wrong value.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(favoriteItemId)
        parcel.writeString(name)
        parcel.writeString(shortName)
        parcel.writeString(relatedName)
        parcel.writeString(logoUri)
        // sort is a var, so the value written is whatever it holds now, which may have changed
        // since the object was built.
        parcel.writeInt(sort)
        parcel.writeString(performUrn)
        parcel.writeString(radarId)
        parcel.writeString(fixtureSportId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
