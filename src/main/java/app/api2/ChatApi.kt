package app.api2

import app.usersettings.ChatPrivacy
import app.usersettings.PrivacySetting
import app.usersettings.RecordReport
import app.usersettings.ReportData
import retrofit2.Response as f0_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as u_2

/**
 * Chat privacy and user report endpoints; paths are relative to the service base URL.
 */
interface ChatApi {

    @f_2("chat/chat/privacy/{targetUserId}")
    @k_2("Content-Type: application/json")
    fun getChatPrivacy(
        @s_2("targetUserId") targetUserId: String
    ): u_2<f0_2<ChatPrivacy>>

    @o_2("chat/chat/privacy")
    @k_2("Content-Type: application/json")
    fun updateChatPrivacy(@retrofit2.http.Body data: PrivacySetting): u_2<f0_2<Void>>

    /**
     * Same path as getReport; POST submits a report, GET reads one.
     */
    @o_2("chat/report/report")
    @k_2("Content-Type: application/json")
    fun submitReport(@retrofit2.http.Body data: ReportData): u_2<f0_2<Void>>

    @f_2("chat/report/report")
    @k_2("Content-Type: application/json")
    fun getReport(@t_2("reportedUserId") reportedUserId: String): u_2<f0_2<RecordReport>>

}
