/*
 * OTP send counters; each defaults to zero, allowing no-argument construction.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class AcquireOtpResponse constructor(
    @SerializedName("remainTimes")
    val remainTimes: Int = 0,
    @SerializedName("maxSendTimes")
    val maxSendTimes: Int = 0
)
