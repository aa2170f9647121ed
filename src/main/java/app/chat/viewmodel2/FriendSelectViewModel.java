/*
 * Loads friends matching a keyword from the local database for a selection screen and publishes
 * them through LiveData. loadFriends resets the value to null, queries the user DAO for relation
 * FRIEND on an RxJava io thread, and sets the result on the main thread. An empty Maybe or an
 * error publishes an empty list, so null only marks a load still running.
 */
package app.chat.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.user.model.User;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import di.AppComponent;

import io.reactivex.disposables.Disposable;

import model.FriendStatus;

public class FriendSelectViewModel extends BaseContactViewModel {

    /**
     * Null while loading; otherwise the friends found or an empty list.
     */
    private MutableLiveData<List<User>> contacts = new MutableLiveData<>();

    public FriendSelectViewModel(Application application) {
        super(application);
    }

    public LiveData<List<User>> getContacts() {
        return contacts;
    }

    public void loadFriends(String keyword) {
        // setValue requires the main thread, so loadFriends must be called there; the null reset
        // tells observers a new load has begun.
        contacts.setValue(null);
        Maybe.fromCallable(new Callable<List<User>>() {
                    @Override
                    public List<User> call() {
                        // Database access on the io thread; only users whose relation is FRIEND
                        // match, whatever the keyword.
                        return AppComponent.from(getApplication())
                                .getDatabase()
                                .userDao()
                                .searchByRelations(keyword, new int[]{FriendStatus.FRIEND.getValue()});
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<List<User>>() {
                    @Override
                    public void onComplete() {
                        // Taken only when the DAO returns null; turned into an empty list for
                        // observers.
                        contacts.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Query errors are swallowed and shown as an empty list.
                        contacts.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<User> list) {
                        contacts.setValue(list);
                    }
                });
    }
}
