/*
 * Loads friends matching a keyword from the local database and publishes them through LiveData.
 * loadFriends sets the value to null, queries the user DAO on an RxJava io thread for users whose
 * relation is FRIEND, and delivers the list on the main thread. Errors or an empty Maybe publish
 * an empty list, so null means only that a load is in progress.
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

public class FriendListViewModel extends BaseContactViewModel {

    /**
     * Null during a load, then the matching friends or an empty list.
     */
    private MutableLiveData<List<User>> contacts = new MutableLiveData<>();

    public FriendListViewModel(Application application) {
        super(application);
    }

    public LiveData<List<User>> getContacts() {
        return contacts;
    }

    public void loadFriends(String keyword) {
        // Must be called on the main thread because setValue is used; clears the previous results
        // before the new query.
        contacts.setValue(null);
        Maybe.fromCallable(new Callable<List<User>>() {
                    @Override
                    public List<User> call() {
                        // Runs off the main thread; filters to relation FRIEND only, unlike the
                        // server search, which sends all relationTypes.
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
                        // Reached only if the DAO returns null; published as an empty list so
                        // observers never stay on null.
                        contacts.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A database failure shows as no friends instead of leaving the value
                        // null.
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
