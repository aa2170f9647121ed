/*
 * Retrofit declarations in which each call returns a Single that emits one parsed response or an
 * error.
 */
package com.dorrimex.bookingcode.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The booking-code service: a shared bet by its code, the bookmakers it converts from, and a conversion. */
interface BookingService {

    /**
     * The code fills the path segment, and country goes as a query parameter.
     */
    @GET("booking/{shareCode}")
    fun getBookingData(@Path("shareCode") shareCode: String, @Query("country") country: String): Single<BookingData>

    @GET("booking/bookmakers")
    fun getBookmakers(): Single<List<String>>

    @GET("booking/convert")
    fun convertBooking(
        @Query("bookmaker") bookmaker: String,
        @Query("code") code: String,
        @Query("country") country: String
    ): Single<BookingData>
}
