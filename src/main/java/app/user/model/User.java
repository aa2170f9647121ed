/*
 * Models a user with an id, nickname, avatar, update time and an int relation code. The relation
 * starts as the stranger code, and each predicate compares it to one FriendStatus value.
 * getAvatarUrl hides the avatar while any block relation holds and otherwise resizes it through
 * replaceAvatarPattern. isSelf compares the id with the session's user id.
 */
package app.user.model;

import android.text.TextUtils;

import session.UserSession;

import model.FriendStatus;
import image.ImageSize;

public class User {
    public String userId;
    public String nickname;
    public String avatar;
    public long updateTime;
    /**
     * Because of this default, a User made with new and no relation counts as a stranger in
     * isStrangerOrFriendOfFriend.
     */
    public int relation = FriendStatus.STRANGER.getValue();

    /**
     * Nothing is checked, so a null id or name is kept as given.
     */
    public static User create(String id, String name, String avater, int relation, long updateTime) {
        User user = new User();
        user.userId = id;
        user.nickname = name;
        user.avatar = avater;
        user.relation = relation;
        user.updateTime = updateTime;

        return user;
    }

    public boolean isUnblocked() {
        return !isBlockedByMe() && !isBlockedByOther() && !isBlockedByAdmin();
    }

    public String getAvatarUrl(ImageSize size) {
        String avatarUrl = "";
        // Repeats the three checks of isUnblocked and returns an empty string, never null, when
        // any block applies or the avatar is empty.
        if (!TextUtils.isEmpty(avatar) && !isBlockedByMe() && !isBlockedByOther() && !isBlockedByAdmin()) {
            avatarUrl = replaceAvatarPattern(size);
        }
        return avatarUrl;
    }

    public String replaceAvatarPattern(ImageSize size) {
        String ret = "";
        if (TextUtils.isEmpty(avatar)){
            return ret;
        }
        ImageSize defaultSize = ImageSize.DEFAULT;
        // The default size gives back the stored avatar untouched. Any other size replaces the
        // first regex match of the default pattern with that size's pattern, an avatar without a
        // match comes back unchanged, and a null size throws.
        if (defaultSize == size) {
            ret = avatar;
        } else {
            ret = avatar.replaceFirst(defaultSize.getPattern(), size.getPattern());
        }
        return ret;
    }

    public boolean isBlockedByAdmin() {
        return FriendStatus.BLOCKED_BY_ADMIN.getValue() == relation;
    }

    public boolean isBlockedByMe() {
        return FriendStatus.BLOCKED_BY_ME.getValue() == relation;
    }

    public boolean isBlockedByOther() {
        return FriendStatus.BLOCKED_BY_THE_OTHER.getValue() == relation;
    }

    public boolean isFriend() {
        return FriendStatus.FRIEND.getValue() == relation;
    }

    public boolean isSelf() {
        // TextUtils.equals is true for two nulls, so a user without an id matches a session
        // without a user id.
        return TextUtils.equals(UserSession.getUserId(), userId);
    }

    public boolean isRequestingFriendByMe() {
        return FriendStatus.REQUESTING_FRIEND_BY_ME.getValue() == relation;
    }

    public boolean isRequestingFriendByOther() {
        return FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.getValue() == relation;
    }

    public boolean isStrangerOrFriendOfFriend() {
        return FriendStatus.STRANGER.getValue() == relation || FriendStatus.FRIEND_OF_FRIEND.getValue() == relation;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("User{");
        sb.append("userId='").append(userId).append('\'');
        sb.append(", nickname='").append(nickname).append('\'');
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", relation=").append(relation);
        sb.append(", updateTime=").append(updateTime);
        sb.append('}');
        return sb.toString();
    }
}
