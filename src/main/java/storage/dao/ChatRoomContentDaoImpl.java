/*
 * Implements ChatRoomContentDao with hand-written SQL over chat_room_content. Reads go through
 * queryList, which binds the arguments, maps each row with read and closes the cursor; queryOne
 * keeps only the first row. Writes go either through the insertion adapter or through execute,
 * which binds a shared delete statement and runs it in a transaction. Every select must list the
 * seven columns in COLUMNS order, because read picks values by position.
 */
package storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.entity.ChatRoomContent;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/** ChatRoomContentDao over the chat database's chat_room_content table. */
public final class ChatRoomContentDaoImpl implements ChatRoomContentDao {
    /**
     * One column order serves every select and the insert; read and the insert binding both depend
     * on positions 1 to 7 following it.
     */
    private static final String COLUMNS =
            "`chat_room_id`,`message_no`,`previous_message_no`,`post_user_id`,`json_body`,`create_time`,`status`";

    private final RoomDatabase db;
    private final EntityInsertionAdapter<ChatRoomContent> insertion;
    private final SharedSQLiteStatement deleteUpTo;
    private final SharedSQLiteStatement deleteOne;
    private final SharedSQLiteStatement deleteRoom;

    public ChatRoomContentDaoImpl(RoomDatabase db) {
        this.db = db;
        // Built once and reused for every insert; with INSERT OR REPLACE, a row that clashes with
        // a stored row's key replaces that row instead of failing.
        this.insertion = new EntityInsertionAdapter<ChatRoomContent>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `chat_room_content` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatRoomContent value) {
                bindText(stmt, 1, value.chatRoomId);
                stmt.bindLong(2, value.messageNo);
                stmt.bindLong(3, value.previousMessageNo);
                bindText(stmt, 4, value.postUserId);
                bindText(stmt, 5, value.jsonBody);
                stmt.bindLong(6, value.createTime);
                stmt.bindLong(7, value.status);
            }
        };
        // Each delete is a SharedSQLiteStatement that execute acquires and releases; deleteRoom
        // has only one placeholder, so it is run with a null message number.
        this.deleteUpTo = statement(db, "DELETE FROM `chat_room_content` WHERE `chat_room_id` = ? AND `message_no` <= ?");
        this.deleteOne = statement(db, "DELETE FROM `chat_room_content` WHERE `chat_room_id` = ? AND `message_no` = ?");
        this.deleteRoom = statement(db, "DELETE FROM `chat_room_content` WHERE `chat_room_id` = ?");
    }

    private static SharedSQLiteStatement statement(RoomDatabase db, String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /**
     * bindString rejects null, so a null text value is bound as SQL NULL instead.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index);
        else stmt.bindString(index, value);
    }

    /**
     * Reads by column index, so the cursor's columns must be in COLUMNS order; only the two
     * nullable text columns are checked for NULL first.
     */
    private static ChatRoomContent read(Cursor cursor) {
        ChatRoomContent item = new ChatRoomContent();
        item.chatRoomId = cursor.getString(0);
        item.messageNo = cursor.getLong(1);
        item.previousMessageNo = cursor.getLong(2);
        item.postUserId = cursor.isNull(3) ? null : cursor.getString(3);
        item.jsonBody = cursor.isNull(4) ? null : cursor.getString(4);
        item.createTime = cursor.getLong(5);
        item.status = cursor.getInt(6);
        return item;
    }

    /**
     * Binds args to placeholders 1 to n in order: a String as text, null as NULL, and anything
     * else cast to Number and bound as a long, so only strings, numbers and null may be passed.
     * For getMessagesPage("r1", 60, 10, 20) that is the text r1, then the longs 60, 10 and 20.
     */
    private List<ChatRoomContent> queryList(String sql, Object... args) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) query.bindString(i + 1, (String) args[i]);
            else if (args[i] == null) query.bindNull(i + 1);
            else query.bindLong(i + 1, ((Number) args[i]).longValue());
        }
        // The finally closes the cursor and returns the pooled query even if read throws part way.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            List<ChatRoomContent> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) items.add(read(cursor));
            return items;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private ChatRoomContent queryOne(String sql, Object... args) {
        List<ChatRoomContent> items = queryList(sql, args);
        // No row gives null; with several rows, the first in the query's order wins.
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Binds the room id to placeholder 1 and, when messageNo is not null, the number to
     * placeholder 2, then runs the delete in its own transaction.
     */
    private void execute(SharedSQLiteStatement shared, String chatRoomId, Long messageNo) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = shared.acquire();
        bindText(stmt, 1, chatRoomId);
        if (messageNo != null) stmt.bindLong(2, messageNo);
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement is released only after the transaction ends, so it goes back for reuse
            // even when the delete throws.
            shared.release(stmt);
        }
    }

    @Override
    public ChatRoomContent getMessage(String chatRoomId, long messageNo) {
        return queryOne("SELECT " + COLUMNS + " FROM `chat_room_content` WHERE `chat_room_id` = ? AND `message_no` = ?",
                chatRoomId, messageNo);
    }

    @Override
    public ChatRoomContent getLatestMessage(String chatRoomId) {
        return queryOne("SELECT " + COLUMNS + " FROM `chat_room_content` WHERE `chat_room_id` = ? ORDER BY `message_no` DESC LIMIT 1",
                chatRoomId);
    }

    @Override
    public List<ChatRoomContent> getMessagesPage(String chatRoomId, int afterSeq, int lastDeleteMessageNo, int limit) {
        // The inner query takes the newest limit rows in the window, and the outer one puts them
        // back in ascending order. With messages 1 to 100, afterSeq 60, lastDeleteMessageNo 10 and
        // limit 20, it returns 41 to 60; with lastDeleteMessageNo 50 it returns only 51 to 60.
        return queryList("SELECT * FROM (SELECT " + COLUMNS + " FROM `chat_room_content` WHERE `chat_room_id` = ? AND `message_no` <= ?"
                + " AND `message_no` > ? ORDER BY `message_no` DESC LIMIT ?) ORDER BY `message_no`", chatRoomId, afterSeq, lastDeleteMessageNo, limit);
    }

    @Override
    public void insertMessage(ChatRoomContent content) {
        insertMessages(Collections.singletonList(content));
    }

    @Override
    public void insertMessages(List<ChatRoomContent> contents) {
        // All rows go in one transaction, so a failure part way rolls back the rows already
        // written; an empty list writes nothing.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(contents);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Completable insertMessageAsync(ChatRoomContent content) {
        // Nothing is written until the Completable is subscribed, and then on the subscribing
        // thread; each subscription inserts again.
        return Completable.fromAction(() -> insertMessage(content));
    }

    @Override
    public void deleteMessagesFrom(String chatRoomId, long lastMessageNo) {
        // Unlike the other deletes, this one is blocking: it finishes on the calling thread before
        // returning.
        execute(deleteUpTo, chatRoomId, lastMessageNo);
    }

    @Override
    public Completable deleteMessage(String chatRoomId, long messageNo) {
        return Completable.fromAction(() -> execute(deleteOne, chatRoomId, messageNo));
    }

    @Override
    public Completable deleteAllForRoom(String chatRoomId) {
        return Completable.fromAction(() -> execute(deleteRoom, chatRoomId, null));
    }

    @Override
    public Flowable<List<ChatRoomContent>> observeMessages(String chatRoomId) {
        // RxRoom re-runs the query whenever chat_room_content is invalidated, including by changes
        // to other rooms' rows; the false means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(db, false, new String[]{"chat_room_content"},
                () -> queryList("SELECT " + COLUMNS + " FROM `chat_room_content` WHERE `chat_room_id` = ? ORDER BY `message_no`",
                        chatRoomId));
    }

    @Override
    public LiveData<Long> observeMessageCount() {
        // Counts rows across all rooms, not one room, and is re-run after each change to the
        // table; the 0L fallback covers a cursor with no row.
        return db.getInvalidationTracker().createLiveData(new String[]{"chat_room_content"}, false, () -> {
            Cursor cursor = db.query("SELECT COUNT(*) FROM `chat_room_content`", null);
            try {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                cursor.close();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
