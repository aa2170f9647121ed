/*
 * Gson body for requesting an OTP for a phone: the same three fields as PhoneModel plus bizType,
 * which is sent exactly as given.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class SessionOtpData(
    @SerializedName("phoneCountryCode")
    val phoneCountryCode: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("bizType")
    val bizType: String
)
