/*
 * Phone-and-password login data, serialized by Gson under JSON keys matching each property name.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class LoginAccountData constructor(
    @SerializedName("phoneCountryCode")
    val phoneCountryCode: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("password")
    val password: String
)
