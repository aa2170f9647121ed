/*
 * Keeps OutgoingMessage values in the link_meta table through Room, with a blocking lookup by URL
 * and a blocking varargs insert. Writes and reads use the same field-to-column mapping: roomId to
 * url, senderName to title, senderId to description, senderAvatar to image, and createTime to
 * update_time. Because of this, a value saved here comes back with the same fields.
 */
package storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.entity.OutgoingMessage;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class LinkMetaDao_Impl implements LinkMetaDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<OutgoingMessage> insertionAdapter;

  public LinkMetaDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<OutgoingMessage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that saving a row which clashes with a stored row on a unique key
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `link_meta` (`url`,`title`,`description`,`image`,`update_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OutgoingMessage value) {
        if (value.roomId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.roomId);
        }
        if (value.senderName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.senderName);
        }
        if (value.senderId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.senderId);
        }
        if (value.senderAvatar == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.senderAvatar);
        }
        // createTime is stored in update_time as a number, and the four text fields become NULL
        // when absent.
        statement.bindLong(5, value.createTime);
      }
    };
  }

  @Override
  public OutgoingMessage findByUrl(final String url) {
    final String _sql = "SELECT * FROM link_meta WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and since url = NULL is never true in SQL, the lookup then finds no
    // row and returns null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final OutgoingMessage _result;
      // Only the first matching row is read; with no match the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new OutgoingMessage();
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.roomId = null;
        } else {
          _result.roomId = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.senderName = null;
        } else {
          _result.senderName = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.senderId = null;
        } else {
          _result.senderId = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.senderAvatar = null;
        } else {
          _result.senderAvatar = _cursor.getString(_cursorIndexOfImage);
        }
        _result.createTime = _cursor.getLong(_cursorIndexOfUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs once rather than being observed, so the pooled statement can go back right
      // after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public void insert(final OutgoingMessage... meta) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Every value is written in one transaction; if any insert throws, setTransactionSuccessful
      // is skipped and all of them are rolled back.
      insertionAdapter.insert(meta);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
