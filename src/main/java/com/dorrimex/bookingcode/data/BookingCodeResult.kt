/*
 * Parcelable value grouping a share code, country, file Uri and share text, so it can travel
 * through a Bundle.
 */
package com.dorrimex.bookingcode.data

import android.net.Uri
import android.os.Parcelable
import country.Country
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingCodeResult(
    val shareCode: String,
    val country: Country,
    val filePath: Uri,
    val shareText: String,
) : Parcelable
