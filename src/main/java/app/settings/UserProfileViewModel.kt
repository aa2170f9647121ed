/*
 * Backs a user profile screen, where each public method starts one request and a matching
 * MutableLiveData receives a Result once it finishes. Friend and block actions all hand the same
 * listener to FriendStatusLoader, so their outcomes land in userState as a User, without saying
 * which action produced them. Profile loading answers from ProfileCache first, then from the
 * network, and writes the fetched profile into the local user table. Friend lists, report records
 * and feedback outcomes each go to their own state, with feedback reported through
 * badgeCountState.
 */
package app.settings

import analytics3.Analytics
import analytics3.AnalyticsEvent
import analytics2.FriendStatusLoader
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiServices
import app.common.ImageLoader
import app.context.AppContext
import app.network.ApiCallback
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.network.model.Result
import app.profile.ProfileCache
import app.user.model.User
import app.usersettings.RecordReport
import app.usersettings.ReportData
import com.dorrimex.android.common.data.Friend
import com.dorrimex.android.profile.data.ProfileInfo
import di.AppComponent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import profile.nav.ProfileNavHelper

class UserProfileViewModel : ViewModel() {

    val profileState = MutableLiveData<Result<ProfileInfo>>()
    val userState = MutableLiveData<Result<User>>()
    val badgeCountState = MutableLiveData<Result<Int>>()
    val reportState = MutableLiveData<Result<RecordReport>>()
    val friendsState = MutableLiveData<Result<List<Friend>>>()

    /**
     * Shared by every relationship action; onFailed receives no code, so these failures are
     * recorded with code 0.
     */
    private val friendActionCallback = object : FriendStatusLoader.FriendLoadListener {
        override fun onLoaded(user: User) {
            userState.value = Result.Success(user)
        }

        override fun onFailed(errorResponse: ErrorResponse) {
            userState.value = Result.Failure(0, errorResponse)
        }
    }

    /* friend request */
    fun sendFriendRequest(targetUserId: String) {
        // The analytics event is sent before the request, so it is counted even if the request
        // later fails.
        Analytics.dispatch(AnalyticsEvent.ADD_FRIEND_INVITATION_SENT)
        FriendStatusLoader.loadRequestingFriend(targetUserId, friendActionCallback)
    }

    fun cancelFriendRequest(targetUserId: String) {
        FriendStatusLoader.loadStrangerRecord(targetUserId, friendActionCallback)
    }

    fun acceptFriendRequest(targetUserId: String) {
        FriendStatusLoader.loadFriend(targetUserId, friendActionCallback)
    }

    fun rejectFriendRequest(targetUserId: String) {
        FriendStatusLoader.loadStrangerDetail(targetUserId, friendActionCallback)
    }

    fun removeFriend(targetUserId: String) {
        FriendStatusLoader.loadStrangerProfile(targetUserId, friendActionCallback)
    }

    fun loadFriends(targetUserId: String) {
        // Results are observed on the main thread, which lets the callbacks set friendsState.value
        // directly.
        ApiServices.userApi.getFriends(targetUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiResponseCallback<List<Friend>>(false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    friendsState.value = Result.Failure(code, errorResponse)
                }

                override fun onDataReceived(data: List<Friend>) {
                    super.onDataReceived(data)
                    friendsState.value = Result.Success(data)
                }
            })
    }

    /* user profile */
    fun loadProfile(userId: String) {
        val cachedProfile = ProfileCache.getInstance().getProfile(userId)
        // A cached profile is emitted at once, so observers may see two Success values: the cached
        // one, then the fetched one.
        if (cachedProfile != null) {
            profileState.value = Result.Success(cachedProfile)
        }

        // Retrofit delivers the callback on the main thread, where .value may be set.
        val observable = ApiServices.userApi.getProfile(userId)
        observable.enqueue(object : ApiCallback<ProfileInfo>() {
            override fun onError(e: Throwable) {
                // When the callback holds no parsed error, the throwable is wrapped with the fixed
                // code 8700; otherwise the parsed error's own errorCode is used.
                when (error) {
                    null -> profileState.value =
                        Result.Failure(8700, ErrorResponse(e))

                    else -> error?.run {
                        profileState.value = Result.Failure(errorCode, this)
                    }
                }
            }

            override fun onSuccess(data: ProfileInfo) {
                profileState.value = Result.Success(data)

                // Store the loaded profile in the local user table
                Completable.fromAction {
                    // An already cached user keeps its other fields and takes only avatar,
                    // nickname (from username) and relation from the profile; with no cached user,
                    // a new one is built from the whole profile.
                    val user = ImageLoader.getCachedUser(userId)?.apply {
                        avatar = data.avatar
                        nickname = data.username
                        relation = data.relation
                    } ?: ProfileNavHelper.createUser(userId, data)
                    AppContext.context.let { AppComponent.from(it).getDatabase().userDao().insertUsers(user) }
                }.subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
            }
        })
    }

    /* user block */
    fun blockUser(targetUserId: String) {
        FriendStatusLoader.loadBlockedByMe(targetUserId, friendActionCallback)
    }

    fun unblockUser(targetUserId: String) {
        FriendStatusLoader.loadStrangerStatus(targetUserId, friendActionCallback)
    }

    /* user report */
    fun reportUser(reportUserId: String) {
        // Like loadFriends, the callback runs on the main thread and writes either outcome into
        // reportState, carrying the server's code on failure.
        ApiServices.chatApi.getReport(reportUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiResponseCallback<RecordReport>(false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    reportState.value = Result.Failure(code, errorResponse)
                }

                override fun onDataReceived(data: RecordReport) {
                    super.onDataReceived(data)
                    reportState.value = Result.Success(data)
                }
            })
    }

    fun submitFeedback(userId: String, type: String, content: String) {
        val reportData = ReportData(userId, type, content)
        ApiServices.chatApi.submitReport(reportData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiResponseCallback<Void>(true) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    badgeCountState.value = Result.Failure(code, errorResponse)
                }

                // A successful submit is signalled by an empty body, which is published as
                // Success(200) on badgeCountState; no data is parsed.
                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    badgeCountState.value = Result.Success(200)
                }
            })
    }
}
