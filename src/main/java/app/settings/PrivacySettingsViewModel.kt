/*
 * Backs a privacy and account settings screen. Most methods start one request through the shared
 * scheduler, register the resulting disposable with addDisposable, and publish the outcome to
 * their own LiveData for the screen to observe. Calls with no response body report success as
 * Result.Success(200). Failures keep the error code and ErrorResponse they were given. Sign-out
 * chains a device token revoke, a chat database clear and a sync reset, then reports through a
 * callback. The block list is converted into display items and published as Idle, Success or Error
 * states through a read-only LiveData.
 */
package app.settings

import analytics2.FriendStatusLoader
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiServices
import chat.command.CommandDispatcher
import app.chat.data.ChatRepository
import app.chat.model.TokenRevokeRequest
import status.ImageStatus
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.network.api.ApiServices as ApiClient
import app.network.model.Result
import app.ui.ext.applySchedulers
import app.user.model.User
import session.UserSession
import app.usersettings.ChangePassword
import app.usersettings.ChatPrivacy
import app.usersettings.ConfirmPasswordRequest
import app.usersettings.ConfirmPasswordResult
import app.usersettings.PrivacySetting
import app.usersettings.ProfileSettings
import app.usersettings.SettingToggleData
import ui.items.BlockedAccountItem
import viewmodel.BaseViewModel

/**
 * Every result field is written with .value, so a screen observing one of them sees only the
 * latest outcome of its operation, not a history of calls.
 */
class PrivacySettingsViewModel : BaseViewModel() {

    // region LiveData for various actions (keep for non-list UI state)
    /** 是否可被搜索更新 */
    val discoverableResult = MutableLiveData<Result<Int>>()

    /** 是否为私密账号更新结果 */
    val privateAccountResult = MutableLiveData<Result<Int>>()

    /** 设置信息获取结果 */
    val settingInfoResult = MutableLiveData<Result<ProfileSettings>>()

    /** 获取隐私设置结果 */
    val chatPrivacyResult = MutableLiveData<Result<ChatPrivacy>>()

    /** 更新隐私设置结果 */
    val updateChatPrivacyResult = MutableLiveData<Result<Int>>()

    /** 用户信息 */
    val userResult = MutableLiveData<Result<User>>()

    /** 确认密码结果 */
    val confirmPasswordResult = MutableLiveData<Result<ConfirmPasswordResult>>()

    /** 密码修改结果 */
    val changePasswordResult = MutableLiveData<Result<Int>>()

    /** 登出结果 */
    val signOutResult = MutableLiveData<Result<Int>>()
    // endregion

    /// 1. 内部私有状态
    private val blockListState = MutableLiveData<ImageStatus<List<BlockedAccountItem>>>()

    /// 2. 对外暴露只读状态
    val blockList: LiveData<ImageStatus<List<BlockedAccountItem>>> = blockListState


    //region Fetch chat privacy settings (pure callbacks)

    /** 获取聊天隐私设置 */
    fun fetchChatPrivacy() {
        // A null token is turned into an empty string, so the single isEmpty check below covers
        // both the null and the empty case.
        val userToken = UserSession.accessToken ?: ""

        // 没有 token 时直接返回本地错误
        if (userToken.isEmpty()) {
            // No request is made here: a local failure with code 8800 is published, and the same
            // code is placed in the ErrorResponse so both carry one value.
            chatPrivacyResult.value = Result.Failure(8800, ErrorResponse(8800))
            return
        }

        val disposable = ApiServices.instance.chatApi.getChatPrivacy(userToken)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<ChatPrivacy>(allowEmptyData = false) {
                override fun onDataReceived(data: ChatPrivacy) {
                    // The base callback's handling runs first, then the LiveData receives the
                    // parsed settings.
                    super.onDataReceived(data)
                    chatPrivacyResult.value = Result.Success(data)
                }

                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    chatPrivacyResult.value = Result.Failure(errorCode, errorResponse)
                }
            })

        addDisposable(disposable)
    }
    //endregion

    //region Fetch user info

    /** 获取用户信息 */
    fun fetchUserInfo(targetUserId: String) {
        // Unlike the other methods, this path produces no disposable, so nothing is registered
        // with addDisposable for it.
        FriendStatusLoader.loadStrangerStatus(targetUserId, object : FriendStatusLoader.FriendLoadListener {
            override fun onLoaded(user: User) {
                userResult.value = Result.Success(user)
            }

            override fun onFailed(errorResponse: ErrorResponse) {
                // The loader's failure carries no numeric code, so 0 is always used as the error
                // code and the detail stays in errorResponse.
                userResult.value = Result.Failure(0, errorResponse)
            }
        })
    }

    //endregion


    //region Save operations

    /** 保存私密账号 */
    fun updatePrivateAccount(value: Boolean): Boolean {
        // The flag is wrapped in SettingToggleData as the request body. With allowEmptyData =
        // true, success arrives through onEmptyResponse and is reported as a fixed 200, not as the
        // actual response status.
        val body = SettingToggleData(value)
        val disposable = ApiServices.instance.settingsApi.updatePrivateAccount(body)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<Void>(allowEmptyData = true) {
                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    privateAccountResult.value = Result.Success(200)
                }

                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    privateAccountResult.value = Result.Failure(errorCode, errorResponse)
                }
            })

        // The Boolean returned by addDisposable is passed straight back to the caller.
        return addDisposable(disposable)
    }

    //endregion

    /** 获取设置信息 */

    fun fetchSettingInfo(): Boolean {
        // The settings fetch expects a body (allowEmptyData = false), so its success path is
        // onDataReceived, not onEmptyResponse.
        val disposable = ApiServices.instance.settingsApi.getSettings()
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<ProfileSettings>(allowEmptyData = false) {
                override fun onDataReceived(data: ProfileSettings) {
                    super.onDataReceived(data)
                    settingInfoResult.value = Result.Success(data)
                }

                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    settingInfoResult.value = Result.Failure(errorCode, errorResponse)

                }
            })
        return addDisposable(disposable)


    }


    /** 更新是否可被搜索 */
    fun updateDiscoverableVisibility(value: Boolean): Boolean {
        val body = SettingToggleData(value)
        // Same pattern as updatePrivateAccount, but it calls the discoverability endpoint and
        // reports to discoverableResult.
        val disposable = ApiServices.instance.settingsApi.updateDiscoverability(body)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<Void>(allowEmptyData = true) {
                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    discoverableResult.value = Result.Success(200)
                }

                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    discoverableResult.value = Result.Failure(errorCode, errorResponse)
                }
            })

        return addDisposable(disposable)
    }

    /** 保存聊天隐私设置 */
    fun updateChatPrivacy2(privacy: String): Boolean {
        // The privacy value is forwarded unchanged inside PrivacySetting; no check is made here on
        // which strings are accepted.
        val param = PrivacySetting(privacy)

        val disposable = ApiServices.instance.chatApi.updateChatPrivacy(param)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<Void>(allowEmptyData = true) {
                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    updateChatPrivacyResult.value = Result.Success(200)
                }

                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    updateChatPrivacyResult.value = Result.Failure(errorCode, errorResponse)
                }
            })

        return addDisposable(disposable)
    }

    /**
     * Sends the entered password for confirmation and publishes the returned
     * ConfirmPasswordResult, which the screen needs before it can call changePassword2.
     */
    fun confirmPassword2(password: String): Boolean {
        val body = ConfirmPasswordRequest(password = password)
        val disposable = ApiServices.instance.settingsApi.confirmPassword(body)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<ConfirmPasswordResult>(allowEmptyData = false) {
                override fun onDataReceived(data: ConfirmPasswordResult) {
                    super.onDataReceived(data)
                    confirmPasswordResult.value = Result.Success(data)
                }

                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    confirmPasswordResult.value = Result.Failure(errorCode, errorResponse)
                }
            })

        return addDisposable(disposable)
    }

    fun changePassword2(token: String, password: String): Boolean {
        // The token from a prior password confirmation goes in token and the new password goes in
        // password.
        val payload = ChangePassword(token = token, password = password)
        // The change goes through userApi.resetPassword, not settingsApi. Success is reported as a
        // fixed 200 once the empty response arrives.
        val disposable = ApiServices.instance.userApi.resetPassword(payload)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<Void>(allowEmptyData = true) {
                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    changePasswordResult.value = Result.Success(200)
                }

                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    changePasswordResult.value = Result.Failure(errorCode, errorResponse)
                }
            })
        return addDisposable(disposable)
    }

    /**
     * Tells the server about the sign-out and reports the result to signOutResult. It does not
     * revoke the device token or clear local data; signOutWithCallback does that.
     */
    fun notifySignOut(): Boolean {
        val disposable =
            ApiServices.instance.userApi.signOut()
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<Void>(allowEmptyData = true) {
                    override fun onEmptyResponse() {
                        super.onEmptyResponse()
                        signOutResult.value = Result.Success(200)
                    }

                    override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                        super.onFailure(errorCode, errorResponse)
                        signOutResult.value = Result.Failure(errorCode, errorResponse)
                    }
                })
        return addDisposable(disposable)
    }

    /**
     * Revokes the token, clears the chat tables and reports the outcome to the callback.
     */
    fun signOutWithCallback(callback: (Boolean) -> Unit) {
        // This token is passed to the revoke call as it is, even if null. fetchChatPrivacy, by
        // contrast, checks for a missing token before sending anything.
        val userToken = UserSession.accessToken
        val revokeRequest = TokenRevokeRequest()
        // The revoke request carries the session's old token, while the current token travels as a
        // separate argument.
        revokeRequest.oldToken = UserSession.oldToken
        // The chat database is cleared in the andThen step, which comes before applySchedulers, so the
        // clearing is tied to the revoke request rather than to the result callbacks; it is not
        // run when the request never starts.
        val disposable = ApiClient.getInstance().getDeviceService().removeDeviceToken(userToken,revokeRequest)
            .andThen(io.reactivex.Completable.fromAction(io.reactivex.functions.Action { clearCachedData() }))
            .applySchedulers(scheduler)
            .subscribe(
                io.reactivex.functions.Action { clearDataAndNotify(callback) },
                io.reactivex.functions.Consumer { callback(false) })
        // Both a failed revoke and an exception thrown while clearing the database reach the error
        // consumer, which reports false. The sync reset and the true report happen only after the
        // revoke and the clear have both completed.
        addDisposable(disposable)
    }

    /**
     * 退出登录并清除数据
     */
    fun signOut() {
        // The lambda ignores the Boolean it receives, so notifySignOut is called after both a
        // successful and a failed revoke.
        signOutWithCallback {
            notifySignOut()
        }
    }

    companion object {
        /**
         * These helpers live in the companion object, so they use only the singletons they call
         * and none of the view model's LiveData.
         */
        private fun clearCachedData() {
            ChatRepository.clearDatabase()
        }

        private fun clearDataAndNotify(callback: (Boolean) -> Unit) {
            // The sync reset happens before the callback, so a caller reacting to true already
            // sees the reset state.
            CommandDispatcher.getInstance().resetSync()
            callback(true)
        }
    }
    /**
     * Publishes the block list as a state stream: Idle when the request is subscribed, then either
     * Success with the converted items or Error with the throwable. An empty server list produces
     * Success with an empty list, not Error.
     */
    fun fetchBlockList(): Boolean{

        // 2. 调用后端
        val disposable = ApiServices.instance.settingsApi.getBlocklist()
            .map { blockedList ->
                blockedList.map {
                    // Only the blocked user's id, nickname and avatar are kept for each entry; the
                    // rest of each record is dropped before the list reaches the UI.
                    BlockedAccountItem(
                        it.blockedUser.userId,
                        it.blockedUser.nickname,
                        it.blockedUser.avatar,
                    )
                }
            }
            // 3. 线程调度
            .applySchedulers(scheduler)

            // 4. 状态流更新
            .doOnSubscribe{
                // 发起请求时，设为 Idle
                blockListState.setValue(ImageStatus.Idle)
            }
            .subscribe(
                io.reactivex.functions.Consumer { finalList ->
                    // 填充数据
                    blockListState.setValue(ImageStatus.Success(finalList))
                },
                io.reactivex.functions.Consumer<Throwable> { throwable ->
                    blockListState.setValue(ImageStatus.Error(throwable))
                }
                )
        // 7. 将这颗“开关”托管给 ViewModel 生命周期管理
        return addDisposable(disposable)


    }

}
