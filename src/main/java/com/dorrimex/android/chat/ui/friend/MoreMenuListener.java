/*
 * Handles taps on a friend row's more button by binding the activity's shared bottom sheet to that
 * friend with four actions and showing it. Each action dismisses the sheet first. Chat and profile
 * navigate straight away. Unfriend and block open a confirm dialog, and its callback keeps a
 * reference to this listener so it can reach the activity's loadChat.
 */
package com.dorrimex.android.chat.ui.friend;

import android.view.View;

import app.network.api.ApiServices;
import app.network.api.FriendService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorrimex.chat.R;
import app.user.model.User;
import navigation.ChatNavigator;
import app.chat.model.TargetUserRequest;
import app.common.DialogUtils;

public class MoreMenuListener implements OnItemChildClickListener {
    public final FriendListActivity activity;

    public MoreMenuListener(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final User friend = (User) adapter.getItem(position);
        // A row with no item is ignored.
        if (friend == null) {
            return;
        }
        String userId = friend.userId;
        // The request and service are built on every child click, before the id check, and are
        // captured by the unfriend and block lambdas.
        TargetUserRequest request = new TargetUserRequest(userId);
        FriendService friendService = ApiServices.getInstance().getFriendService();
        if (view.getId() == R.id.btn_more) {
            // The lambdas capture this row's friend and userId, so binding the single sheet to
            // another row replaces them with fresh handlers.
            activity.bottomSheet.bind(friend, (v) -> onChatClick(userId, v), (v) -> onProfileClick(userId, v), (v) -> onUnfriendClick(friend, friendService, request, userId, v), (v) -> onBlockClick(friend, friendService, request, userId, v));
            activity.bottomSheetDialog.show();
        }
    }

    private void onChatClick(String userId, View view) {
        activity.bottomSheetDialog.dismiss();
        ChatNavigator.openChatRoom(userId);
    }

    private void onProfileClick(String userId, View view) {
        activity.bottomSheetDialog.dismiss();
        ChatNavigator.openProfile(userId);
    }

    private void onUnfriendClick(final User friend, FriendService friendService, TargetUserRequest request, String userId, View view) {
        activity.bottomSheetDialog.dismiss();
        DialogUtils.showUnfriendDialog(activity, friend.nickname, new StrangerCallback(this, friendService, request, userId));
    }

    private void onBlockClick(final User friend, FriendService friendService, TargetUserRequest request, String userId, View view) {
        activity.bottomSheetDialog.dismiss();
        DialogUtils.showBlockDialog(activity, friend.nickname, new BlockedCallback(this, friendService, request, userId));
    }
}
