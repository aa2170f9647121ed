package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every key is required; none of these fields accepts null.
 */
data class PerformParser(
    @c_2("dataUuid") val dataUuid: String,
    @c_2("oauthToken") val oauthToken: String,
    @c_2("outletKey") val outletKey: String,
    @c_2("streamUuid") val streamUuid: String
)
