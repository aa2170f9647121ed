/*
 * Creates one BookingService from a Retrofit instance the first time service() is called and
 * returns that same service afterwards; the shared client is itself created on first use.
 */
package api

import app.network.RetrofitFactory
import com.dorrimex.bookingcode.data.BookingService

/** The booking-code service's client (www.booking.example), built on first use. */
class ApiClient private constructor() {

    private val bookingService: BookingService by lazy {
        RetrofitFactory.createRetrofit("https://www.booking.example/api/").create(BookingService::class.java)
    }

    fun service(): BookingService = bookingService

    companion object {
        val instance: ApiClient by lazy { ApiClient() }
    }
}
