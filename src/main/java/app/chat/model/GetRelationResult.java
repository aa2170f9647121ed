package app.chat.model;

import android.text.TextUtils;

import rf.c_2;

/**
 * Relation of the current user to another user as returned by the server.
 */
public class GetRelationResult {

    @c_2("userId")
    public String userId;

    @c_2("username")
    public String username;

    @c_2("avatar")
    public String avatar;

    @c_2("relation")
    public int relation;

    @c_2("updateTime")
    public long updateTime;

    /**
     * A result counts as valid only when both userId and username are non-empty; avatar may be
     * missing.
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
