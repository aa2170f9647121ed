/*
 * Declares the chat privacy and user report endpoints as a Retrofit interface with RxJava Single
 * results. Wrapping results in Response means HTTP error codes arrive as a normal value to
 * inspect, while network failures still end the Single with an error.
 */
package app.api2

import app.usersettings.ChatPrivacy
import app.usersettings.PrivacySetting
import app.usersettings.RecordReport
import app.usersettings.ReportData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface ChatApi {

    /**
     * The targetUserId argument is put into the path, e.g. "u1" gives chat/chat/privacy/u1.
     */
    @GET("chat/chat/privacy/{targetUserId}")
    @Headers("Content-Type: application/json")
    fun getChatPrivacy(
        @Path("targetUserId") targetUserId: String
    ): Single<Response<ChatPrivacy>>

    /**
     * Responses with Void carry no body to parse, so callers can only check the status code.
     */
    @POST("chat/chat/privacy")
    @Headers("Content-Type: application/json")
    fun updateChatPrivacy(@retrofit2.http.Body data: PrivacySetting): Single<Response<Void>>

    @POST("chat/report/report")
    @Headers("Content-Type: application/json")
    fun submitReport(@retrofit2.http.Body data: ReportData): Single<Response<Void>>

    /**
     * The report path is shared with submitReport; the method and the reportedUserId query
     * parameter tell the two apart.
     */
    @GET("chat/report/report")
    @Headers("Content-Type: application/json")
    fun getReport(@Query("reportedUserId") reportedUserId: String): Single<Response<RecordReport>>

}
