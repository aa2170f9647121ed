package app.chat.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.user.model.User;

import app.rx.callback.j_2;
import app.rx.callback.l_2;

import di.AppComponent;

import nq.c_2;

import friend.FriendStatus;

/**
 * Exposes the friend list from the local database for a keyword search.
 */
public class FriendListViewModel extends BaseContactViewModel {

    private e0_2<List<User>> contacts = new e0_2<>();

    public FriendListViewModel(Application application) {
        super(application);
    }

    public LiveData<List<User>> getContacts() {
        return contacts;
    }

    /**
     * Clears the value first so observers see null as a loading state before the result arrives.
     */
    public void loadFriends(String keyword) {
        contacts.o(null);
        // Queries the database on a background scheduler and posts the result on the main-thread
        // scheduler.
        j_2.n(new Callable<List<User>>() {
                    @Override
                    public List<User> call() {
                        // Only relation FRIEND is matched, so pending requests and strangers are
                        // left out.
                        return AppComponent.from(getApplication())
                                .getDatabase()
                                .userDao()
                                .searchByRelations(keyword, new int[]{FriendStatus.FRIEND.getValue()});
                    }
                }).y(ir.a_2.c())
                .s(mq.a_2.a())
                .b(new l_2<List<User>>() {
                    @Override
                    public void a() {
                        contacts.o(new ArrayList<>());
                    }

                    @Override
                    public void b(Throwable e) {
                        contacts.o(new ArrayList<>());
                    }

                    @Override
                    public void c(c_2 d) {

                    }

                    @Override
                    public void onSuccess(List<User> list) {
                        contacts.o(list);
                    }
                });
    }
}
