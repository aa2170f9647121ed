package account.model

import com.google.gson.annotations.SerializedName

/** The OTP session opened for a phone number, which the OTP request then names. */
data class SessionOtpResponse(@SerializedName("sessionId") val sessionId: String = "")
