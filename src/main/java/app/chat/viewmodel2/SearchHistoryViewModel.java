/*
 * Exposes the stored user search history as LiveData obtained once, in the constructor, from the
 * search history DAO; the getter always returns that same instance.
 */
package app.chat.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.dorrimex.android.chat.storage.entity.UserSearchHistory;

import java.util.List;

import database.AppDatabase;

public class SearchHistoryViewModel extends BaseContactViewModel {
    private LiveData<List<UserSearchHistory>> searchHistory;

    public SearchHistoryViewModel(Application application) {
        super(application);
        searchHistory = AppDatabase.getInstance(application)
                .getDatabase()
                .getUserSearchHistoryDao()
                .getAll();
    }

    public LiveData<List<UserSearchHistory>> getSearchHistory() {
        return searchHistory;
    }
}
