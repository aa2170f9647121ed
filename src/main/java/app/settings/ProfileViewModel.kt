/*
 * Drives a profile screen: it loads the signed-in user's profile (first from ProfileCache, then
 * from the network), the favorites list and unchecked notifications, and it sends name, status
 * message and avatar changes. Results flow into per-operation LiveData as Result or Outcome2
 * values, while loading follows the profile and favorites fetches. A fresh profile is also written
 * back to ProfileCache, the local user table and UserSession on an io thread, so later cached
 * reads and session data reflect it.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiServices
import app.context.AppContext
import di.AppComponent
import app.network.ApiCallback
import app.network.ApiResponseCallback
import app.network.ApiClient
import app.network.ErrorResponse
import app.network.model.Result
import app.network.model.UserProfile
import app.profile.ProfileCache
import session.UserSession
import app.user.model.User
import app.usersettings.GenericNotificationData
import app.usersettings.Outcome2
import app.usersettings.UpdateStatusMessageData
import app.usersettings.UpdateUserNameData
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.profile.data.ProfileInfo
import io.reactivex.Completable
import profile.nav.ProfileMapper
import viewmodel.BaseViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import java.io.File

class ProfileViewModel : BaseViewModel() {
    /**
     * Starts with no value; only fetchProfile and fetchFavorites change it.
     */
    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Read-only view of mutableLoading: the fetches set it to false when they start and to true
     * once a value is delivered.
     */
    val loading: LiveData<Boolean> = mutableLoading

    val profileInfoLiveData = MutableLiveData<Result<ProfileInfo>>()

    val updateNameLiveData = MutableLiveData<Result<Int>>()

    val updateStatusLiveData = MutableLiveData<Result<Int>>()

    val uploadAvatarLiveData = MutableLiveData<Result<Int>>()

    val favoritesLiveData = MutableLiveData<Result<List<UserFavorite>>>()

    /**
     * Uses Outcome2 instead of Result, so notification observers handle a different result type
     * from the other LiveData here.
     */
    val notificationLiveData = MutableLiveData<Outcome2>()

    /**
     * With useCache true, a cached profile is emitted at once and the network fetch still runs, so
     * observers can see two Successes: first the cached profile, then the fresh one.
     */
    fun fetchProfile(useCache: Boolean = true) {
        mutableLoading.setValue(false)
        // Without a signed-in user id the method returns here, after loading was set to false and
        // before any cache read or request.
        val userId = UserSession.userId ?: return
        if (useCache) {
            val cache = ProfileCache.getInstance().getProfile(userId)
            if (cache != null) {
                "found cached profile, userId: $userId"
                mutableLoading.setValue(true)
                profileInfoLiveData.setValue(
                    Result.Success(cache)
                )
            }
        }

        // Uses the enqueue-style ApiClient call rather than the Rx services used elsewhere in this
        // class; the callback captures userId, so the result is stored under the id that was read
        // at the start.
        ApiClient.INSTANCE.api.getProfile().enqueue(object :
            ApiCallback<UserProfile>() {
            override fun onError(e: Throwable) {
                mutableLoading.setValue(true)
                // without a parsed error response, report the throwable under code 8700
                error?.let {
                    profileInfoLiveData.setValue(
                        Result.Failure(
                            it.errorCode,
                            it
                        )
                    )
                } ?: profileInfoLiveData.setValue(
                    Result.Failure(
                        8700,
                        ErrorResponse(e)
                    )
                )
            }

            override fun onSuccess(data: UserProfile) {
                // Maps the network model to ProfileInfo before emitting, so observers and the
                // cache hold the same type the cache branch emits.
                val profileInfo = ProfileMapper.from(data)
                mutableLoading.setValue(true)
                profileInfoLiveData.setValue(
                    Result.Success(profileInfo)
                )

                // cache the profile and store the user locally off the main thread
                Completable.fromAction {
                    // The cache write comes first, so a later fetchProfile with useCache true
                    // finds this profile even if the database insert below throws.
                    ProfileCache.getInstance().putProfile(userId, profileInfo)
                    // The timestamp is taken when the background action runs, not when the
                    // response arrived.
                    val user = User.create(
                        userId,
                        profileInfo.username,
                        profileInfo.avatar,
                        profileInfo.relation,
                        System.currentTimeMillis()
                    )
                    AppComponent.from(AppContext.instance.context)
                        .getDatabase()
                        .userDao()
                        .insertUsers(user)
                    // Session avatar and nickname are read from the user just built, so they match
                    // the row inserted into the database.
                    UserSession.setAvatar(user.avatar)
                    UserSession.setNickname(user.nickname)
                }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe()
            }

        })
    }

    /**
     * Fetches the same favorites list as FavoritesViewModel.getMyFavoriteList, switching threads
     * inline with the io and main-thread schedulers.
     */
    fun fetchFavorites() {
        mutableLoading.setValue(false)
        ApiServices.instance.favoriteApi.getFavoriteList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object :
                ApiResponseCallback<List<UserFavorite>>(false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    mutableLoading.setValue(true)
                    favoritesLiveData.setValue(Result.Failure(code, errorResponse))
                }

                override fun onDataReceived(data: List<UserFavorite>) {
                    super.onDataReceived(data)
                    mutableLoading.setValue(true)
                    favoritesLiveData.setValue(Result.Success(data))
                }

            })
    }

    /**
     * Of the methods in this class, only this one registers its subscription with addDisposable
     * and returns that Boolean.
     */
    fun fetchNotifications(): Boolean {
        return addDisposable(
            ApiServices.instance.notificationApi.getUncheckedNotifications()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    ApiResponseCallback<GenericNotificationData>(false) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        notificationLiveData.setValue(Outcome2.Failure(code, errorResponse))
                    }

                    override fun onDataReceived(data: GenericNotificationData) {
                        super.onDataReceived(data)
                        notificationLiveData.setValue(Outcome2.Success(data))
                    }

                })
        )
    }

    /**
     * Wraps the new name in UpdateUserNameData unchanged; success arrives through onEmptyResponse
     * as Success(200).
     */
    fun updateName(name: String) {
        val request = UpdateUserNameData(name)
        ApiServices.instance.settingsApi.updateUsername(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object :
                ApiResponseCallback<Void>(true) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    updateNameLiveData.setValue(Result.Failure(code, errorResponse))
                }

                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    updateNameLiveData.setValue(Result.Success(200))
                }

            })
    }

    fun uploadAvatar(imgFile: File) {
        val mediaType = "image/*".toMediaTypeOrNull()
        val requestFile = imgFile.asRequestBody(mediaType)
        // The multipart field is named file and carries the file's own name, for example
        // avatar.jpg for /cache/avatar.jpg.
        val body = MultipartBody.Part.Companion.createFormData("file", imgFile.name, requestFile)

        ApiServices.instance.settingsApi.updateAvatar(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object :
                ApiResponseCallback<Void>(true) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    uploadAvatarLiveData.setValue(Result.Failure(code, errorResponse))
                }

                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    uploadAvatarLiveData.setValue(Result.Success(200))
                }

            })
    }

    /**
     * Same request and response shape as updateName, but for the status message.
     */
    fun updateStatus(statusMessage: String) {
        val request = UpdateStatusMessageData(statusMessage)
        ApiServices.instance.settingsApi.updateStatusMessage(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object :
                ApiResponseCallback<Void>(true) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    updateStatusLiveData.setValue(Result.Failure(code, errorResponse))
                }

                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    updateStatusLiveData.setValue(Result.Success(200))
                }

            })
    }
}
