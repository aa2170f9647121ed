/*
 * Gson model of a user and their relation to the current user: ID, name, avatar, numeric relation
 * code and update time, with a validity check and a readable toString.
 */
package app.chat.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class GetRelationResult {

    @SerializedName("userId")
    public String userId;

    @SerializedName("username")
    public String username;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("relation")
    public int relation;

    @SerializedName("updateTime")
    public long updateTime;

    /**
     * Valid only when both userId and username are non-null and non-empty; avatar, relation and
     * updateTime are not checked.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(username);
    }

    @Override
    public String toString() {
        return "GetRelationResult{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", relation=" + relation +
                ", updateTime=" + updateTime +
                '}';
    }
}
