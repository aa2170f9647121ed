package app.network.asset

import com.google.gson.annotations.SerializedName

/**
 * The server's captcha settings for an action: whether a captcha is asked, which provider gives it
 * (by its id), the provider's site key and the session's uuid.
 */
class CaptchaConfig(
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("providerId") val providerId: Int = 0,
    @SerializedName("siteKey") val siteKey: String? = null,
    @SerializedName("uuid") val uuid: String = ""
)
