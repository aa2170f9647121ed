package app.chat.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import bx.f0_2;

import java.util.concurrent.Callable;

import app.user.model.User;

import app.rx.callback.j_2;
import app.rx.callback.l_2;

import app.chat.model.UserProfileInfo;

import analytics2.UserLoader;

import nq.c_2;

import network.ChatApi;

/**
 * Loads a single user's profile from the server by user id, phone number or the third identifier.
 */
public class UserInfoViewModel extends BaseContactViewModel {

    private e0_2<User> userInfo = new e0_2<>();

    public UserInfoViewModel(Application application) {
        super(application);
    }

    public LiveData<User> getUserInfo() {
        return userInfo;
    }

    /**
     * Publishes null first as loading; any failure yields an empty User rather than null.
     */
    public void loadUserInfo(final String userId, final String phoneNo, final String misuUserID) {
        userInfo.o(null);
        j_2.n(new Callable<User>() {
                    @Override
                    public User call() {
                        // Blocking call via f(); sends the shared relationTypes so the returned
                        // relation can be any of those codes.
                        f0_2<UserProfileInfo> response = ChatApi.getInstance().getFriendService()
                                .getUserInfo(userId, phoneNo, misuUserID, relationTypes)
                                .f();
                        if (response.e()) {
                            UserProfileInfo body = response.a();
                            if (body != null) {
                                User user = UserLoader.toUserFromSummary(body);
                                return user;
                            }
                        }
                        // Unsuccessful response or null body falls back to a new empty User.
                        return new User();
                    }
                }).y(ir.a_2.c())
                .s(mq.a_2.a())
                .b(new l_2<User>() {
                    @Override
                    public void a() {
                        userInfo.o(new User());
                    }

                    @Override
                    public void b(Throwable e) {
                        userInfo.o(new User());
                    }

                    @Override
                    public void c(c_2 d) {

                    }

                    @Override
                    public void onSuccess(User user) {
                        userInfo.o(user);
                    }
                });
    }
}
