/*
 * Parcelable value holding a share code, its country and an unconverted count, for passing through
 * Bundles.
 */
package com.dorrimex.bookingcode.data

import android.os.Parcelable
import country.Country
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetConversionResult(
    val shareCode: String,
    val country: Country,
    val unconverted: Int
) : Parcelable
