/*
 * Holds one favorite team or sport entry, filled by Gson from the keys in its annotations, and
 * lets it be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: three strings, the two nullable ids,
 * fixtureSportId, then type as an int. ProfileInfo nests these entries inline by calling this
 * writeToParcel and this CREATOR directly.
 */
package com.dorrimex.android.profile.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProfileFavoriteInfo(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("shortName")
    val shortName: String = "",
    @SerializedName("logoUri")
    val logoUri: String = "",
    @SerializedName("id")
    val performId: String? = "",
    @SerializedName("radarId")
    val radarId: String? = "",
    @SerializedName("fixtureSportId")
    val fixtureSportId: String = "",
    @SerializedName("type")
    val type: Int = -1
) : Parcelable {
    /**
     * Leaves the four remaining fields at the same values the primary constructor's defaults give:
     * empty ids and type -1.
     */
    constructor(name: String = "", shortName: String = "", logoUri: String = ""):this(name, shortName, logoUri, "", "", "", -1)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this order, or adding a field here but not in createFromParcel, shifts every later
     * read, including those in an enclosing ProfileInfo.
     */
    override fun writeToParcel(out: Parcel, targetNumber: Int) {
        out.writeString(this.name)
        out.writeString(this.shortName)
        out.writeString(this.logoUri)
        out.writeString(this.performId)
        out.writeString(this.radarId)
        out.writeString(this.fixtureSportId)
        out.writeInt(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ProfileFavoriteInfo> = object : android.os.Parcelable.Creator<ProfileFavoriteInfo> {
            // The non-null properties are written from non-null values, so their reads can use !!;
            // the two id reads stay nullable because null may have been written for them.
            override fun createFromParcel(parcel: android.os.Parcel): ProfileFavoriteInfo {
                return ProfileFavoriteInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(n: Int): Array<ProfileFavoriteInfo?> {
                return arrayOfNulls(n)
            }
        }
    }
}
