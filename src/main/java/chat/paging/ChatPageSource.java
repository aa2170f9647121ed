/*
 * Pages one-to-one chat messages from the local chat database for the androidx paging library,
 * keyed by message number. loadInitial starts at the newest stored message number and uses the
 * shared PagingState.state current key as its row limit, while loadBefore steps back from the key
 * it receives. Both go through loadMessages, which reads the room, converts rows with the room's
 * target user as sender, sets read flags and drops type 10.
 */
package chat.paging;

import android.content.Context;

import androidx.annotation.NonNull;

import app.chat.entity.ChatRoom;
import app.chat.entity.ChatRoomContent;
import app.user.FriendDao;
import app.user.model.User;

import com.dorrimex.android.chat.storage.ChatDatabase;

import app.chat.model.ChatMessage;

import di.AppComponent;

import java.util.ArrayList;
import java.util.List;

import storage.dao.ChatRoomContentDao;
import storage.dao.ChatRoomDao;

import database.AppDatabase;

public class ChatPageSource extends androidx.paging.ItemKeyedDataSource<Integer, ChatMessage> {



    public String conversationId;
    public ChatRoomDao conversationDao;
    public ChatRoomContentDao messageDao;

    public int loadedCount = 0;

    public FriendDao userDao;

    /**
     * Set by the first loadMessages call that finds the -1 row, so later pages from this same
     * source do not repeat that row; a new source starts false again.
     */
    public boolean latestAdded = false;


    public int lastSeq;

    public ChatPageSource(Context context, String conversationId) {
        this.conversationId = conversationId;
        ChatDatabase db = AppDatabase.getInstance(context).getChatDatabase();
        messageDao = db.getChatRoomContentDao();
        conversationDao = db.getChatRoomDao();
        userDao = AppComponent.from(context).getDatabase().userDao();
    }

    @Override
    public void loadAfter(androidx.paging.ItemKeyedDataSource.LoadParams<Integer> loadParams, androidx.paging.ItemKeyedDataSource.LoadCallback<ChatMessage> loadCallback) {

    }

    @Override
    public void loadBefore(
            @NonNull androidx.paging.ItemKeyedDataSource.LoadParams<Integer> loadParams,
            @NonNull androidx.paging.ItemKeyedDataSource.LoadCallback<ChatMessage> loadCallback) {
        // The key comes from getKey on the first loaded message, and loading starts one below it,
        // e.g. key 101 calls loadMessages(100, requestedLoadSize).
        int currentPage = loadParams.key;
        PagingState.state.setLoadSize(loadParams.requestedLoadSize);

        loadCallback.onResult(new ArrayList<>(loadMessages(currentPage - 1,loadParams.requestedLoadSize)));
    }

    @Override
    public void loadInitial(
            @NonNull androidx.paging.ItemKeyedDataSource.LoadInitialParams<Integer> loadInitialParams,
            @NonNull final androidx.paging.ItemKeyedDataSource.LoadInitialCallback<ChatMessage> loadInitialCallback) {

        ChatRoomContent latestContent = messageDao.getLatestMessage(conversationId);
        lastSeq = latestContent == null ? 0 : (int) latestContent.messageNo;

        // The shared current key is used as the row limit, which is how
        // ChatSourceFactory.refreshPaging makes a rebuilt source reload what was already on
        // screen.
        List<ChatMessage> messages = new ArrayList<>(loadMessages(lastSeq,PagingState.state.getCurrentKey()));

        loadInitialCallback.onResult(
                messages, 0, messages.size());
    }

    public final List<ChatMessage> loadMessages(int afterSeq, int limit) {
        ChatRoom chatRoom = conversationDao.findRoom(conversationId);
        int lastDeleteMessageNo = chatRoom!=null ? (int) chatRoom.lastDeleteMessageNo : -1;
        // A room deleted meanwhile has no messages to show.
        if (chatRoom == null) return new ArrayList<>();
        User sender = userDao.findUser(chatRoom.targetUserId);
        List<ChatMessage> messages = new ArrayList<>();
        ChatRoomContent latest = messageDao.getMessage(conversationId,-1L);
        List<ChatRoomContent> content = messageDao.getMessagesPage(conversationId, afterSeq,lastDeleteMessageNo, limit);
        // The message stored under number -1 is appended only once per source.
        if(latest !=null && !latestAdded){
            latestAdded = true;
            content.add(latest);
        }

        for (ChatRoomContent c : content) {
            ChatMessage m = ChatMessage.fromContent(sender, c);
            if (m.type == 5 || m.type == 6 || m.type == 8 || m.type == 7) {
                m.sender = sender;
            }

            // A message counts as read when its number is at or below the target user's last read
            // number, e.g. last read 50 marks 48 read and 51 unread.
            m.read = c.messageNo <= chatRoom.getLastReadMessageNo(chatRoom.targetUserId);

            if (m.type != 10) {
                messages.add(m);
            }
        }

        return messages;
    }

    @Override
    public Integer getKey(@NonNull ChatMessage item) {
        // The long message number is narrowed to int, and this is the key loadBefore later
        // receives.
        return Long.valueOf(item.content.messageNo).intValue();
    }
}
