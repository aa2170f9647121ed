/*
 * Confirm action for the unfriend dialog. On confirm it passes the Call returned by breakOffFriend
 * for the stored request, the user id and the STRANGER status to the activity's loadChat, with no
 * result callback.
 */
package com.dorrimex.android.chat.ui.friend;

import app.network.api.FriendService;
import model.FriendStatus;
import app.chat.model.TargetUserRequest;
import app.common.DialogUtils;

public class StrangerCallback implements DialogUtils.ConfirmAction {
    public final TargetUserRequest request;
    public final FriendService friendService;
    public final String userId;
    public final MoreMenuListener menu;

    public StrangerCallback(MoreMenuListener menu, FriendService friendService, TargetUserRequest request, String userId) {
        this.menu = menu;
        this.friendService = friendService;
        this.request = request;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        menu.activity.loadChat(friendService.breakOffFriend(this.request), this.userId, FriendStatus.STRANGER,null);
    }


}
