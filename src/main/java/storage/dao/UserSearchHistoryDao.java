/*
 * Declares the recent-user-search operations: the stored entries arrive as a LiveData, while
 * inserting, deleting and trimming return no value.
 */
package storage.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import com.dorrimex.android.chat.storage.entity.UserSearchHistory;

/** Users searched for lately (user_search_history), as UserSearchHistoryDao_Impl implements it. */
public interface UserSearchHistoryDao {
    LiveData<List<UserSearchHistory>> getAll();

    void deleteAll();

    void insert(UserSearchHistory... histories);

    void delete(UserSearchHistory history);

    void trimHistory();
}
