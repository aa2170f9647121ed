/*
 * Favorite entry whose fields Gson maps from JSON by name, and which can be passed between
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: three strings, an int, three strings, the hide flag, an int, then two
 * longs. Adding or moving a field means changing both places together.
 */
package com.dorrimex.android.common.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FavoriteData(
    @SerializedName(value = "id")
    val id: String = "",

    @SerializedName(value = "name")
    val name: String = "",

    @SerializedName(value = "shortName")
    val shortName: String = "",

    @SerializedName(value = "type")
    val type: Int = 0,

    @SerializedName(value = "logoUri")
    val logoUri: String = "",

    @SerializedName(value = "relatedName")
    val relatedName: String = "",

    @SerializedName(value = "performUrn")
    val performUrn: String = "",

    @SerializedName(value = "isHide")
    val isHide: Boolean = false,

    @SerializedName(value = "sort")
    val sort: Int = 0,

    @SerializedName(value = "createTime")
    val createTime: Long = 0L,

    @SerializedName(value = "updateTime")
    val updateTime: Long = 0L
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order, since one slip shifts every later field. A string
     * slot that reads back as null fails at its !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(shortName)
        out.writeInt(type)
        out.writeString(logoUri)
        out.writeString(relatedName)
        out.writeString(performUrn)
        // The boolean is stored as an int, 1 for true and 0 for false. The constructor reads any
        // non-zero value back as true, so true round-trips as 1 != 0.
        out.writeInt(if (isHide) 1 else 0)
        out.writeInt(sort)
        out.writeLong(createTime)
        out.writeLong(updateTime)
    }

    /**
     * The companion is named CREATOR so the framework can find the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<FavoriteData> {
        override fun createFromParcel(parcel: Parcel): FavoriteData {
            return FavoriteData(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteData?> {
            return arrayOfNulls(size)
        }
    }
}
