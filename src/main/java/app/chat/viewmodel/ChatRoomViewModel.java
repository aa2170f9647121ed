/*
 * Drives one chat room screen by exposing two pairs: the room with a paged message feed from a
 * ChatSourceFactory keyed by chatId, and the room with the friend record for userId. These calls
 * each run refreshPaging(20): any change to the room's stored messages, each room or friend
 * emission after the first, a completed sendImage save, and loadNextPage. Only refresh calls
 * resetPaging. Server replies to read marks, likes and unlikes go to CommandDispatcher as
 * ChatCommands, and the subscriptions held in disposables end in onCleared.
 */
package app.chat.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.dorrimex.android.chat.storage.ChatDatabase;

import chatmodel.ChatListItem;
import chatmodel.MessageUiModel;

import chat.paging.ChatSourceFactory;
import chat.paging.PagingSettings;

import storage.dao.ChatRoomDao;
import storage.dao.ChatRoomContentDao;

import app.user.FriendDao;

import session.UserSession;

import di.AppComponent;

import app.user.model.User;

import app.chat.entity.ChatRoom;
import app.chat.entity.ChatRoomContent;

import app.chat.data.ChatRepository;

import app.chat.model.ChatMessage;
import app.chat.model.ChatRoomReadState;
import app.chat.model.DefaultCommand;
import app.chat.model.MessageKey;
import app.chat.model.SendMessageRequest;

import app.network.api.ApiServices;

import app.chat2.ChatErrorHandler;

import chat.command.ChatCommand;
import chat.command.CommandDispatcher;

import retrofit2.Call;

import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;

import database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subscribers.DisposableSubscriber;

import livedata.LiveDataMerger;

import java.util.List;

public class ChatRoomViewModel extends AndroidViewModel {
    public ChatDatabase database;
    public ChatSourceFactory repository;
    public LiveData<ChatListItem> messageItems;
    public LiveData<MessageUiModel> messages;
    /**
     * Stays false until combineWithUser first runs, and from then on each call to it refreshes
     * paging.
     */
    public boolean initialLoaded = false;

    public CompositeDisposable disposables = new CompositeDisposable();
    public Long pendingId = null;

    public ChatRoomViewModel(Application application, String chatId, String userId) {
        super(application);

        // Writes the page size into the shared PagingSettings.INSTANCE, so it applies to every
        // reader of that object, not only to this room.
        PagingSettings.INSTANCE.setPageSize(20);

        database = AppDatabase.getInstance(application).getChatDatabase();
        ChatRoomDao chatRoomDao = database.getChatRoomDao();
        ChatRoomContentDao chatRoomContentDao = database.getChatRoomContentDao();

        FriendDao friendDao = AppComponent.from(application).getDatabase().userDao();

        repository = new ChatSourceFactory(application, chatId);
        // Turns placeholders off and sets both page size and prefetch distance to 20. pageSize is
        // a compile-time constant, so it already holds 20 here even though it is declared below.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(pageSize)
                .setPrefetchDistance(20)
                .build();

        LiveData<ChatRoom> chatRoomItem = chatRoomDao.observeRoom(chatId);
        LiveData<PagedList<ChatMessage>> contentItems = new LivePagedListBuilder<>(repository, config).build();
        this.messages = LiveDataMerger.combine(chatRoomItem, contentItems, ChatRoomViewModel::combineMessage);

        // A second observeRoom for the same chatId, separate from chatRoomItem, is paired with the
        // friend whose id is the userId argument.
        LiveData<ChatRoom> userItem = chatRoomDao.observeRoom(chatId);
        LiveData<User> friendItem = friendDao.observeFriend(userId);
        this.messageItems = LiveDataMerger.combine(userItem, friendItem, this::combineWithUser);

        // Any change in this room's stored messages re-pages the feed, until onCleared.
        disposables.add(chatRoomContentDao.observeMessages(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<List<ChatRoomContent>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ChatRoomContent> chatRoomContents) {
                        repository.refreshPaging(pageSize);
                    }
                }));
    }

    private static final int pageSize = 20;

    /**
     * Holds references to the room and the current page list as given, with the PagedList stored
     * under its raw type.
     */
    public static MessageUiModel combineMessage(ChatRoom room, PagedList feed) {
        MessageUiModel model = new MessageUiModel();
        model.room = room;
        model.feed = feed;
        return model;
    }

    private void loadMoreMessages() {
        repository.refreshPaging(pageSize);
    }

    /**
     * Runs on each new room or friend value. For example, the first call only sets initialLoaded
     * and does no refresh, while the second and later calls, such as after a friend record change,
     * call refreshPaging(20).
     */
    private ChatListItem combineWithUser(ChatRoom room, User user) {
        ChatListItem item = new ChatListItem();
        item.room = room;
        item.user = user;
        if (initialLoaded) {
            repository.refreshPaging(pageSize);
        } else {
            initialLoaded = true;
        }
        return item;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Guarded so that dispose runs once. After it, RxJava disposes anything later added to the
        // CompositeDisposable, such as a save started by sendImage.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Sends a read-state mark for chatRoomId through markMessageRead, with lastReadMessageNo set
     * to messageNo. A successful reply is queued on CommandDispatcher with no callback.
     */
    public void deleteMessage(String chatRoomId, long messageNo) {
        ChatRoomReadState chatRoomReadState = new ChatRoomReadState();
        chatRoomReadState.chatRoomId = chatRoomId;
        chatRoomReadState.lastReadMessageNo = messageNo;
        ApiServices.getInstance().getChatService().markMessageRead(chatRoomReadState)
                .enqueue(new ChatErrorHandler<DefaultCommand>() {
                    @Override
                    public void onSuccess(DefaultCommand data) {
                        super.onSuccess(data);
                        CommandDispatcher.getInstance().enqueue(ChatCommand.ofMessageWithoutCallback(data));
                    }
                });
    }

    /**
     * Enqueues the call. On success, ChatErrorHandler's own onSuccess runs first, and then the
     * reply is queued on CommandDispatcher with a callback whose two methods both do nothing.
     */
    public final void subscribeResult(Call<DefaultCommand> api) {
        api.enqueue(new ChatErrorHandler<DefaultCommand>() {
            @Override
            public void onSuccess(DefaultCommand data) {
                super.onSuccess(data);
                CommandDispatcher.getInstance().enqueue(ChatCommand.ofMessageWithCallback(data, new ChatCommand.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                }));
            }
        });
    }

    /**
     * Sends the room id and message number as a MessageKey through recycleChat.
     */
    public void likeMessage(String chatRoomId, long messageNo) {
        MessageKey key = new MessageKey();
        key.chatRoomId = chatRoomId;
        key.messageNo = messageNo;
        Call<DefaultCommand> api = ApiServices.getInstance().getChatService().recycleChat(key);
        subscribeResult(api);
    }

    /**
     * Same as likeMessage, but the key goes through removeChat.
     */
    public void unlikeMessage(String chatRoomId, long messageNo) {
        MessageKey key = new MessageKey();
        key.chatRoomId = chatRoomId;
        key.messageNo = messageNo;
        Call<DefaultCommand> api = ApiServices.getInstance().getChatService().removeChat(key);
        subscribeResult(api);
    }

    public LiveData<MessageUiModel> getMessages() {
        return messages;
    }

    public LiveData<ChatListItem> getMessageItems() {
        return messageItems;
    }

    public void loadNextPage() {
        repository.refreshPaging(pageSize);
    }

    /**
     * The only method here that calls resetPaging rather than refreshPaging.
     */
    public void refresh() {
        repository.resetPaging();
    }

    /**
     * Saves a local ChatRoomContent for the image on the io scheduler, and once the save completes
     * it refreshes paging on the main thread.
     */
    public void sendImage(String chatRoomId, Uri uri) {
        ChatRoomContent message = new ChatRoomContent();
        SendMessageRequest request = new SendMessageRequest();
        // Uri.getPath can return null, for example for an opaque URI, and the request then carries
        // an empty image string.
        if (uri.getPath() == null) {
            request.image = "";
        } else {
            request.image = uri.getPath();
        }
        message.chatRoomId = chatRoomId;
        message.createTime = System.currentTimeMillis();
        message.jsonBody = new Gson().toJson(request);
        // Both message numbers are -1, status is 0, and the post user is the current session user.
        message.messageNo = -1L;
        message.postUserId = UserSession.getUserId();
        message.previousMessageNo = -1L;
        message.status = 0;

        disposables.add(ChatRepository.INSTANCE.saveChatRoomContent(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadMoreMessages));

    }
}
