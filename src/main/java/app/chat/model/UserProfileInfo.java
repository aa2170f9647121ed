/*
 * Gson model of a user summary from the server: ID, nickname, avatar and numeric relation code.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileInfo {

    @SerializedName("userId")
    public String userId;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("relation")
    public int relation;
}
