/*
 * Gson body for verifying an OTP: the phone fields and bizType as in SessionOtpData, plus the
 * entered code and the otpToken.
 */
package account.model

import com.google.gson.annotations.SerializedName

/**
 * The parameter order differs from SessionOtpData, since code comes before countryCode, so named
 * arguments keep the values in place.
 */
data class VerifyOtpData(
    @SerializedName("phoneCountryCode")
    val phoneCountryCode: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("bizType")
    val bizType: String,
    @SerializedName("otpToken")
    val otpToken: String
)
