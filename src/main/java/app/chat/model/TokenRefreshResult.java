/*
 * Gson model of a token refresh reply, holding the new and the old token.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class TokenRefreshResult {
    @SerializedName("newToken")
    public String newToken;

    @SerializedName("oldToken")
    public String oldToken;
}
