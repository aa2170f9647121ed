/*
 * Describes one betting market of an event with its list of Outcome entries, mapped from JSON
 * through SerializedName and carried in Android Parcels. writeToParcel writes the plain fields in
 * order, then the outcomes list as a presence flag, a count and each Outcome's own payload.
 * MarketCreator reads that exact sequence back, so both sides must change together.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Market(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("product")
    val product: Int = 1,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("marketGuide")
    val marketGuide: String? = null,
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("outcomes")
    val outcomes: List<Outcome>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Market> = MarketCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(id)
        out.writeInt(product)
        out.writeString(desc)
        out.writeString(marketGuide)
        out.writeString(group)
        out.writeInt(status)

        // A null list writes only a 0 flag; a list of three outcomes writes 1, 3 and then three
        // Outcome payloads, so an empty list stays distinct from null.
        if (outcomes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(outcomes.size)
            outcomes.forEach {
                it.writeToParcel(out, flag)
            }
        }
    }

    class MarketCreator : Parcelable.Creator<Market> {
        override fun createFromParcel(parcel: Parcel): Market {
            val id = parcel.readString()
            val product = parcel.readInt()
            val desc = parcel.readString()
            val marketGuide = parcel.readString()
            val group = parcel.readString()
            val status = parcel.readInt()
            // Any nonzero flag counts as present; the count read next must equal the number of
            // Outcome payloads that follow, or later fields read shifted data.
            val outcomes = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                List(size) { Outcome.CREATOR.createFromParcel(parcel) }
            }
            return Market(id, product, desc, marketGuide, group, status, outcomes)
        }

        override fun newArray(size: Int): Array<Market?> {
            return arrayOfNulls(size)
        }
    }

}
