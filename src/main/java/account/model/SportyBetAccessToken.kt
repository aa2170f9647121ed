/*
 * Gson holder for an access token.
 */
package account.model

import com.google.gson.annotations.SerializedName

/**
 * The empty-string default gives a no-arg constructor, so a reply without accessToken yields "".
 */
data class SportyBetAccessToken(
    @SerializedName("accessToken")
    val accessToken: String = ""
)
