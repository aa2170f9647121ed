/*
 * Searches the server for accounts matching a keyword and publishes them as chat list items
 * through LiveData. search clears the results to null, runs the inherited server search on an
 * RxJava io thread, builds a header followed by one user row per match, and sets the list back on
 * the main thread. Observers can treat null as loading and any list, possibly empty, as finished.
 */
package app.chat.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrimex.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.user.model.User;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import io.reactivex.disposables.Disposable;

import listitem.ChatListHeader;
import listitem.ChatListItem;
import listitem.ChatListUserItem;

public class AccountSearchViewModel extends BaseContactViewModel {
    /**
     * Null while a search runs; afterwards it holds the built list, or an empty list on error.
     */
    private MutableLiveData<List<ChatListItem>> results = new MutableLiveData<>();

    public AccountSearchViewModel(Application application) {
        super(application);
    }

    public LiveData<List<ChatListItem>> getResults() {
        return results;
    }

    public void search(String keyword) {
        // Set first so observers see a loading state; setValue requires the main thread, so search
        // must be called there.
        results.setValue(null);
        Maybe.fromCallable(new Callable<List<ChatListItem>>() {
                    @Override
                    public List<ChatListItem> call() throws Exception {
                        List<ChatListItem> list = new ArrayList<>();
                        List<User> serverList = searchContacts(keyword);
                        // The header is added only when there are matches, so zero matches yields
                        // an empty list with no header.
                        if (!serverList.isEmpty()) {
                            ChatListHeader header2 = new ChatListHeader();
                            header2.title = getApplication().getString(R.string.cht_accounts);
                            list.add(header2);
                            for (User user: serverList) {
                                ChatListUserItem item = new ChatListUserItem();
                                item.user = user;
                                list.add(item);
                            }
                        }
                        return list;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<List<ChatListItem>>() {
                    // Maybe.fromCallable completes without a value only when call returns null,
                    // which this callable never does; that case would still publish an empty list.
                    @Override
                    public void onComplete() {
                        results.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or IO failures thrown by searchContacts land here and show as an
                        // empty result instead of leaving the value null.
                        results.setValue(new ArrayList<>());
                    }

                    // The Disposable is not kept, so the query runs to the end even if the view
                    // model is cleared.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ChatListItem> list) {
                        results.setValue(list);
                    }
                });
    }
}
