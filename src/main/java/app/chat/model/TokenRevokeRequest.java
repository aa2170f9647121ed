/*
 * Gson request body naming the old token to revoke.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class TokenRevokeRequest {
    @SerializedName("oldToken")
    public String oldToken;

}
