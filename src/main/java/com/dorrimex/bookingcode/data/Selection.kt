/*
 * Ties one Event, one Market and one chosen Outcome into a single Parcelable value. writeToParcel
 * writes the three nested payloads back to back with no flags or sizes between them.
 * SelectionCreator rebuilds them through each type's CREATOR in the same order.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Selection(
    @SerializedName("event")
    val event: Event,
    @SerializedName("market")
    val market: Market,
    @SerializedName("outcome")
    val outcome: Outcome
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Selection> = SelectionCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are written because all three properties are non-null; each creator must
     * consume exactly what its writer produced, or the next object reads shifted data.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        event.writeToParcel(out, flag)
        market.writeToParcel(out, flag)
        outcome.writeToParcel(out, flag)
    }

    class SelectionCreator : Parcelable.Creator<Selection> {
        override fun createFromParcel(parcel: Parcel): Selection {
            return Selection(
                Event.CREATOR.createFromParcel(parcel),
                Market.CREATOR.createFromParcel(parcel),
                Outcome.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Selection?> {
            return arrayOfNulls(size)
        }
    }

}
