/*
 * Screen for a chat room with one target user, opened with a room id and a target user id in the
 * intent. onCreate wires the action bar, the bottom sheet and the status views and builds the
 * ChatRoomViewModel. Once the content list is ready, observers bind the other user's relationship
 * state and submit message pages to the adapter. Friend and block actions go through sendRequest,
 * which allows one BlockTask call at a time via canRequest. Pending-room actions use RoomLoadTask
 * and RoomQueryTask, which queue chat commands. latestMessage and presenter.pendingId decide
 * whether a new message scrolls the list or shows a tip.
 */
package com.dorrimex.android.chat.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.network.api.FriendService;
import app.network.api.ApiServices;

import app.chat.model.ChatMessage;
import chatmodel.MessageUiModel;
import chatmodel.ChatListItem;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrimex.android.chat.consts.ChatType;
import com.dorrimex.android.chat.ui.ChatBaseContentActivity;
import com.dorrimex.android.chat.widget.ChatActionBarChatRoomContent;
import com.dorrimex.android.chat.widget.ChatRoomContentBottomSheet;
import com.dorrimex.android.chat.widget.ChatRoomHintFriend;
import com.dorrimex.android.chat.widget.ChatRoomPendingInfoView;
import com.dorrimex.chat.R;

import notification.ChatNotificationManager;

import app.chat.model.SendMessageRequest;
import app.chat.model.TargetUserRequest;

import app.chat.entity.ChatRoomContent;

import app.ui.ext.ContextExtKt;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Iterator;

import androidx.paging.PagedList;

import analytics2.UserLoader;

import chat.menu.ChatMessageMenu;

import model.FriendStatus;
import image.ImageSize;

import navigation.ChatNavigator;

import app.chat.data.ContentPopupType;

import retrofit2.Call;

import session.UserSession;

import app.user.model.User;

import app.common.DialogUtils;
import app.common.ImageLoader;

import app.chat.viewmodel.ChatRoomViewModel;

public class ChatRoomContentActivity extends ChatBaseContentActivity {


    /**
     * Receives the refreshed User only after a 200 response. BlockRunnable invokes it on the io
     * thread.
     */
    public interface BlockCallback {
        void onResult(User result);
    }

    public ChatRoomViewModel presenter;

    public ChatActionBarChatRoomContent actionBar;
    public TextView blockInfoView;
    public ChatRoomPendingInfoView pendingInfoView;
    public ChatRoomHintFriend hintFriendView;

    public BottomSheetDialog bottomSheetDialog;
    public ChatRoomContentBottomSheet bottomSheet;
    /**
     * Last item of the most recently submitted non-empty page. It stays null until such a page
     * arrives, and refreshTipMessage does nothing while it is null.
     */
    public ChatMessage latestMessage;

    /**
     * onCreate overwrites both with intent extras, which may be null. onCreate treats null the
     * same as empty and finishes.
     */
    public String targetUserId = "";
    public String roomId = "";

    /**
     * Gate read and cleared by sendRequest. It stays false while a BlockTask chain is in flight,
     * and BlockTaskObserver sets it back through setCanRequest.
     */
    public boolean canRequest = true;
    /**
     * Separates the first page delivery, which jumps to the bottom, from later ones, which
     * schedule refreshTipMessage.
     */
    public boolean initialLoadDone = false;

    public static void setCanRequest(ChatRoomContentActivity activity, boolean canRequest) {
        activity.canRequest = canRequest;
    }

    /**
     * Synchronized check-and-clear of canRequest, so rapid taps enqueue at most one call. A
     * rejected call is never enqueued, so its BlockTask and callback never run.
     */
    public final synchronized void sendRequest(Call<Void> action, String userId, FriendStatus status, BlockCallback callback) {
        if(!canRequest) {
            return;
        }
        canRequest = false;
        getLoadingDialog().show();
        action.enqueue(new BlockTask(this, userId, status, callback));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        targetUserId = getIntent().getStringExtra("extra_key_target_user_id");
        roomId = getIntent().getStringExtra("extra_key_room_id");
        // Missing extras close the screen at once. super.onCreate is still called before
        // returning, because the framework requires it.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(targetUserId)) {
            finish();
            super.onCreate(savedInstanceState);
            return;
        }
        new StringBuilder().append("launch chat room, id = ").append(roomId).append(", targetUserId = ").append(targetUserId);
        setContentView(R.layout.cht_activity_chat_content);
        actionBar = findViewById(R.id.action_bar);
        actionBar.backButton.setOnClickListener(this::onBackClick);

        // The sheet view is inflated without a parent and given its own dialog, so onMoreClick
        // only has to show that dialog.
        bottomSheet = (ChatRoomContentBottomSheet) getLayoutInflater().inflate(R.layout.cht_content_bottom_sheet, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheet);
        actionBar.menu.setOnClickListener(this::onMoreClick);

        pendingInfoView = findViewById(R.id.p2p_pending_info_container);
        blockInfoView = findViewById(R.id.block_info);
        hintFriendView = findViewById(R.id.cht_hit_friend);

        // The view model is bound to this room and target here. Its LiveData is observed later, in
        // observeViewModel, once the content list reports ready.
        presenter = new ChatRoomViewModel(getApplication(), roomId, targetUserId);

        // Notification cleanup starts on the io scheduler. The base onCreate runs only after the
        // views and view model above are assigned.
        runDeleteInBackground();
        super.onCreate(savedInstanceState);
    }

    public static void start(Context context, String roomId, String targetUserId) {
        Intent intent = createIntent(context, roomId, targetUserId);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets start work with a non-activity context, such as the application
     * context.
     */
    public static Intent createIntent(Context context, String roomId, String targetUserId) {
        Intent intent = new Intent(context, ChatRoomContentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_key_room_id", roomId);
        intent.putExtra("extra_key_target_user_id", targetUserId);
        return intent;
    }

    /**
     * Runs on the io scheduler from runDeleteInBackground. An unknown user skips the delete. An
     * IOException from the lookup reaches the empty error handler there.
     */
    private void deleteConversation() throws IOException {
        final User user = UserLoader.findRemoteUser(targetUserId);
        if (null != user) {
            ChatNotificationManager.getInstance().delete(user);
        }
    }

    /**
     * Called from onContentListReady. All three observers are bound to this activity's lifecycle.
     */
    public final void observeViewModel() {
        presenter.getMessageItems().observe(this, this::bindProfile);
        presenter.getMessages().observe(this, this::onMessagesLoaded);
        chatBaseContentViewModel.getNewMessage().observe(this, this::onNewMessage);
    }

    private void bindProfile(ChatListItem model) {
        if (finishIfNotLoggedIn()) {
            return;
        }
        bindUserInfo(model);
    }

    private void onMessagesLoaded(MessageUiModel model) {
        PagedList<ChatMessage> chatMessages = model.feed;
        // An empty page leaves the previous latestMessage in place rather than clearing it.
        if (chatMessages.size() > 0) {
            latestMessage = chatMessages.get(chatMessages.size() - 1);
        }
        contentAdapter.submitList(chatMessages);
        // The first delivery turns auto-scroll on and jumps to the bottom without animation. Later
        // deliveries run refreshTipMessage 500 ms later on the list view's message queue.
        if (!initialLoadDone) {
            initialLoadDone = true;
            setShouldAutoScroll(true);
            scrollToBottom(false);
        } else {
            chatContentList.postDelayed(ChatRoomContentActivity.this::refreshTipMessage, 500);
        }
        markReadUpTo(model);
    }

    /**
     * Walks the whole feed and keeps the messageNo of the last message, in iteration order, that
     * the current user did not post. Example: last read 10, feed 9 (other), 11 (other), 12 (mine)
     * gives latestNo 11, so the presenter is called with the room id and 11. If every message is
     * the user's own, latestNo stays 0 and no call is made.
     */
    public final void markReadUpTo(MessageUiModel model) {
        String userId = UserSession.getUserId();
        long lastReadNo = model.room.getLastReadMessageNo(userId);
        long latestNo = 0;
        Iterator<ChatMessage> iterator = model.feed.iterator();
        while (iterator.hasNext()) {
            ChatMessage chatMessage = iterator.next();
            if (!TextUtils.equals(chatMessage.content.postUserId, userId)) {
                latestNo = chatMessage.content.messageNo;
            }
        }
        if (latestNo > lastReadNo) {
            presenter.deleteMessage(model.room.chatRoomId, latestNo);
        }
    }

    /**
     * Fire-and-forget. Both handlers are empty, so success and any exception are swallowed, and
     * the Disposable is not kept.
     */
    public final void runDeleteInBackground() {
        Completable.fromAction(this::deleteConversation)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, throwable -> {
                });
    }

    @Override
    public void showContentMenu(View targetView, float x, float y, ChatMessage chatMessage) {
        this.popupList = new ChatMessageMenu(this, this);
        ContentPopupType contentPopupType = ContentPopupType.TEXT_SENDER;
        if (2 == chatMessage.type) {
            contentPopupType = ContentPopupType.TEXT_SENDER;
        } else if (1 == chatMessage.type) {
            contentPopupType = ContentPopupType.IMAGE_SENDER;
        } else if (6 == chatMessage.type) {
            contentPopupType = ContentPopupType.TEXT_RECEIVER;
        } else if (5 == chatMessage.type) {
            contentPopupType = ContentPopupType.IMAGE_RECEIVER;
        }
        popupList.showMenu(targetView, chatContentList, x, y, chatMessage, contentPopupType);
    }

    @Override
    public void onContentListReady() {
        observeViewModel();
    }

    @Override
    public void confirmResend(ChatMessage chatMessage) {
        ChatRoomContent content = chatMessage.content;
        presenter.likeMessage(content.chatRoomId, content.messageNo);
    }

    @Override
    public void confirmDelete(ChatMessage chatMessage) {
        ChatRoomContent content = chatMessage.content;
        presenter.unlikeMessage(content.chatRoomId, content.messageNo);
    }


    @Override
    public void sendAttachment(Uri uri) {
        SendMessageRequest message = new SendMessageRequest();
        message.chatRoomId = roomId;
        presenter.sendImage(roomId, uri);
        sendMessageWithUri(message, uri);
        presenter.refresh();
    }

    @Override
    public void onBlacklisted() {
        try {
            UserLoader.refreshUserStatus(targetUserId, FriendStatus.BLOCKED_BY_ADMIN);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendText(String text) {
        // Text is addressed by target user id, not room id. It goes through retryMessage before
        // the view model refreshes.
        SendMessageRequest message = new SendMessageRequest();
        message.targetUserId = targetUserId;
        message.text = text;

        retryMessage(message);
        presenter.refresh();
    }

    @Override
    public void onReport(final ChatMessage chatMessage) {
        // Report is offered on the other user's messages, which carry them as sender.
        ChatNavigator.openReport(chatMessage.content.postUserId, chatMessage.sender.nickname);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // The base view model gets the room id only after the base setup has run.
        chatBaseContentViewModel.init(roomId);
    }

    @Override
    public void loadData() {
        sendMessage(roomId);
    }

    /**
     * Rebuilds the header, bottom sheet and status views from one ChatListItem each time the
     * observed item changes. One TargetUserRequest and one FriendService are shared by every
     * action lambda built here.
     */
    public final void bindUserInfo(ChatListItem model) {
        final User user = model.user;
        final String userId = user.userId;
        final TargetUserRequest userRequest = new TargetUserRequest(userId);
        final FriendService friendService = ApiServices.getInstance().getFriendService();

        actionBar.name.setText(user.nickname);

        // Profile taps are wired only when isUnblocked() holds. Passing null clears a listener
        // left by an earlier bind.
        final View.OnClickListener jumpToProfile = user.isUnblocked() ? (view) -> onProfileClick(userId, view) : null;
        actionBar.name.setOnClickListener(jumpToProfile);
        actionBar.avatar.setOnClickListener(jumpToProfile);
        ImageLoader.load(this, model.user.getAvatarUrl(ImageSize.SMALL), actionBar.avatar);

        // The bottom sheet is not rebound for pending rooms. The chain below sends them to the
        // last branch unless a block state matches first.
        boolean isPending = ChatType.P2P_PENDING.getValue() == model.room.chatRoomType;
        if (!isPending) {
            bottomSheet.bind(user,
                    (view) -> confirmBlockUser(user, friendService, userRequest, userId, view),
                    (view) -> confirmUnblockUser(user, friendService, userRequest, userId, view),
                    (view) -> reportUser(userId, user, view));
        }
        // Everything optional is reset first, so a rebind after a status change leaves no view
        // from the previous state showing. The branches below then turn on what applies.
        actionBar.menu.setVisibility(View.GONE);
        hintFriendView.setVisibility(View.GONE);
        blockInfoView.setVisibility(View.GONE);
        pendingInfoView.setVisibility(View.GONE);
        chatBox.setVisibility(View.GONE);
        attachImage.setEnabled(true);

        if (user.isBlockedByMe()) {
            blockInfoView.setVisibility(View.VISIBLE);
            blockInfoView.setText(getString(R.string.cht_block_by_me, user.nickname));
            // INVISIBLE hides the input but keeps its space in the layout, unlike GONE.
            chatBox.setVisibility(View.INVISIBLE);
        } else if (user.isBlockedByOther() || user.isBlockedByAdmin()) {
            blockInfoView.setVisibility(View.VISIBLE);
            blockInfoView.setText(R.string.cht_user_not_found);
            chatBox.setVisibility(View.INVISIBLE);
        } else if (!isPending) {
            // Every hint action goes through startBlockRequest, so it shares the canRequest gate.
            // On a 200 response the given FriendStatus is written to the stored user, with no
            // callback.
            hintFriendView.bind(user, new ChatRoomHintFriend.HintActionListener() {
                @Override
                public void onDelete() {
                    startBlockRequest(ChatRoomContentActivity.this, friendService.rejectFriendRequest(userRequest), userId, FriendStatus.STRANGER, null);
                }

                @Override
                public void onMakeFriends() {
                    startBlockRequest(ChatRoomContentActivity.this, friendService.requestFriend(userRequest), userId, FriendStatus.REQUESTING_FRIEND_BY_ME, null);
                }

                @Override
                public void onConfirm() {
                    startBlockRequest(ChatRoomContentActivity.this, friendService.acceptFriend(userRequest), userId, FriendStatus.FRIEND, null);
                }
            });

            // Read right after bind, so image attachment stays disabled while the hint is visible.
            if (hintFriendView.getVisibility() == View.VISIBLE) {
                attachImage.setEnabled(false);
            }
            actionBar.menu.setVisibility(View.VISIBLE);
            chatBox.setVisibility(View.VISIBLE);
        } else {
            // In a pending room only the creator gets the chat box. The other user sees the
            // pending panel, whose three buttons call blockFromSheet, rejectFriendRequest and
            // unfriendUser.
            boolean isOwner = TextUtils.equals(model.room.creatorUserId, UserSession.getUserId());
            if (isOwner) {
                chatBox.setVisibility(View.VISIBLE);
            } else {
                pendingInfoView.setVisibility(View.VISIBLE);
                pendingInfoView.bind(user.nickname,
                        (btn) -> blockFromSheet(friendService, userRequest, userId, btn),
                        (btn) -> rejectFriendRequest(model, btn),
                        (btn) -> unfriendUser(userId, btn));
            }
        }
    }

    /**
     * presenter.pendingId records the last message number acted on. Own unrecorded message: scroll
     * and record. Otherwise, with auto-scroll off, an unrecorded number is recorded and a tip
     * shows for types 6 and 5. With auto-scroll on, it records and scrolls. Example: pendingId 41,
     * another user's type-6 message 42, auto-scroll off: pendingId becomes 42 and the text tip
     * shows. A repeat call with 42 does nothing.
     */
    private void refreshTipMessage() {
        if (null == latestMessage) {
            return;
        }

        final String userId = UserSession.getUserId();
        if (TextUtils.equals(latestMessage.content.postUserId, userId)) {
            if (null == presenter.pendingId || latestMessage.content.messageNo != presenter.pendingId) {
                scrollToBottom(true);
                presenter.pendingId = latestMessage.content.messageNo;
                return;
            }
        }

        if (!getShouldAutoScroll()) {
            if (null == presenter.pendingId || latestMessage.content.messageNo != presenter.pendingId) {
                presenter.pendingId = latestMessage.content.messageNo;
                if (6 == latestMessage.type) {
                    messageTip.setText(getString(R.string.cht_message_tip_text, latestMessage.sender.nickname, latestMessage.content.getDetails().text));
                    messageTip.setVisibility(View.VISIBLE);
                } else if (5 == latestMessage.type) {
                    messageTip.setText(getString(R.string.cht_message_tip_image, latestMessage.sender.nickname));
                    messageTip.setVisibility(View.VISIBLE);
                }
            }
        } else {
            presenter.pendingId = latestMessage.content.messageNo;
            scrollToBottom(true);
        }
    }

    /**
     * A true flag from the base view model loads the next page, and false does nothing.
     */
    private void onNewMessage(Boolean newMessage) {
        if (newMessage) {
            presenter.loadNextPage();
        }
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onMoreClick(View view) {
        bottomSheetDialog.show();
    }

    private void reportUser(String userId, User user, View v) {
        bottomSheetDialog.dismiss();
        ChatNavigator.openReport(userId, user.nickname);
    }

    /**
     * No callback is passed, so the room stays open after blocking.
     */
    private void blockSilently(FriendService friendService, TargetUserRequest userRequest, String userId) {
        sendRequest(friendService.blockFriend(userRequest), userId, FriendStatus.BLOCKED_BY_ME, null);
    }

    /**
     * closeAfterAction is called only after a 200 response and the status refresh, so a failed
     * block keeps the room open.
     */
    private void blockFromSheet(FriendService friendService, TargetUserRequest userRequest, String userId, View view) {
        sendRequest(friendService.blockFriend(userRequest), userId, FriendStatus.BLOCKED_BY_ME, this::closeAfterAction);
    }

    /**
     * The loading dialog shown here is dismissed by RoomLoadTask on error, or by
     * RoomActionCallback once the queued command ends.
     */
    private void rejectFriendRequest(ChatListItem model, View view) {
        getLoadingDialog().show();
        chatApi.deleteP2pChatCall(model.room.chatRoomId).enqueue(new RoomLoadTask(this));
    }

    private void unfriendUser(String userId, View view) {
        getLoadingDialog().show();
        chatApi.acceptUserRequest(userId).enqueue(new RoomQueryTask(this));
    }

    /**
     * Ignores the refreshed user and only closes the room.
     */
    private void closeAfterAction(User updatedUser) {
        this.finish();
    }

    public static void onProfileClick(String userId, View view) {
        ChatNavigator.openProfile(userId);
    }

    /**
     * Static entry point for the anonymous hint listener. It applies the same canRequest gate as
     * calling sendRequest directly.
     */
    public static void startBlockRequest(ChatRoomContentActivity activity, Call<Void> action, String userId, FriendStatus status, BlockCallback callback) {
        activity.sendRequest(action, userId, status, callback);
    }

    private void markAsStranger(FriendService friendService, TargetUserRequest userRequest, String userId) {
        sendRequest(friendService.breakOffFriend(userRequest), userId, FriendStatus.STRANGER, null);
    }

    /**
     * Both confirm handlers close the sheet first and send the request only when the dialog's
     * confirm action runs. Unblocking sends breakOffFriend with STRANGER as the new status.
     */
    private void confirmBlockUser(User user, FriendService friendService, TargetUserRequest userRequest, String userId, View view) {
        bottomSheetDialog.dismiss();
        DialogUtils.showBlockDialog(ChatRoomContentActivity.this, user.nickname, () -> blockSilently(friendService, userRequest, userId));
    }

    private void confirmUnblockUser(User user, FriendService friendService, TargetUserRequest userRequest, String userId, View view) {
        bottomSheetDialog.dismiss();
        DialogUtils.showUnblockConfirm(ChatRoomContentActivity.this, user.nickname, () -> markAsStranger(friendService, userRequest, userId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ContextExtKt.isContextAlive(this)) {
            Glide.with(this).clear(actionBar.avatar);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        recreate();
    }
}
