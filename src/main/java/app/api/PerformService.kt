/*
 * Declares one Retrofit call that fetches stream data as a Single; the caller supplies both
 * headers and both path parts on each call.
 */
package app.api

import app.model.PerformData
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** The stream provider's launch call for one stream of an outlet. */
interface PerformService {
    /**
     * Because the path starts with a slash, only the host of the base URL is kept.
     */
    @GET("/streaming/wab/multistream/{outletKey}/{streamUuid}")
    fun getPerformLiveStream(
        @Header("Authorization") authorization: String,
        @Header("Referer") referer: String,
        @Path("outletKey") outletKey: String,
        @Path("streamUuid") streamUuid: String
    ): Single<Response<PerformData>>
}
