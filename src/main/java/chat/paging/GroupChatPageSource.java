/*
 * Pages group and one-to-one chat messages from the local chat database for the androidx paging
 * library, keyed by message number, and fills in sender details and event text per row.
 * loadInitial and loadBefore both call loadMessages and add the number of returned messages to
 * loadedCount, which GroupChatSourceFactory reads when rebuilding. For each row loadMessages looks
 * up the poster, may download unknown users over the network and store them, converts the row,
 * composes actor and target names for event messages, and sets a read flag or a reader count from
 * the room. Rows of type 10 are left out.
 */
package chat.paging;

import android.content.Context;

import androidx.annotation.NonNull;

import analytics2.UserLoader;

import app.chat.entity.ChatRoom;
import app.chat.entity.ChatRoomContent;
import payload.ChatMessageBody;
import app.user.FriendDao;
import app.user.model.User;

import com.dorrimex.android.chat.consts.ChatType;
import com.dorrimex.android.chat.consts.MessageType2;
import com.dorrimex.android.chat.storage.ChatDatabase;

import app.chat.model.ChatMessage;

import di.AppComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import storage.dao.ChatRoomContentDao;
import storage.dao.ChatRoomDao;

import database.AppDatabase;

public class GroupChatPageSource extends androidx.paging.ItemKeyedDataSource<Integer, ChatMessage> {

    public String conversationId;
    public ChatRoomDao conversationDao;
    public ChatRoomContentDao messageDao;

    public int loadedCount = 0;

    public FriendDao userDao;

    public boolean latestAdded = false;


    public int lastSeq;

    public GroupChatPageSource(Context context, String conversationId) {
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
        int currentPage = loadParams.key;
        PagingState.state.setLoadSize(loadParams.requestedLoadSize);

        // Starts one below the first loaded message number and adds what was returned to
        // loadedCount, e.g. key 101 loads from 100 and 20 returned rows add 20.
        List<ChatMessage> messages = new ArrayList(loadMessages(currentPage - 1, loadParams.requestedLoadSize));
        loadedCount += messages.size();
        loadCallback.onResult(messages);
    }

    @Override
    public void loadInitial(
            @NonNull androidx.paging.ItemKeyedDataSource.LoadInitialParams<Integer> loadInitialParams,
            @NonNull final androidx.paging.ItemKeyedDataSource.LoadInitialCallback<ChatMessage> loadInitialCallback) {

        ChatRoomContent latestContent = messageDao.getLatestMessage(conversationId);
        lastSeq = latestContent == null ? 0 : (int) latestContent.messageNo;

        // The shared current key sets how many rows the first page asks for.
        List<ChatMessage> messages = new ArrayList<>(loadMessages(lastSeq,PagingState.state.getCurrentKey()));
        loadedCount += messages.size();

        loadInitialCallback.onResult(
                messages, 0, messages.size());
    }

    public final List<ChatMessage> loadMessages(int afterSeq,int limit) {
        ChatRoom chatRoom = conversationDao.findRoom(conversationId);
        // -1 is used as the delete marker when the room is not found; read state and room type
        // are then left unset.
        int lastDeleteMessageNo = chatRoom!=null ? (int) chatRoom.lastDeleteMessageNo : -1;
        List<ChatMessage> messages = new ArrayList<>();
        ChatRoomContent latest = messageDao.getMessage(conversationId,-1L);
        List<ChatRoomContent> content = messageDao.getMessagesPage(conversationId, afterSeq,lastDeleteMessageNo,limit);
        // The message stored under number -1 is appended only once per source.
        if(latest !=null && !latestAdded){
            latestAdded = true;
            content.add(latest);
        }

        for (ChatRoomContent c : content) {

            // Looked up per row because each group message can come from a different poster.
            User sender = userDao.findUser(c.postUserId);
            fetchMissingUsers(c, sender);
            if(sender == null){
                // Read again because fetchMissingUsers may have just stored this poster.
                sender = userDao.findUser(c.postUserId);
            }

            ChatMessage m = ChatMessage.fromContent(sender, c);
            if (m.type == 5 || m.type == 6 || m.type == 8 || m.type == 7) {
                m.sender = sender;
            }
            // Only rows with a nonzero message type get actor and target names.
            if (m.messageType() != 0) {
                m = applyEventText(m, sender);
            }
            if (chatRoom != null && chatRoom.chatRoomType == ChatType.GROUP.getValue()) {
                // Adds one per other reader who has reached this message: with readers at 40, 55
                // and 60, message 50 gains 2.
                List<String> readerId = chatRoom.getOtherReaderIds();
                for (String userId : readerId) {
                    if (c.messageNo <= chatRoom.getLastReadMessageNo(userId)) {
                        m.readCount += 1;
                    }
                }
            } else if (chatRoom != null) {
                // Other room types get a single read flag from the target user's last read number.
                m.read = c.messageNo <= chatRoom.getLastReadMessageNo(chatRoom.targetUserId);
            }
            if (chatRoom != null) {
                m.chatRoomType = chatRoom.chatRoomType;
            }

            if (m.type != 10) {
                messages.add(m);
            }

        }

        return messages;
    }

    @Override
    public Integer getKey(@NonNull ChatMessage item) {
        return Long.valueOf(item.content.messageNo).intValue();
    }

    public final void fetchMissingUsers(ChatRoomContent content, User sender) {
        Set<String> userIds = new HashSet<>();
        // The poster is fetched only when it was not found locally, and the set keeps ids unique.
        if (sender == null) {
            userIds.add(content.postUserId);

        }

        // A body with no type counts as 0 and matches neither membership event.
        int messageType = new ChatMessageBody(content.jsonBody).getType()==null ? 0 : new ChatMessageBody(content.jsonBody).getType();
        if(messageType == MessageType2.ADD_USER_TO_GROUP.getType()){
            List<String> addedUserIds = new ChatMessageBody(content.jsonBody).getAddedUserIds();
            for(String id : addedUserIds){
                if(userDao.findUser(id) == null){
                    userIds.add(id);
                }
            }

        }
        else if(messageType == MessageType2.REMOVE_USER_FROM_GROUP.getType()){
            List<String> removedUserIds = new ChatMessageBody(content.jsonBody).getRemovedUserIds();
            for(String id : removedUserIds){
                if(userDao.findUser(id) == null){
                    userIds.add(id);
                }
            }

        }
        try {

            // One network call covers every collected id, and the results are stored before
            // loadMessages reads the sender again; on IOException the trace is printed and the row
            // is still shown, possibly with no sender or names.
            if (userIds.size() != 0) {
                User[] users = UserLoader.fetchUsers(userIds.toArray(new String[0])).toArray(new User[0]);
                userDao.insertUsers(users);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final ChatMessage applyEventText(ChatMessage m, User sender) {
        if (MessageType2.ADD_USER_TO_GROUP.getType() == m.messageType()) {
            List<String> addedIds = m.getTargetUserIds();
            if (sender != null) {
                // The actor is removed from the added list so it is not named as its own target.
                addedIds.remove(sender.userId);
                m.actorName = sender.nickname;
            }

            // Names are joined with ", " between middle ones and " & " before the last, e.g. [A,
            // B, C] gives "A, B & C" and two ids give "A & B", appended to the existing
            // targetName.
            for (int i = 0; i < addedIds.size(); i++) {
                String name = nicknameOf(addedIds.get(i));
                if (i == 0) {
                    m.targetName += name;
                } else if (i == addedIds.size() - 1) {
                    m.targetName += " & " + name;
                } else {
                    m.targetName += ", " + name;
                }
            }
        }
        else if(MessageType2.RENAME_GROUP.getType() == m.messageType()){
            m.actorName = sender.nickname;
            m.targetName = m.getNewName();
        }else if(MessageType2.UPDATE_AVATAR.getType() == m.messageType()){
            m.actorName = sender.nickname;
        }else if(MessageType2.REMOVE_USER_FROM_GROUP.getType() == m.messageType()){
            m.actorName = sender.nickname;
            // Only the first removed user is named.
            m.targetName = nicknameOf(m.getRemovedUserIds().get(0));
        }else if(MessageType2.LEAVE_GROUP.getType() == m.messageType()){
            m.actorName = sender.nickname;
        }
        return m;
    }

    private String nicknameOf(String userId) {
        User u = userDao.findUser(userId);
        // An unknown user yields an empty name rather than null.
        return u != null ? u.nickname : "";
    }
}
