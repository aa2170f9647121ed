/*
 * Gson body pairing a token with the new password for a reset.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordData(
    @SerializedName("token")
    val token: String,
    @SerializedName("password")
    val password: String
)
