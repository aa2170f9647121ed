/*
 * Implements SearchHistoryRepository on a Room table named searchHistory, whose rows hold a single
 * title column, and returns RxJava types. The constructor builds an insert-or-replace adapter and
 * a reusable delete-all statement once. The write methods borrow these inside a transaction that
 * runs only when the returned Completable is subscribed. Both read methods run the same select and
 * turn each cursor row into a SearchHistory. The Single answers once, while the Flowable runs the
 * query again whenever Room reports that searchHistory changed.
 */
package search;

import android.database.Cursor;

import androidx.room.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class SearchHistoryDao_Impl implements SearchHistoryRepository {
  public final RoomDatabase db;

  /**
   * Writes one row per SearchHistory; with OR REPLACE, a row that clashes with a stored row on a
   * unique key replaces it instead of failing the insert.
   */
  public final EntityInsertionAdapter<SearchHistory> insertionAdapter;

  /**
   * Compiled once and shared; callers acquire it, execute it and hand it back through release.
   */
  public final SharedSQLiteStatement clearStatement;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `searchHistory` (`title`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistory value) {
        // A null title is stored as SQL NULL through bindNull and is read back as null by the
        // select methods.
        if (value.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTitle());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searchHistory";
        return _query;
      }
    };
  }

  @Override
  public io.reactivex.Single<List<SearchHistory>> observeSearchHistory() {
    final String _sql = "SELECT * FROM searchHistory";
    // Takes no bind arguments, so one query object can serve every run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() {
        // The cursor is closed in finally, so it is freed even when a missing column makes the
        // mapping throw.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // Sized from the row count; an empty table yields an empty list rather than null.
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistory _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item = new SearchHistory(_tmpTitle);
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
  public io.reactivex.Flowable<List<SearchHistory>> observeSearchHistoryFlow() {
    final String _sql = "SELECT * FROM searchHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the searchHistory table and calls the callable again after each change,
    // emitting a fresh list.
    return RxRoom.createFlowable(db, false, new String[]{"searchHistory"}, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistory _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item = new SearchHistory(_tmpTitle);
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
  public io.reactivex.Completable clearSearchHistory() {
    // Nothing runs until subscription, and each subscription runs the delete again.
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marks the commit; if executeUpdateDelete throws, this step is skipped and
          // endTransaction rolls the delete back.
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          // Returns the shared statement for reuse, even after a failure.
          clearStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable saveSearchHistory(final List<SearchHistory> items) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        db.beginTransaction();
        try {
          // The whole list goes into one transaction, so if the third of three items fails, none
          // of them is kept; an empty list commits nothing.
          insertionAdapter.insert(items);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  /**
   * Empty, because none of these queries needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
