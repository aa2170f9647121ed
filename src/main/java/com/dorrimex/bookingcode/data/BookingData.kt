/*
 * Holds a booking response read by Gson and lets Android components pass it around as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order, so the two must change together. Each nullable scalar is
 * preceded by an int flag, 0 for null and 1 for present, and each nullable list is written as that
 * flag, an element count and then the elements.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingData(
    @field:SerializedName("shareCode") val shareCode: String? = null,
    @field:SerializedName("shareURL") val shareURL: String? = null,
    @field:SerializedName("outcomes") val outcomes: List<Event>? = null,
    @field:SerializedName("totalStake") val totalStake: Float? = null,
    @field:SerializedName("paymentAmount") val paymentAmount: Float? = null,
    @field:SerializedName("favorAmount") val favorAmount: Float? = null,
    @field:SerializedName("bonusAmount") val bonusAmount: Float? = null,
    @field:SerializedName("totalOdds") val totalOdds: List<String>? = null,
    @field:SerializedName("potentialWinnings") val potentialWinnings: List<Double>? = null,
    @field:SerializedName("hasWhTax") val hasWhTax: Boolean = false,
    @field:SerializedName("whTaxAmount") val whTaxAmount: List<Double>? = null,
    @field:SerializedName("hasExciseTax") val hasExciseTax: Boolean = false,
    @field:SerializedName("exciseTaxAmount") val exciseTaxAmount: Double? = null,
    @field:SerializedName("unconverted") val unconverted: Int = 0
) : Parcelable {
    /**
     * Each readInt() == 0 test uses up the presence flag before the value is read, so adding or
     * dropping one read shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else arrayListOf<Event>().apply {
            // The count written after the flag sets how many Event records are read, so an empty
            // list comes back empty, not null.
            repeat(source.readInt()) {
                add(Event.CREATOR.createFromParcel(source))
            }
        },
        if (source.readInt() == 0) null else source.readFloat(),
        if (source.readInt() == 0) null else source.readFloat(),
        if (source.readInt() == 0) null else source.readFloat(),
        if (source.readInt() == 0) null else source.readFloat(),
        source.createStringArrayList(),
        if (source.readInt() == 0) null else arrayListOf<Double>().apply {

            // Two winnings [1.5, 3.0] are stored as 1, 2, 1.5, 3.0, so this loop runs twice.
            repeat(source.readInt()) {
                add(source.readDouble())
            }
        },
        source.readInt() != 0,
        if (source.readInt() == 0) null else arrayListOf<Double>().apply {
            repeat(source.readInt()){
                add(source.readDouble())
            }
        },
        source.readInt() != 0,
        if (source.readInt() == 0) null else source.readDouble(),
        source.readInt(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(shareCode)
        writeString(shareURL)
        // Outcomes go out as 1, the size, then each Event's own parcel data, while null is a lone
        // 0.
        if (outcomes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(outcomes.size)
            outcomes.forEach {
                it.writeToParcel(this, flags)
            }
        }

        if (totalStake == null) {
            writeInt(0)
        } else {
            // A stake of 5.0 is written as 1 then 5.0, so the flag keeps a missing value apart
            // from 0.0.
            writeInt(1)
            writeFloat(totalStake)
        }

        if (paymentAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(paymentAmount)
        }

        if (favorAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(favorAmount)
        }

        if (bonusAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(bonusAmount)
        }

        // writeStringList encodes null and the size itself, so no flag is written here, and
        // createStringArrayList reads it back.
        writeStringList(totalOdds)

        if (potentialWinnings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(potentialWinnings.size)

            potentialWinnings.forEach {
                writeDouble(it)
            }
        }

        writeInt(if (hasWhTax) 1 else 0)

        if (whTaxAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(whTaxAmount.size)

            whTaxAmount.forEach {
                writeDouble(it)
            }
        }

        writeInt(if (hasExciseTax) 1 else 0)

        if (exciseTaxAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(exciseTaxAmount)
        }

        // It is written last because the constructor reads it last, and as a plain Int it needs no
        // flag.
        writeInt(unconverted)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the platform looks for it
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookingData> = object : Parcelable.Creator<BookingData> {
            override fun createFromParcel(source: Parcel): BookingData = BookingData(source)
            override fun newArray(size: Int): Array<BookingData?> = arrayOfNulls(size)
        }
    }
}
