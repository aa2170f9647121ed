/*
 * Stores UserSearchHistory rows (userId, nickname, avatar, timestamp) in the user_search_history
 * table through Room. getAll returns LiveData holding every row, newest timestamp first, and Room
 * recomputes it after any change to the table, so the writes below show up in it without further
 * calls. insert replaces rows on key clashes, delete removes by userId, deleteAll empties the
 * table and trimHistory keeps only the newest timestamps. Each write runs synchronously in its own
 * transaction. Inserting never trims by itself, so the table stays short only if trimHistory is
 * called after inserts.
 */
package storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dorrimex.android.chat.storage.entity.UserSearchHistory;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSearchHistoryDao_Impl implements UserSearchHistoryDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<UserSearchHistory> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<UserSearchHistory> deletionAdapter;

  // The shared statements are compiled once; each use acquires, executes and releases them inside
  // try/finally.
  public final SharedSQLiteStatement trimStatement;

  public final SharedSQLiteStatement clearStatement;

  public UserSearchHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<UserSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets an insert whose row clashes with a stored row on a unique key overwrite
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `user_search_history` (`userId`,`nickname`,`avatar`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserSearchHistory value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getNickname() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNickname());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAvatar());
        }
        statement.bindLong(4, value.getTimestamp());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Deletes by userId only; the nickname, avatar and timestamp of the passed value do not
        // matter.
        return "DELETE FROM `user_search_history` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserSearchHistory value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
      }
    };
    this.trimStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps rows whose timestamp equals any of the ten largest timestamps and deletes the
        // rest. With twelve distinct timestamps 1 to 12, rows 1 and 2 are deleted. With ten rows
        // or fewer, nothing is deleted. Rows that share the tenth-newest value all survive, so
        // more than ten rows can remain.
        final String _query = "DELETE FROM user_search_history where timestamp NOT IN (SELECT timestamp from user_search_history ORDER BY timestamp DESC LIMIT 10)";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_search_history";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<UserSearchHistory>> getAll() {
    final String _sql = "SELECT * FROM user_search_history ORDER BY timestamp DESC";
    // Held for the whole life of the LiveData rather than released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable after changes to user_search_history while the LiveData is
    // observed; false means the query is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"user_search_history"}, false, new Callable<List<UserSearchHistory>>() {
      @Override
      public List<UserSearchHistory> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Rows arrive newest first because of ORDER BY timestamp DESC; an empty table gives an
          // empty list.
          final List<UserSearchHistory> _result = new ArrayList<UserSearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserSearchHistory _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // The constructor takes userId, nickname, avatar and timestamp in that order, matching
            // the reads above.
            _item = new UserSearchHistory(_tmpUserId,_tmpName,_tmpAvatar,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally, so the shared statement
    // returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public void insert(final UserSearchHistory... histories) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All values share one transaction, so a failure partway through rolls back every row of the
      // call.
      insertionAdapter.insert(histories);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final UserSearchHistory history) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Removes the row with the same userId; if no such row exists, the transaction still commits
      // with nothing deleted.
      deletionAdapter.handle(history);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void trimHistory() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = trimStatement.acquire();
    db.beginTransaction();
    try {
      // Nothing is bound first, because the trim query has no placeholders.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      trimStatement.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty, because the four columns are three strings and a long that need no converter.
    return Collections.emptyList();
  }
}
