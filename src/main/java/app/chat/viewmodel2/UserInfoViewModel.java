/*
 * Looks up one user's profile on the server and publishes it as a User through LiveData.
 * loadUserInfo sets null, makes a blocking findPatronByPhone call on an RxJava io thread with the
 * given IDs, phone number and the shared relationTypes, and sets the converted user on the main
 * thread. Any failure yields an empty User instead of null, so null only marks a pending lookup.
 */
package app.chat.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;

import java.util.concurrent.Callable;

import app.user.model.User;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import app.chat.model.UserProfileInfo;

import analytics2.UserLoader;

import io.reactivex.disposables.Disposable;

import app.network.api.ApiServices;

public class UserInfoViewModel extends BaseContactViewModel {

    /**
     * Null during a lookup; afterwards a converted User, or a new User() when nothing was found or
     * the call failed.
     */
    private MutableLiveData<User> userInfo = new MutableLiveData<>();

    public UserInfoViewModel(Application application) {
        super(application);
    }

    public LiveData<User> getUserInfo() {
        return userInfo;
    }

    public void loadUserInfo(final String userId, final String phoneNo, final String misuUserID) {
        // setValue needs the main thread, so loadUserInfo must be called there.
        userInfo.setValue(null);
        Maybe.fromCallable(new Callable<User>() {
                    @Override
                    public User call() throws Exception {
                        // Blocking call; sends the shared relationTypes so the returned
                        // relation can be any of those codes.
                        Response<UserProfileInfo> response = ApiServices.getInstance().getFriendService()
                                .findPatronByPhone(userId, phoneNo, misuUserID, relationTypes)
                                .execute();
                        // A non-successful status or a null body falls through to an empty User
                        // instead of an error.
                        if (response.isSuccessful()) {
                            UserProfileInfo body = response.body();
                            if (body != null) {
                                User user = UserLoader.toUserFromSummary(body);
                                return user;
                            }
                        }
                        // Because call never returns null, the Maybe succeeds unless execute
                        // throws.
                        return new User();
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<User>() {
                    @Override
                    public void onComplete() {
                        userInfo.setValue(new User());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An IOException from execute arrives here and is shown as an empty User.
                        userInfo.setValue(new User());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(User user) {
                        userInfo.setValue(user);
                    }
                });
    }
}
