/*
 * Pairs an event id with a sport id under the JSON keys eventId and sportId, and makes the pair
 * Parcelable. writeToParcel writes eventId and then sportId, and the creator reads two strings in
 * that order, so both sides must change together.
 */
package com.dorrimex.android.livescore.ui.list.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyFavorItemRequest(
        @SerializedName("eventId") val eventId: String,
        @SerializedName("sportId") val sportId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class MyFavorItemRequestCreator : Parcelable.Creator<MyFavorItemRequest> {
        override fun createFromParcel(parcel: Parcel): MyFavorItemRequest {
            return MyFavorItemRequest(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MyFavorItemRequest?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventId)
        out.writeString(sportId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyFavorItemRequest> = MyFavorItemRequestCreator()
    }
}
