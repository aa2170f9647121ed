/*
 * Gson-mapped account details: phone identity, nickname and password.
 */
package account.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-arg constructor. Four of them are nullable,
 * so an explicit JSON null arrives as null and callers must check for it.
 */
data class SportyBetAccount(
    @SerializedName("phoneCountryCode")
    val phoneCountryCode: String? = "",
    @SerializedName("phone")
    val phone: String? = "",
    @SerializedName("countryCode")
    val countryCode: String = "",
    @SerializedName("nickname")
    val nickname: String? = "",
    @SerializedName("password")
    val password: String? = ""
)
