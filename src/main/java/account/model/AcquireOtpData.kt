/*
 * Phone, country codes, bizType and otpToken for an OTP request, mapped by Gson under JSON keys
 * identical to the property names.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class AcquireOtpData constructor(
    @SerializedName("phoneCountryCode")
    val phoneCountryCode: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("bizType")
    val bizType: String,
    @SerializedName("otpToken")
    val otpToken: String
)
