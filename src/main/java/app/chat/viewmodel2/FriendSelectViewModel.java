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
 * Friend picker; loads the same local FRIEND-only search as the friend list.
 */
public class FriendSelectViewModel extends BaseContactViewModel {

    private e0_2<List<User>> contacts = new e0_2<>();

    public FriendSelectViewModel(Application application) {
        super(application);
    }

    public LiveData<List<User>> getContacts() {
        return contacts;
    }

    /**
     * Publishes null first as the loading state, then the matched list or an empty list.
     */
    public void loadFriends(String keyword) {
        contacts.o(null);
        // Database work runs on a background scheduler; results are delivered on the main-thread
        // scheduler.
        j_2.n(new Callable<List<User>>() {
                    @Override
                    public List<User> call() {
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
