/*
 * Gson model that reads the accessToken key of a JSON reply into a public field.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

public class AccessTokenData {
    @SerializedName("accessToken")
    public String accessToken;
}
