/*
 * Manages a group chat's member list: it loads the group's members other than the current user,
 * filters them by nickname, removes a member through the chat API and fetches the group's size
 * limit. Members flow from the room subscription in initViewModel into friends and allFriends.
 * Every list result reaches the screen through usersResult as an ImageStatus. searchQuery is
 * shared state that removeUser reapplies, so a removal keeps an active filter. initViewModel
 * subscribes only once, until setInitialized(false) resets it.
 */
package app.groupchat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.data.ChatRepository as GroupChatRepository
import app.chat.model.MembersRequest
import app.common.status.ImageStatus
import app.network.api.ApiServices as SportyApi
import prefs.PreferenceStore as SharedPrefHelper
import app.ui.ext.applySchedulers
import app.user.model.User
import session.UserSession
import viewmodel.BaseViewModel

class GroupChatViewModel : BaseViewModel() {
    private var searchQuery: String? = null
    /**
     * Working list that search and removal act on; allFriends holds the last full list from the
     * room and is not touched by removeUser or replaceFriends.
     */
    val friends = ArrayList<User>()
    val allFriends = ArrayList<User>()
    private var groupId: String = ""
    var maxUserSize: Int? = null
        private set

    private val loadingState = MutableLiveData<Boolean>(false)
    private val usersResult = MutableLiveData<ImageStatus<List<User>>>()

    private val eventResult = MutableLiveData<ImageStatus<*>>()
    /**
     * Counts calls to incrementPending minus calls to decrementPending; loading is true only while
     * this is above zero, so the two calls must be paired.
     */
    private var pendingRequests = 0
    private var initialized = false

    val users: LiveData<ImageStatus<List<User>>> = usersResult
    val loading: LiveData<Boolean> = loadingState
    val events: LiveData<ImageStatus<*>> = eventResult

    companion object {
        private const val MAX_USER_SIZE_SHARE_KEY = "group_max_user_shared_pref_key"
        private const val SHARE_PREF_NAME = "sportychat"
    }

    fun incrementPending() {
        pendingRequests++
        loadingState.value = pendingRequests > 0
    }

    fun decrementPending() {
        pendingRequests--
        loadingState.value = pendingRequests > 0
    }

    fun fetchMaxUserSize() {
        // The onErrorReturnItem argument is read from preferences when this chain is built, so a
        // failed request yields the value cached by an earlier success, or -1 if none was stored.
        val disposable = SportyApi.getInstance().authChatService.getMaxUsers()
            .map {
                SharedPrefHelper.getInstance().putInt(SHARE_PREF_NAME, MAX_USER_SIZE_SHARE_KEY, it.maxUserSize)
                it.maxUserSize
            }
            // Falls back to the last stored value when the request fails
            .onErrorReturnItem(
                SharedPrefHelper.getInstance().getInt(
                    SHARE_PREF_NAME,
                    MAX_USER_SIZE_SHARE_KEY,
                    -1
                )
            )
            .applySchedulers(scheduler)
            .doOnSubscribe {
                eventResult.value = ImageStatus.Idle
            }.subscribe(
               {
                   // Can be -1 when the request failed and nothing was cached.
                   maxUserSize = it
                   eventResult.value = ImageStatus.Success
               },
               {
                   eventResult.value = ImageStatus.Error(it)
               }
           )
        addDisposable(disposable)
    }

    fun initViewModel(groupId: String?) {
        // A repeat call re-emits the current friends instead of opening a second room
        // subscription.
        if (initialized) {
            usersResult.value = ImageStatus.Loaded(friends)
            return
        }
        pendingRequests = 0
        loadingState.value = false
        initialized = true
        this.groupId = groupId.orEmpty()

        // Member ids are the keys of lastReadMessageMap, so a member appears only if the room
        // tracks a read position for them.
        val disposable = GroupChatRepository.observeChatRoomRx(groupId)
            .flatMapPublisher { chatRoom ->
                // Members of the group except the current user
                val memberIds = chatRoom.lastReadMessageMap.keys
                    .filter { it != UserSession.userId }
                GroupChatRepository.getUsersByIds(memberIds)
            }
            .applySchedulers(scheduler)
            .doOnSubscribe {
                usersResult.value = ImageStatus.Idle
            }.subscribe({
                // Each emission replaces both lists, discarding local removals and replaceFriends
                // changes.
                friends.clear()
                allFriends.clear()
                friends.addAll(it)
                allFriends.addAll(it)
                usersResult.value = ImageStatus.Loaded(friends)
            }, {
                usersResult.value = ImageStatus.Error(it)
            })
        addDisposable(disposable)
    }

    fun removeUser(userId: String) {
        val disposable = SportyApi.getInstance().authChatService.removeMembers(
            MembersRequest(
                groupId,
                listOf(userId)
            )
        )
            .applySchedulers(scheduler)
            .doOnSubscribe {
                usersResult.value = ImageStatus.Idle
            }
            .subscribe(
                {
                    // The local list changes only after the server call succeeds; an id not in
                    // friends leaves it unchanged.
                    friends.find { it.userId == userId }?.let { friends.remove(it) }
                    searchQuery?.let { query ->
                        usersResult.value = ImageStatus.Loaded(friends.filter {
                            it.nickname.contains(
                                query
                            )
                        })
                    } ?: let {
                        usersResult.value = ImageStatus.Loaded(friends)
                    }
                },
                {
                    usersResult.value = ImageStatus.Error(it)
                }
            )
        addDisposable(disposable)
    }

    fun setInitialized(value: Boolean) {
        initialized = value
    }

    /**
     * Emits nothing to users; the screen sees the new list only on the next emission.
     */
    fun replaceFriends(friendList: ArrayList<User>) {
        friends.clear()
        friends.addAll(friendList)
    }

    fun hasMoreUsers(): Boolean {
        // True once friends.size reaches maxUserSize: with a limit of 10, 10 friends gives 10 > 9.
        // A null limit gives size > -1, which is always true.
        return (friends.size) > ((maxUserSize ?: 0) - 1)
    }

    /**
     * The match is case-sensitive, and friends itself is not filtered.
     */
    fun searchUsers(searchQuery: String) {
        this.searchQuery = searchQuery
        val filteredList = friends.filter {
            it.nickname.contains(searchQuery)
        }
        usersResult.value = ImageStatus.Loaded(filteredList)
    }

    fun clearSearch() {
        searchQuery = null
        usersResult.value = ImageStatus.Loaded(friends)
    }
}
