/*
 * Gson request body for registering an account, combining a token with the chosen nickname, the
 * password and an age-verification flag.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class RegisterAccountData(
    @SerializedName("token")
    val token: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("ageVerified")
    val ageVerified: Boolean
)
