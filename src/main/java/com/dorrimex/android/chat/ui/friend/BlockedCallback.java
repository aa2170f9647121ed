/*
 * Confirm action for the block dialog opened from a friend row's more menu. On confirm it passes
 * the Call returned by blockFriend, the target user id and the BLOCKED_BY_ME status to the
 * activity's loadChat.
 */
package com.dorrimex.android.chat.ui.friend;

import app.network.api.FriendService;
import model.FriendStatus;
import app.chat.model.TargetUserRequest;
import app.common.DialogUtils;

public class BlockedCallback implements DialogUtils.ConfirmAction {
    public final TargetUserRequest request;
    public final FriendService friendService;
    public final String userId;
    public final MoreMenuListener menu;

    public BlockedCallback(MoreMenuListener menu, FriendService friendService, TargetUserRequest request, String userId) {
        this.menu = menu;
        this.friendService = friendService;
        this.request = request;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        // No result callback is passed, so nothing in this class reacts to the outcome.
        menu.activity.loadChat(friendService.blockFriend(this.request), this.userId, FriendStatus.BLOCKED_BY_ME,null);
    }
}
