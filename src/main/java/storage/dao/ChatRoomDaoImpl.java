/*
 * Maps rows of the chat_room table to ChatRoom objects and back, using a RoomDatabase and SQLite
 * statements. Reads come in three forms. Blocking calls query once. LiveData and RxJava Flowable
 * streams re-run their query whenever Room reports a change to chat_room. A Single fails when no
 * row is found. Writes go through one INSERT OR REPLACE adapter and through five UPDATE statements
 * and one DELETE, all created in the constructor; each is acquired, bound, run inside a
 * transaction and then released. The last_read_message_map column holds a map as text, which
 * ReadMapConverter converts on each insert, map update and row read.
 */
package storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.chat.entity.ChatRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import converter.ReadMapConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Holds one RoomDatabase and the statements built against it. Each query method rebuilds a
 * ChatRoom column by column with the same mapping, so a column added to chat_room must be added to
 * the insert SQL, to bind and to every read block together.
 */
public final class ChatRoomDaoImpl implements ChatRoomDao {
  /**
   * Every query, transaction and change notification in this class goes through this one database,
   * so writes made here wake the LiveData and Flowable readers of chat_room held on the same
   * instance.
   */
  public final RoomDatabase __db;

  /**
   * Shared by insertRooms and saveRoom. Both wrap the insert in a transaction of their own, so a
   * failed insert leaves the table as it was.
   */
  public final EntityInsertionAdapter<ChatRoom> __insertionAdapterOfChatRoom;

  /**
   * Used only by updateReadMessage. It writes last_delete_message_no, which the list and count
   * queries compare against last_message_no.
   */
  public final SharedSQLiteStatement __preparedStmtOfLastDeleteMessageNoUpdate;

  /**
   * Used only by updateLastMessage to overwrite last_message_no for one room.
   */
  public final SharedSQLiteStatement __preparedStmtOfLastMessageNoUpdate;

  /**
   * Two writers share this statement: the deferred updateCounters and the blocking
   * updateMemberStates. Each acquires it, binds the serialised map and the room id, and releases
   * it in a finally block, so neither keeps it beyond its own update.
   */
  public final SharedSQLiteStatement __preparedStmtOfLastReadMessageMapUpdate;

  /**
   * Used only by renameRoom, which writes avatar_url.
   */
  public final SharedSQLiteStatement __preparedStmtOfAvatarUrlUpdate;

  /**
   * Used only by updateTitle, which writes the name column.
   */
  public final SharedSQLiteStatement __preparedStmtOfNameUpdate;

  /**
   * Used only by clearUnread. It removes the whole row, not just a counter.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteStatement;

  /**
   * Only supplies SQL text here; no database work runs until a statement is first acquired or an
   * insert is made. The statements are created once per DAO and reused for its lifetime.
   */
  public ChatRoomDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter's SQL and its bind method must agree on column order. Placeholder n receives the
    // value bound at index n, from 1 to 10.
    this.__insertionAdapterOfChatRoom = new EntityInsertionAdapter<ChatRoom>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a conflict on a uniqueness constraint deletes the old row and
        // writes a new one, so every column is overwritten from the object. Fields left unset
        // therefore become NULL or 0 in the stored row.
        return "INSERT OR REPLACE INTO `chat_room` (`chat_room_id`,`chat_room_type`,`last_message_no`,`last_read_message_map`,`creator_user_id`,`target_user_id`,`timestamp`,`last_delete_message_no`,`name`,`avatar_url`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChatRoom value) {
        if (value.chatRoomId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.chatRoomId);
        }
        // chatRoomType is an int widened to long. The readers narrow it back with getInt, so
        // values outside the int range do not survive a round trip.
        stmt.bindLong(2, value.chatRoomType);
        stmt.bindLong(3, value.lastMessageNo);
        // The map is stored as a single text column. Whatever fromMap returns is written as is,
        // and a null result becomes SQL NULL instead of failing the insert.
        final String _tmp = ReadMapConverter.fromMap(value.lastReadMessageMap);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.creatorUserId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.creatorUserId);
        }
        if (value.targetUserId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.targetUserId);
        }
        // timestamp and lastDeleteMessageNo are primitives, so a ChatRoom built without them still
        // stores 0 in these columns.
        stmt.bindLong(7, value.timestamp);
        stmt.bindLong(8, value.lastDeleteMessageNo);
        if (value.name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.name);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.avatarUrl);
        }
      }
    };
    // Each UPDATE built below takes the new value at placeholder 1 and the room id at placeholder
    // 2. Every caller binds in that order, so swapping the arguments would write the id into the
    // value column.
    this.__preparedStmtOfLastDeleteMessageNoUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_room SET last_delete_message_no = ? WHERE chat_room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfLastMessageNoUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_room SET last_message_no = ? WHERE chat_room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfLastReadMessageMapUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_room SET last_read_message_map = ? WHERE chat_room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAvatarUrlUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_room SET avatar_url = ? WHERE chat_room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNameUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_room SET name = ? WHERE chat_room_id = ?";
        return _query;
      }
    };
    // Takes only the room id. Running it removes the row, and with it the room's map, counters,
    // name and avatar.
    this.__preparedStmtOfDeleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_room WHERE chat_room_id = ?";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes to Room. ReadMapConverter is called by its static methods
   * directly rather than being supplied through this list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<ChatRoom> observeRoom(final String chatRoomId) {
    // Takes a pooled query object sized for one argument. It stays bound to this id for the life
    // of the returned LiveData and goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE chat_room_id = ?", 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. "chat_room_id = NULL" is never true in SQL, so the LiveData then
    // always holds null.
    if (chatRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomId);
    }
    // Only chat_room is watched. A change to another table does not refresh this result, even if
    // related data changes. The false argument means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_room"}, false, new Callable<ChatRoom>() {
      @Override
      public ChatRoom call() throws Exception {
        // The cursor is neither copied nor given a cancellation signal. The query simply runs on
        // the thread that Room's LiveData uses for refreshes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up the column positions once per run instead of once per field. A missing column
          // raises an exception here, before any object is built.
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
          final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
          final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
          final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final ChatRoom _result;
          // Reads only the first row. A second row with the same id would be ignored, and an empty
          // cursor takes the else branch.
          if (_cursor.moveToFirst()) {
            _result = new ChatRoom();
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _result.chatRoomId = null;
            } else {
              _result.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            // Primitive columns are read without a NULL check. Android's cursor returns 0 for a
            // NULL field in getInt and getLong, so NULL reads back as 0.
            _result.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
            _result.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
            }
            // toMap receives null when the column is NULL. What the field then holds depends
            // entirely on the converter.
            _result.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
            if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
              _result.creatorUserId = null;
            } else {
              _result.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _result.targetUserId = null;
            } else {
              _result.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _result.avatarUrl = null;
            } else {
              _result.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when a converter or a column lookup
          // throws part way through.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<ChatRoom>> listRoomsFlowable(final int type, final String userId) {
    // For example, with last_message_no 0 and last_delete_message_no 0, the row is excluded by the
    // first test even when the creator matches. With last_message_no 0 and last_delete_message_no
    // 3, it is kept only if creator_user_id equals userId. With last_message_no 7 and
    // last_delete_message_no 3, it is kept for any creator.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE chat_room_type = ? AND last_delete_message_no != last_message_no AND ( last_message_no != 0 OR creator_user_id = ? ) ", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // With a null userId, "creator_user_id = NULL" is never true, so only rooms with a nonzero
    // last_message_no are returned.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Room re-runs this callable for each change to chat_room while the Flowable is subscribed.
    // Each emission is a freshly built list, not the previous list updated in place.
    return RxRoom.createFlowable(__db, false, new String[]{"chat_room"}, new Callable<List<ChatRoom>>() {
      @Override
      public List<ChatRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
          final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
          final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
          final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          // Sizing the list from getCount avoids regrowth. A query that matches nothing yields an
          // empty list, not null.
          final List<ChatRoom> _result = new ArrayList<ChatRoom>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // once the rows run out.
          while (_cursor.moveToNext()) {
            final ChatRoom _item;
            _item = new ChatRoom();
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _item.chatRoomId = null;
            } else {
              _item.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            _item.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
            _item.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
            }
            _item.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
            if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
              _item.creatorUserId = null;
            } else {
              _item.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.targetUserId = null;
            } else {
              _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _item.avatarUrl = null;
            } else {
              _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ChatRoom getRoom(final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE target_user_id = ?", 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Runs Room's check that a blocking call is not being made from inside a suspending
    // transaction, before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
      final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
      final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
      final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
      final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
      final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final ChatRoom _result;
      if (_cursor.moveToFirst()) {
        _result = new ChatRoom();
        if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
          _result.chatRoomId = null;
        } else {
          _result.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
        }
        _result.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
        _result.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
        }
        _result.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
        if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
          _result.creatorUserId = null;
        } else {
          _result.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
        }
        if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
          _result.targetUserId = null;
        } else {
          _result.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
        }
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _result.avatarUrl = null;
        } else {
          _result.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot query has no observer to keep it alive, so the statement goes back to the pool
      // right after the cursor is closed. The finally block covers the exception path as well.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChatRoom>> observeRooms(final int type, final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE chat_room_type = ? AND last_delete_message_no != last_message_no AND last_message_no != 0 AND creator_user_id = ? ", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // A null userId makes "creator_user_id = NULL" unknown for every row, so the LiveData then
    // always holds an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_room"}, false, new Callable<List<ChatRoom>>() {
      @Override
      public List<ChatRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
          final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
          final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
          final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final List<ChatRoom> _result = new ArrayList<ChatRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatRoom _item;
            _item = new ChatRoom();
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _item.chatRoomId = null;
            } else {
              _item.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            _item.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
            _item.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
            }
            _item.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
            if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
              _item.creatorUserId = null;
            } else {
              _item.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.targetUserId = null;
            } else {
              _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _item.avatarUrl = null;
            } else {
              _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<Integer> countRooms(final int chatRoomType, final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(chat_room_id) FROM chat_room WHERE chat_room_type = ? AND last_delete_message_no != last_message_no AND last_message_no != 0 AND creator_user_id != ? ", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatRoomType);
    _argIndex = 2;
    // If userId is null, "creator_user_id != NULL" is never true. The count is then 0 whatever the
    // table holds.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"chat_room"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT without GROUP BY always returns exactly one row with a non-NULL number, so the
          // branches that yield null are not reached for this query.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertRooms(final ChatRoom... rooms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its statement once per element, in array order. With the
      // replace rule, a later element with the same key overwrites an earlier one from the same
      // call.
      __insertionAdapterOfChatRoom.insert(rooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Flowable<List<ChatRoom>> getRoomsPage(final int chatRoomTypeFriend,
      final int chatRoomTypeRoom, final int groupChatType, final String userId) {
    // Passing the same value for two or three type arguments is allowed. The OR simply repeats a
    // test and matches the same rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE (chat_room_type = ? OR chat_room_type = ? OR chat_room_type = ?) AND last_delete_message_no != last_message_no AND ( last_message_no != 0 OR creator_user_id = ? ) ", 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatRoomTypeFriend);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatRoomTypeRoom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, groupChatType);
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"chat_room"}, new Callable<List<ChatRoom>>() {
      @Override
      public List<ChatRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
          final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
          final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
          final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final List<ChatRoom> _result = new ArrayList<ChatRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatRoom _item;
            _item = new ChatRoom();
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _item.chatRoomId = null;
            } else {
              _item.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            _item.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
            _item.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
            }
            _item.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
            if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
              _item.creatorUserId = null;
            } else {
              _item.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.targetUserId = null;
            } else {
              _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _item.avatarUrl = null;
            } else {
              _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Completable updateTitle(final String chatRoomId, final String name) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside the callable, so the shared statement is held only while a subscribed
        // run is executing, not from the moment the Completable is created.
        final SupportSQLiteStatement _stmt = __preparedStmtOfNameUpdate.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (chatRoomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatRoomId);
        }
        __db.beginTransaction();
        try {
          // The number of changed rows is not checked. An id that matches nothing completes
          // normally without writing anything.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // The transaction is ended, committing or rolling back, before the statement is handed
          // back. On an exception the error reaches the subscriber after both steps have run.
          __db.endTransaction();
          __preparedStmtOfNameUpdate.release(_stmt);
        }
      }
    });
  }

  @Override
  public io.reactivex.Flowable<ChatRoom> findRoomFlowable(final String chatRoomId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE chat_room_id = ?", 1);
    int _argIndex = 1;
    if (chatRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"chat_room"}, new Callable<ChatRoom>() {
      @Override
      public ChatRoom call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
          final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
          final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
          final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final ChatRoom _result;
          if (_cursor.moveToFirst()) {
            _result = new ChatRoom();
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _result.chatRoomId = null;
            } else {
              _result.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            _result.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
            _result.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
            }
            _result.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
            if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
              _result.creatorUserId = null;
            } else {
              _result.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _result.targetUserId = null;
            } else {
              _result.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _result.avatarUrl = null;
            } else {
              _result.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Completable saveRoom(final ChatRoom chatRoom) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatRoom.insert(chatRoom);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<ChatRoom> getRoomSingle(final String chatRoomId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE chat_room_id = ?", 1);
    int _argIndex = 1;
    if (chatRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomId);
    }
    return RxRoom.createSingle(new Callable<ChatRoom>() {
      @Override
      public ChatRoom call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
          final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
          final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
          final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final ChatRoom _result;
          if (_cursor.moveToFirst()) {
            _result = new ChatRoom();
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _result.chatRoomId = null;
            } else {
              _result.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            _result.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
            _result.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
            }
            _result.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
            if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
              _result.creatorUserId = null;
            } else {
              _result.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _result.targetUserId = null;
            } else {
              _result.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _result.avatarUrl = null;
            } else {
              _result.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
          } else {
            _result = null;
          }
          // An absent room becomes a EmptyResultSetException error carrying the SQL text, rather than a null value.
          if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ChatRoom findRoom(final String chatRoomId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE chat_room_id = ?", 1);
    int _argIndex = 1;
    if (chatRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
      final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
      final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
      final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
      final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
      final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final ChatRoom _result;
      if (_cursor.moveToFirst()) {
        _result = new ChatRoom();
        if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
          _result.chatRoomId = null;
        } else {
          _result.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
        }
        _result.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
        _result.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
        }
        _result.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
        if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
          _result.creatorUserId = null;
        } else {
          _result.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
        }
        if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
          _result.targetUserId = null;
        } else {
          _result.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
        }
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _result.avatarUrl = null;
        } else {
          _result.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChatRoom>> observeRoomsLive(final int type, final String userId) {
    // For example, with userId "a", a room whose creator is "b" and whose message numbers are 9
    // and 4 is included. A room whose creator is "a" or NULL is not. A null userId yields an empty
    // list every time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE chat_room_type = ? AND last_delete_message_no != last_message_no AND last_message_no != 0 AND creator_user_id != ?  ", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_room"}, false, new Callable<List<ChatRoom>>() {
      @Override
      public List<ChatRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
          final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
          final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
          final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final List<ChatRoom> _result = new ArrayList<ChatRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatRoom _item;
            _item = new ChatRoom();
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _item.chatRoomId = null;
            } else {
              _item.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            _item.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
            _item.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
            }
            _item.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
            if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
              _item.creatorUserId = null;
            } else {
              _item.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.targetUserId = null;
            } else {
              _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _item.avatarUrl = null;
            } else {
              _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<ChatRoom>> listRoomsAsync(final int type, final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE chat_room_type = ? AND last_delete_message_no != last_message_no AND last_message_no != 0 AND creator_user_id = ? ", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"chat_room"}, new Callable<List<ChatRoom>>() {
      @Override
      public List<ChatRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
          final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
          final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
          final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final List<ChatRoom> _result = new ArrayList<ChatRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatRoom _item;
            _item = new ChatRoom();
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _item.chatRoomId = null;
            } else {
              _item.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            _item.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
            _item.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
            }
            _item.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
            if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
              _item.creatorUserId = null;
            } else {
              _item.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.targetUserId = null;
            } else {
              _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _item.avatarUrl = null;
            } else {
              _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Completable renameRoom(final String chatRoomId, final String avatarUrl) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The avatar URL is bound first and the id second, matching the placeholder order of the
        // shared UPDATE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfAvatarUrlUpdate.acquire();
        int _argIndex = 1;
        if (avatarUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, avatarUrl);
        }
        _argIndex = 2;
        if (chatRoomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatRoomId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfAvatarUrlUpdate.release(_stmt);
        }
      }
    });
  }

  @Override
  public void updateLastMessage(final String chatRoomId, final long lastMessageNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfLastMessageNoUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastMessageNo);
    _argIndex = 2;
    if (chatRoomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatRoomId);
    }
    __db.beginTransaction();
    try {
      // Runs inside its own transaction, so the change and the invalidation it triggers apply to
      // the one row as a unit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfLastMessageNoUpdate.release(_stmt);
    }
  }

  @Override
  public void updateReadMessage(final String chatRoomId, final long lastDeleteMessageNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfLastDeleteMessageNoUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastDeleteMessageNo);
    _argIndex = 2;
    if (chatRoomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatRoomId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfLastDeleteMessageNoUpdate.release(_stmt);
    }
  }

  @Override
  public io.reactivex.Completable updateCounters(final String chatRoomId,
      final Map<String, Long> readMessageMap) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfLastReadMessageMapUpdate.acquire();
        int _argIndex = 1;
        // Serialised inside the callable, at subscription time, so a map changed after this method
        // returns but before subscription is stored in its later state.
        final String _tmp = ReadMapConverter.fromMap(readMessageMap);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (chatRoomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatRoomId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfLastReadMessageMapUpdate.release(_stmt);
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable clearUnread(final String chatRoomId) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatement.acquire();
        int _argIndex = 1;
        if (chatRoomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatRoomId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<ChatRoom>> listRoomsByType(final int chatRoomType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_room WHERE chat_room_type = ? AND last_delete_message_no != last_message_no", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatRoomType);
    return RxRoom.createFlowable(__db, false, new String[]{"chat_room"}, new Callable<List<ChatRoom>>() {
      @Override
      public List<ChatRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_id");
          final int _cursorIndexOfChatRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_type");
          final int _cursorIndexOfLastMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_no");
          final int _cursorIndexOfLastReadMessageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_message_map");
          final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_user_id");
          final int _cursorIndexOfTargetUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLastDeleteMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_message_no");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final List<ChatRoom> _result = new ArrayList<ChatRoom>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatRoom _item;
            _item = new ChatRoom();
            if (_cursor.isNull(_cursorIndexOfChatRoomId)) {
              _item.chatRoomId = null;
            } else {
              _item.chatRoomId = _cursor.getString(_cursorIndexOfChatRoomId);
            }
            _item.chatRoomType = _cursor.getInt(_cursorIndexOfChatRoomType);
            _item.lastMessageNo = _cursor.getLong(_cursorIndexOfLastMessageNo);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastReadMessageMap);
            }
            _item.lastReadMessageMap = ReadMapConverter.toMap(_tmp);
            if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
              _item.creatorUserId = null;
            } else {
              _item.creatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetUserId)) {
              _item.targetUserId = null;
            } else {
              _item.targetUserId = _cursor.getString(_cursorIndexOfTargetUserId);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.lastDeleteMessageNo = _cursor.getLong(_cursorIndexOfLastDeleteMessageNo);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _item.avatarUrl = null;
            } else {
              _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateMemberStates(final String chatRoomId,
      final Map<String, Long> lastReadMessageMap) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfLastReadMessageMapUpdate.acquire();
    int _argIndex = 1;
    // A null result from the converter stores SQL NULL, which the readers pass back to
    // ReadMapConverter.toMap as null.
    final String _tmp = ReadMapConverter.fromMap(lastReadMessageMap);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (chatRoomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatRoomId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfLastReadMessageMapUpdate.release(_stmt);
    }
  }

  // Static accessors for the database, the insertion adapter and the prepared statements.
  public static SharedSQLiteStatement getNameUpdate(ChatRoomDaoImpl chatRoomDao) {
    // Gives outside code the compiled name UPDATE. Any caller that acquires from it must release
    // it again, or the shared instance stays taken.
    return chatRoomDao.__preparedStmtOfNameUpdate;
  }

  public static RoomDatabase getDatabase(ChatRoomDaoImpl chatRoomDao) {
    // Lets outside code open its own transactions on the same database. Changes made that way
    // still notify this DAO's LiveData and Flowable readers.
    return chatRoomDao.__db;
  }

  public static EntityInsertionAdapter getInsertionAdapter(ChatRoomDaoImpl chatRoomDao) {
    // Returned as a raw EntityInsertionAdapter, so callers lose the ChatRoom type check on what
    // they insert.
    return chatRoomDao.__insertionAdapterOfChatRoom;
  }

  public static SharedSQLiteStatement getDeleteStatement(ChatRoomDaoImpl chatRoomDao) {
    // Exposes the DELETE used by clearUnread. Running it removes the whole row, not a counter.
    return chatRoomDao.__preparedStmtOfDeleteStatement;
  }

  public static SharedSQLiteStatement getAvatarUrlUpdate(ChatRoomDaoImpl chatRoomDao) {
    // Exposes the avatar_url UPDATE that renameRoom uses. It binds the value at 1 and the id at 2.
    return chatRoomDao.__preparedStmtOfAvatarUrlUpdate;
  }

  public static SharedSQLiteStatement getLastReadMessageMapUpdate(ChatRoomDaoImpl chatRoomDao) {
    // Exposes the read-map UPDATE shared by updateCounters and updateMemberStates. It expects the
    // already serialised text at index 1 and the room id at index 2.
    return chatRoomDao.__preparedStmtOfLastReadMessageMapUpdate;
  }
}
