package search;

import android.database.Cursor;

import androidx.room.f_2;

import b4.b_2;
import b4.c_2;

import d4.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import z3.b0_2;
import z3.e0_2;
import z3.r_2;
import z3.y_2;

/**
 * DAO for searchHistory titles, exposing reactive streams and deferred Completable-style writes.
 */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  public final y_2 db;

  public final r_2<SearchHistory> insertionAdapter;

  public final e0_2 clearStatement;

  public SearchHistoryDao_Impl(y_2 __db) {
    this.db = __db;
    this.insertionAdapter = new r_2<SearchHistory>(__db) {
      @Override
      public String d() {
        // OR REPLACE turns a repeated title into an overwrite instead of a constraint failure.
        return "INSERT OR REPLACE INTO `searchHistory` (`title`) VALUES (?)";
      }

      @Override
      public void g(k_2 statement, SearchHistory value) {
        if (value.a() == null) {
          statement.Z0(1);
        } else {
          statement.J(1, value.a());
        }
      }
    };
    this.clearStatement = new e0_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM searchHistory";
        return _query;
      }
    };
  }

  @Override
  public kq.u_2<List<SearchHistory>> observeSearchHistory() {
    // No ORDER BY, so list order is whatever SQLite returns and is not guaranteed.
    final String _sql = "SELECT * FROM searchHistory";
    final b0_2 _statement = b0_2.d(_sql, 0);
    // Unlike observeSearchHistoryFlow, this runs the query once per subscription and is not tied
    // to table changes.
    return f_2.c(new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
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
        _statement.i();
      }
    });
  }

  @Override
  public kq.f_2<List<SearchHistory>> observeSearchHistoryFlow() {
    final String _sql = "SELECT * FROM searchHistory";
    final b0_2 _statement = b0_2.d(_sql, 0);
    // Re-emits the full list each time searchHistory is written.
    return f_2.a(db, false, new String[]{"searchHistory"}, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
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
        _statement.i();
      }
    });
  }

  @Override
  public kq.b_2 clearSearchHistory() {
    // Deferred: nothing is deleted until the returned object is subscribed, and each subscription
    // runs the delete again.
    return kq.b_2.o(new Callable<Void>() {
      @Override
      public Void call() {
        final k_2 _stmt = clearStatement.a();
        db.e();
        try {
          _stmt.R();
          db.D();
          return null;
        } finally {
          db.j();
          clearStatement.f(_stmt);
        }
      }
    });
  }

  @Override
  public kq.b_2 saveSearchHistory(final List<SearchHistory> items) {
    // The whole list is written in one transaction, so a failure saves no items; an empty list
    // commits nothing.
    return kq.b_2.o(new Callable<Void>() {
      @Override
      public Void call() {
        db.e();
        try {
          insertionAdapter.h(items);
          db.D();
          return null;
        } finally {
          db.j();
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
