/*
 * Gson-mapped phone identity; each JSON key matches its property name.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class PhoneModel(
    @SerializedName("phoneCountryCode")
    val phoneCountryCode: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("countryCode")
    val countryCode: String
)
