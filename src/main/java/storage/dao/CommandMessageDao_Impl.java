/*
 * Stores CommandMessage drafts in the command_message table through Room. insertDrafts writes any
 * number of entities in one transaction using INSERT OR ABORT. getDraftFlowable emits the row with
 * the highest message_no and queries again whenever Room reports that the table changed. The
 * constructor also prepares a delete-by-message_no adapter and a statement that deletes rows up to
 * a create_time cutoff.
 */
package storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.entity.CommandMessage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Room-style DAO for the command_message table, implementing CommandMessageDao; its draft
 * methods read and write CommandMessage rows.
 */
public final class CommandMessageDao_Impl implements dao.CommandMessageDao {
  public final RoomDatabase db;

  /**
   * OR ABORT makes a row that breaks a constraint, such as a duplicate key, throw instead of
   * replacing the stored row.
   */
  public final EntityInsertionAdapter<CommandMessage> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<CommandMessage> deletionAdapter;

  public final SharedSQLiteStatement deleteOlderThanStatement;

  public CommandMessageDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CommandMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `command_message` (`msg_type`,`user_id`,`message_no`,`previous_message_no`,`json_body`,`create_time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CommandMessage value) {
        // Bind positions follow the column list: 1 msg_type, 2 user_id, 3 message_no, 4
        // previous_message_no, 5 json_body, 6 create_time; the two text fields become NULL when
        // absent.
        statement.bindLong(1, value.msgType);
        if (value.userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.userId);
        }
        statement.bindLong(3, value.messageNo);
        statement.bindLong(4, value.previousMessageNo);
        if (value.jsonBody == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.jsonBody);
        }
        statement.bindLong(6, value.createTime);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CommandMessage>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by message_no alone; the other fields of the passed message are ignored.
        return "DELETE FROM `command_message` WHERE `message_no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CommandMessage value) {
        statement.bindLong(1, value.messageNo);
      }
    };
    this.deleteOlderThanStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is inclusive: with a bound value of 100, a row whose create_time is 100 is
        // deleted along with all older rows.
        final String _query = "DELETE FROM command_message WHERE create_time <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insertDrafts(final CommandMessage... draft) {
    // This Room guard throws if the blocking call is made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All drafts share the transaction, so one aborted insert throws before
      // setTransactionSuccessful and rolls back the drafts already written.
      insertionAdapter.insert(draft);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Flowable<CommandMessage> getDraftFlowable() {
    // Sorting by message_no descending and keeping one row selects the draft with the largest
    // message number.
    final String _sql = "SELECT * FROM command_message ORDER BY message_no DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable after each change to command_message, so subscribers see the newest
    // draft as rows are added or removed.
    return androidx.room.RxRoom.createFlowable(db, false, new String[]{"command_message"}, new Callable<CommandMessage>() {
      @Override
      public CommandMessage call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "message_no");
          final int _cursorIndexOfPreviousMessageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_message_no");
          final int _cursorIndexOfJsonBody = CursorUtil.getColumnIndexOrThrow(_cursor, "json_body");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final CommandMessage _result;
          // Only the first row matters because of LIMIT 1; an empty table leaves the result null.
          if (_cursor.moveToFirst()) {
            _result = new CommandMessage();
            // Each column is copied into the matching public field; user_id and json_body keep SQL
            // NULL as null, while the numeric columns are read directly.
            _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.userId = null;
            } else {
              _result.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.messageNo = _cursor.getLong(_cursorIndexOfMessageNo);
            _result.previousMessageNo = _cursor.getLong(_cursorIndexOfPreviousMessageNo);
            if (_cursor.isNull(_cursorIndexOfJsonBody)) {
              _result.jsonBody = null;
            } else {
              _result.jsonBody = _cursor.getString(_cursorIndexOfJsonBody);
            }
            _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
          } else {
            _result = null;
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

  public static List<Class<?>> getRequiredConverters() {
    // Empty, because every column maps to a plain type without a converter.
    return Collections.emptyList();
  }
}
