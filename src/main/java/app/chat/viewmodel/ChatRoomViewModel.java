package app.chat.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.dorrimex.android.chat.storage.ChatDatabase;

import chatmodel.ChatRoomUiModel;
import chatmodel.MessageUiModel;

import chat.paging.ChatSourceFactory;
import paging.PagingSettings;

import storage.dao.ChatRoomDao;
import storage.dao.ChatRoomContentDao;

import app.user.FriendDao;

import session.UserSession;

import di.AppComponent;

import app.user.model.User;

import app.chat.entity.ChatRoom;
import app.chat.entity.ChatRoomContent;

import app.chat.data.ChatRepository;

import app.chat.model.ChatRoomReadState;
import app.chat.model.DefaultCommand;
import app.chat.model.MessageKey;
import app.chat.model.SendMessageRequest;

import app.network.api.ApiServices;

import app.chat2.ChatErrorHandler;

import chat.command.ChatCommand;
import chat.command.CommandDispatcher;

import flow.FriendActionSource;

import androidx.paging.PagedList;
import pagedlist.FeedLiveDataBuilder;

import chatdb.AppDatabase;

import schedulers.Schedulers;

import mainthread.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import subscribers.DisposableSubscriber;

import livedata.LiveDataMerger;

import java.util.List;

public class ChatRoomViewModel extends AndroidViewModel {
    public ChatDatabase database;
    public ChatSourceFactory repository;
    public LiveData<ChatRoomUiModel> messageItems;
    public LiveData<MessageUiModel> messages;
    public boolean initialLoaded = false;

    public CompositeDisposable disposables = new CompositeDisposable();
    public Long pendingId = null;

    /**
     * Two independent streams are built: paged message content with the room, and the room with
     * the chat partner.
     */
    public ChatRoomViewModel(Application application, String chatId, String userId) {
        super(application);

        // Sets a process-wide page size, affecting every other user of PagingSettings.
        PagingSettings.INSTANCE.setPageSize(20);

        database = AppDatabase.getInstance(application).getChatDatabase();
        ChatRoomDao chatRoomDao = database.getChatRoomDao();
        ChatRoomContentDao chatRoomContentDao = database.getChatRoomContentDao();

        FriendDao friendDao = AppComponent.from(application).getDatabase().userDao();

        repository = new ChatSourceFactory(application, chatId);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(pageSize)
                .setPrefetchDistance(20)
                .build();

        LiveData<ChatRoom> chatRoomItem = chatRoomDao.observeRoom(chatId);
        // Placeholders are off and prefetch is 20 items, equal to one page, so the next page is
        // requested a full page ahead.
        LiveData<PagedList<ChatRoomContent>> contentItems = new FeedLiveDataBuilder<>(repository, config).build();
        this.messages = LiveDataMerger.combineLatest(chatRoomItem, contentItems, ChatRoomViewModel::combineMessage);

        LiveData<ChatRoom> userItem = chatRoomDao.observeRoom(chatId);
        LiveData<User> friendItem = friendDao.observeFriend(userId);
        this.messageItems = LiveDataMerger.combineLatest(userItem, friendItem, this::combineWithUser);

        // Any change in this room's stored messages re-pages the feed. This subscription is not
        // added to disposables, so onCleared does not stop it.
        chatRoomContentDao.observeMessages(chatId)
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
                        // Re-requests paging on every database emission, including the first one
                        // on subscribe.
                        repository.refreshPaging(pageSize);
                    }
                });
    }

    /**
     * Used by the config above and every refreshPaging call; both must stay in step.
     */
    private static final int pageSize = 20;

    public static MessageUiModel combineMessage(ChatRoom room, PagedList feed) {
        MessageUiModel model = new MessageUiModel();
        model.room = room;
        model.feed = feed;
        return model;
    }

    private void loadMoreMessages() {
        repository.refreshPaging(pageSize);
    }

    private ChatRoomUiModel combineWithUser(ChatRoom room, User user) {
        ChatRoomUiModel item = new ChatRoomUiModel();
        item.room = room;
        item.user = user;
        // The first room/user pair only marks the initial load; later pairs re-page so that room
        // or friend changes reach the feed.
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
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Despite the name, this posts a read state with lastReadMessageNo set to messageNo; the
     * returned command is queued without a callback.
     */
    public void deleteMessage(String chatRoomId, long messageNo) {
        ChatRoomReadState chatRoomReadState = new ChatRoomReadState();
        chatRoomReadState.chatRoomId = chatRoomId;
        chatRoomReadState.lastReadMessageNo = messageNo;
        ApiServices.getInstance().getChatService().updateReadState(chatRoomReadState)
                .subscribe(new ChatErrorHandler<DefaultCommand>() {
                    @Override
                    public void onResult(DefaultCommand data) {
                        super.onResult(data);
                        CommandDispatcher.getInstance().enqueue(ChatCommand.ofMessageWithoutCallback(data));
                    }
                });
    }

    /**
     * Shared by like and unlike: each successful response is queued as a command with empty
     * success and failure handlers.
     */
    public final void subscribeResult(FriendActionSource<DefaultCommand> api) {
        api.subscribe(new ChatErrorHandler<DefaultCommand>() {
            @Override
            public void onResult(DefaultCommand data) {
                super.onResult(data);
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

    public void likeMessage(String chatRoomId, long messageNo) {
        MessageKey key = new MessageKey();
        key.chatRoomId = chatRoomId;
        key.messageNo = messageNo;
        FriendActionSource<DefaultCommand> api = ApiServices.getInstance().getChatService().likeMessage(key);
        subscribeResult(api);
    }

    public void unlikeMessage(String chatRoomId, long messageNo) {
        MessageKey key = new MessageKey();
        key.chatRoomId = chatRoomId;
        key.messageNo = messageNo;
        FriendActionSource<DefaultCommand> api = ApiServices.getInstance().getChatService().unlikeMessage(key);
        subscribeResult(api);
    }

    public LiveData<MessageUiModel> getMessages() {
        return messages;
    }

    public LiveData<ChatRoomUiModel> getMessageItems() {
        return messageItems;
    }

    public void loadNextPage() {
        repository.refreshPaging(pageSize);
    }

    public void refresh() {
        repository.resetPaging();
    }

    public void sendImage(String chatRoomId, Uri uri) {
        ChatRoomContent message = new ChatRoomContent();
        SendMessageRequest request = new SendMessageRequest();
        // A Uri with no path sends an empty image string rather than null.
        if (uri.getPath() == null) {
            request.image = "";
        } else {
            request.image = uri.getPath();
        }
        message.chatRoomId = chatRoomId;
        message.createTime = System.currentTimeMillis();
        message.jsonBody = new Gson().toJson(request);
        // messageNo and previousMessageNo of -1 mark a locally created message not yet numbered;
        // status 0 is its initial state.
        message.messageNo = -1L;
        message.postUserId = UserSession.getUserId();
        message.previousMessageNo = -1L;
        message.status = 0;

        // After the local save completes, the feed is re-paged on the main thread so the new
        // message appears.
        disposables.add(ChatRepository.shared.saveChatRoomContent(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadMoreMessages));

    }
}
