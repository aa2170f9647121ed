package app.chat.model;

import rf.c_2;

/**
 * User summary returned by the server; relation is an int code matching FriendStatus values.
 */
public class UserProfileInfo {

    @c_2("userId")
    public String userId;

    @c_2("nickname")
    public String nickname;

    @c_2("avatar")
    public String avatar;

    @c_2("relation")
    public int relation;
}
