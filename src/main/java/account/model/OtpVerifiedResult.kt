/*
 * Gson-mapped token from OTP verification; its default lets it be constructed without arguments.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class OtpVerifiedResult constructor(
    @SerializedName("token")
    val token: String = ""
)
