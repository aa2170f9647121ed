/*
 * Holds one selectable result in a market, with its odds kept as a string, readable from JSON
 * through SerializedName and written to an Android Parcel as three strings.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Outcome(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("odds")
    val odds: String? = null,
    @SerializedName("desc")
    val desc: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Outcome> = OutcomeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings go in the order id, odds, desc; OutcomeCreator must keep that order because
     * Market reads these payloads back to back.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(id)
        out.writeString(odds)
        out.writeString(desc)
    }

    class OutcomeCreator : Parcelable.Creator<Outcome> {
        override fun createFromParcel(parcel: Parcel): Outcome {
            val id = parcel.readString()
            val odds = parcel.readString()
            val desc = parcel.readString()
            return Outcome(id, odds, desc)
        }

        override fun newArray(size: Int): Array<Outcome?> {
            return arrayOfNulls(size)
        }
    }

}
