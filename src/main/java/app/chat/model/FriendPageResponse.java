package app.chat.model;

import rf.c_2;

import java.util.List;

/**
 * One page of friend requests; hasNextPage tells whether another page can be requested.
 */
public class FriendPageResponse {

    @c_2("flag")
    public String flag;

    @c_2("hasNextPage")
    public boolean hasNextPage;

    @c_2("data")
    public List<FriendRequestItem> data;

    /**
     * A single request entry: who asked, when it last changed, and the other user's profile.
     */
    public static class FriendRequestItem {
        @c_2("requesterId")
        public String requesterId;

        @c_2("updateTime")
        public long updateTime;

        @c_2("friend")
        public FriendUser friend;
    }

    public static class FriendUser {
        @c_2("userId")
        public String userId;

        @c_2("nickname")
        public String nickname;

        @c_2("avatar")
        public String avatar;
    }
}
