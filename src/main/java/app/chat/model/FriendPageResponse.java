/*
 * Gson model of one page of friend requests: a flag string, whether another page follows, and the
 * items, each with the requester's ID, an update time and the friend's profile.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendPageResponse {

    @SerializedName("flag")
    public String flag;

    /**
     * True when more items remain to be fetched after this page.
     */
    @SerializedName("hasNextPage")
    public boolean hasNextPage;

    @SerializedName("data")
    public List<FriendRequestItem> data;

    public static class FriendRequestItem {
        @SerializedName("requesterId")
        public String requesterId;

        @SerializedName("updateTime")
        public long updateTime;

        @SerializedName("friend")
        public FriendUser friend;
    }

    public static class FriendUser {
        @SerializedName("userId")
        public String userId;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("avatar")
        public String avatar;
    }
}
