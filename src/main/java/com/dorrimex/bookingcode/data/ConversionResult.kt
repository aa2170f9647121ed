/*
 * Bundles a BetConversionResult, its Selection list and a bookmaker string into one Parcelable.
 * writeToParcel writes them in that order, and the Parcel constructor reads them back the same
 * way.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcel
import android.os.Parcelable

data class ConversionResult(
    val betConversionResult: BetConversionResult,
    val selectionList: List<Selection>,
    val bookmaker: String
) : Parcelable {
    /**
     * All three properties are non-null, so no presence flags are written. The !! calls throw if a
     * read yields null, and the list is rebuilt from the count written before it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(BetConversionResult::class.java.classLoader)!!,
        arrayListOf<Selection>().apply {
            repeat(parcel.readInt()) {
                add(Selection.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(betConversionResult, flags)
        writeInt(selectionList.size)

        selectionList.forEach {
            it.writeToParcel(dest, flags)
        }

        writeString(bookmaker)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConversionResult> {
            override fun createFromParcel(parcel: Parcel) = ConversionResult(parcel)
            override fun newArray(size: Int): Array<ConversionResult?> = arrayOfNulls(size)
        }
    }
}
