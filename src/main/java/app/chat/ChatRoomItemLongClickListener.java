/*
 * Click listener that keeps an activity, a User, a FriendService, a TargetUserRequest and a
 * message id, all fixed when it is built. On each click it passes all five, plus the clicked view,
 * to the static ChatRoomContentActivity.confirmBlockClick.
 */
package app.chat;

import android.view.View;

import com.dorrimex.android.chat.ui.chatroom.ChatRoomContentActivity;

import app.user.model.User;

import app.network.api.FriendService;

import app.chat.model.TargetUserRequest;

/**
 * Forwards clicks to {@link ChatRoomContentActivity} together with the captured values.
 */
public final class ChatRoomItemLongClickListener implements View.OnClickListener {
    public final ChatRoomContentActivity activity;
    public final User callback;
    public final FriendService session;
    public final TargetUserRequest member;
    public final String messageId;

    public ChatRoomItemLongClickListener(final ChatRoomContentActivity activity, final User callback, final FriendService session, final TargetUserRequest member, final String messageId) {
        this.activity = activity;
        this.callback = callback;
        this.session = session;
        this.member = member;
        this.messageId = messageId;
    }

    @Override
    public final void onClick(View view) {
        // The target is a static method, so the activity goes in as an ordinary first argument
        // next to the captured values.
        ChatRoomContentActivity.confirmBlockClick(activity, callback, session, member, messageId, view);
    }
}
