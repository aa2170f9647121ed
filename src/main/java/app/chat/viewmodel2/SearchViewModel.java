/*
 * Runs a combined contact search for a keyword, local friends from the database first and then
 * server matches, and publishes the result as chat list items. search clears the results to null,
 * builds the list on an RxJava io thread and sets it on the main thread. Local friends get a
 * friends header and at most maxPreviewCount rows, with showMore set when there are more; server
 * users already found locally are dropped and the rest follow under a more-people header. Errors
 * publish an empty list.
 */
package app.chat.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrimex.chat.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.user.model.User;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import di.AppComponent;

import io.reactivex.disposables.Disposable;

import listitem.ChatListFriendItem;
import listitem.ChatListHeader;
import listitem.ChatListItem;
import listitem.ChatListUserItem;

import model.FriendStatus;

public class SearchViewModel extends BaseContactViewModel {

    // search results preview size
    public static int maxPreviewCount = 6;

    /**
     * Null while a search is running; otherwise the last built list or an empty list.
     */
    private MutableLiveData<List<ChatListItem>> results = new MutableLiveData<>();

    public SearchViewModel(Application application) {
        super(application);
    }

    public LiveData<List<ChatListItem>> getResults() {
        return results;
    }

    public void search(String keyword) {
        // Must be called on the main thread; the reset to null lets observers show a loading
        // state.
        results.setValue(null);
        Maybe.fromCallable(new Callable<List<ChatListItem>>() {
                    @Override
                    public List<ChatListItem> call() throws Exception {
                        List<ChatListItem> list = new ArrayList<>();
                        // IDs of every local friend match, including those past the preview cut,
                        // used to keep them out of the server section.
                        Set<String> localUserSet = new HashSet<>();
                        //local
                        List<User> localList = AppComponent.from(getApplication())
                                .getDatabase()
                                .userDao()
                                .searchByRelations(keyword, new int[]{FriendStatus.FRIEND.getValue()});
                        int localSize = localList.size();
                        if (localSize > 0) {
                            ChatListHeader header = new ChatListHeader();
                            header.keyword = keyword;
                            header.title = getApplication().getString(R.string.cht_friends);
                            // With the default of 6: 8 local matches give showMore true and 6
                            // rows; exactly 6 give false and 6 rows.
                            header.showMore = localSize > getMaxPreviewCount();
                            list.add(header);
                            for (int i = 0; i < localSize; i++) {
                                User user = localList.get(i);
                                // Rows are capped at the preview count, but every user's ID still
                                // goes into localUserSet below.
                                if (i < getMaxPreviewCount()) {
                                    ChatListFriendItem item = new ChatListFriendItem();
                                    item.user = user;
                                    list.add(item);
                                }
                                localUserSet.add(user.userId);
                            }
                        }
                        //remote
                        List<ChatListItem> remoteList = new ArrayList<>();
                        // Blocking server call on the io thread; an IOException here fails the
                        // whole search, discarding the local results too, and onError publishes an
                        // empty list.
                        List<User> serverList = searchContacts(keyword);
                        for (User u: serverList) {
                            // Skips server users already found as local friends, including those
                            // hidden past the preview limit.
                            if (localUserSet.contains(u.userId)) continue;
                            ChatListUserItem item = new ChatListUserItem();
                            item.user = u;
                            remoteList.add(item);
                        }
                        // The second header is added only when at least one server user remains;
                        // it never offers show more.
                        if (!remoteList.isEmpty()) {
                            ChatListHeader header2 = new ChatListHeader();
                            header2.title = getApplication().getString(R.string.cht_more_people);
                            header2.showMore = false;
                            list.add(header2);
                            list.addAll(remoteList);
                        }

                        return list;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<List<ChatListItem>>() {
                    @Override
                    public void onComplete() {
                        results.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable e) {
                        results.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ChatListItem> list) {
                        results.setValue(list);
                    }
                });
    }

    /**
     * Reads the public static field, so a change to maxPreviewCount affects every instance from
     * the next search on.
     */
    public static int getMaxPreviewCount() {
        return maxPreviewCount;
    }

}
