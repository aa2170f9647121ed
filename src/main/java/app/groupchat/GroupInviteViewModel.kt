/*
 * Holds the friends chosen for a group invite and runs three requests, each publishing an
 * ImageStatus through its own LiveData. The users list is the shared selection: addUser,
 * removeUser and both initFriendList variants change it, and canInvite mirrors whether it is
 * non-empty. initFriendList loads friends, marks each one selected when its userId matches
 * selectedFriends, and then resets users to selectedFriends. setGroupId must run before
 * inviteUsers because groupId is lateinit. isMaxUserReached relies on fetchMaxUserSize having set
 * maxUserSize first.
 */
package app.groupchat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.data.ChatRepository
import app.chat.model.MembersRequest
import app.network.api.ApiServices as ApiClient
import app.ui.ext.applySchedulers
import app.user.model.User
import prefs.PreferenceStore as SharedPrefs
import model.FriendStatus
import app.common.status.ImageStatus
import viewmodel.BaseViewModel

class GroupInviteViewModel : BaseViewModel() {

    /**
     * The mutable selection that getUsers returns directly, so callers share this same instance.
     */
    private var users: ArrayList<User> = arrayListOf()

    /**
     * Stays null until fetchMaxUserSize emits, either the fetched limit or the cached fallback.
     */
    var maxUserSize: Int? = null
        private set

    private val canInviteState = MutableLiveData(false)

    private val friendsState = MutableLiveData<ImageStatus<List<Pair<User, Boolean>>>>()

    private val inviteResult = MutableLiveData<ImageStatus<*>>()

    private val maxUserResult = MutableLiveData<ImageStatus<*>>()

    private lateinit var groupId: String

    val canInvite: LiveData<Boolean> = canInviteState

    val friendsLive: LiveData<ImageStatus<List<Pair<User, Boolean>>>> = friendsState

    val inviteLive: LiveData<ImageStatus<*>> = inviteResult

    val maxUserLive: LiveData<ImageStatus<*>> = maxUserResult

    fun setGroupId(groupId: String?) {
        // A null id becomes an empty string, so groupId is initialised before inviteUsers reads
        // it.
        this.groupId = groupId.orEmpty()
    }

    fun getUsers(): ArrayList<User> {
        return users
    }

    fun setUsers(users: List<User>) {
        this.users.clear()
        this.users.addAll(users)
    }

    fun addUser(user: User) {
        users.add(user)
        canInviteState.value = hasUsers()
    }

    fun removeUser(userId: String) {
        // Only the first user with a matching userId is removed. An unknown id leaves the list
        // unchanged but still republishes canInvite.
        users.firstOrNull { it.userId == userId }?.let {
            users.remove(it)
        }
        canInviteState.value = hasUsers()
    }

    fun hasUsers(): Boolean {
        return users.isNotEmpty()
    }

    fun inviteUsers() {
        val groupApi = ApiClient.getInstance().authChatService
        val groupId = this.groupId

        // Only the ids of the current selection are sent, so an empty selection sends an empty
        // list.
        val userIds = arrayListOf<String>().apply {
            users.forEach { add(it.userId) }
        }
        val request = MembersRequest(groupId, userIds)

        addDisposable(
            groupApi.addMembers(request)
                .applySchedulers(scheduler)
                .doOnSubscribe { inviteResult.value = ImageStatus.Loading }
                .subscribe({
                    onInviteCompleted()
                }, {
                    inviteResult.value = ImageStatus.Error(it)
                })
        )
    }

    fun fetchMaxUserSize() {
        addDisposable(
            ApiClient.getInstance().authChatService.getMaxUsers()
                .map {
                    // Cache the latest limit so it can be used when the request fails
                    SharedPrefs.getInstance().putInt("sportychat", "group_max_user_shared_pref_key", it.maxUserSize)
                    it.maxUserSize
                }
                .onErrorReturnItem(SharedPrefs.getInstance().getInt("sportychat", "group_max_user_shared_pref_key", -1))
                .applySchedulers(scheduler)
                .doOnSubscribe {
                    maxUserResult.value = ImageStatus.Loading
                }
                .subscribe({
                    maxUserSize = it
                    maxUserResult.value = ImageStatus.Success
                }, {
                    maxUserResult.value = ImageStatus.Error(it)
                })
        )
    }

    fun initFriendList(
        selectedFriends: List<User>,
        isInvite: Boolean = false,
        addedUsers: List<User> = emptyList()
    ) {
        addDisposable(
            ChatRepository.getUsersByRelation(
                intArrayOf(
                    FriendStatus.FRIEND.value
                )
            )
                .map {
                    // Runs both in invite mode and for plain selection; the friends query is
                    // restricted to FriendStatus.FRIEND.
                    buildItems(it, isInvite, addedUsers, selectedFriends)
                }
                .applySchedulers(scheduler)
                .doOnSubscribe { friendsState.value = ImageStatus.Loading }
                .subscribe({
                    // The selection is replaced with selectedFriends only once the list arrives,
                    // so the items marked true match users.
                    users.clear()
                    users.addAll(selectedFriends)
                    friendsState.value = ImageStatus.Content(it)
                    canInviteState.value = hasUsers()
                }, {
                    friendsState.value = ImageStatus.Error(it)
                    // On failure, canInvite is still republished from the unchanged selection.
                    canInviteState.value = hasUsers()
                })
        )
    }

    fun initFriendList(
        selectedFriends: List<User>,
        searchQuery: String,
        isInvite: Boolean = false,
        addedUsers: List<User> = emptyList()
    ) {
        addDisposable(
            ChatRepository.searchUsers(
                searchQuery,
                intArrayOf(
                    FriendStatus.FRIEND.value
                )
            )
                .map {
                    buildItems(it, isInvite, addedUsers, selectedFriends)
                }
                .applySchedulers(scheduler)
                .doOnSubscribe { ImageStatus.Loading }
                .subscribe({
                    users.clear()
                    users.addAll(selectedFriends)
                    // Unlike the other variant, this one leaves canInvite as it was.
                    friendsState.value = ImageStatus.Content(it)
                }, {
                    friendsState.value = ImageStatus.Error(it)
                })
        )
    }

    fun isMaxUserReached(): Boolean {
        // This is true once size reaches maxUserSize. For example, with a limit of 5, a size of 4
        // gives 4 > 4, which is false, and a size of 5 gives true. When the limit is null the
        // bound is -1, and with the -1 fallback it is -2, so any size, including zero, counts as
        // reached.
        return users.size > ((maxUserSize ?: 0) - 1)
    }

    private fun buildItems(
        users: List<User>,
        isInvite: Boolean,
        addedUsers: List<User>,
        selectedFriends: List<User>
    ): List<Pair<User, Boolean>> {
        val resultList = arrayListOf<Pair<User, Boolean>>()
        users.forEach { user ->
            when (isInvite) {
                true -> {
                    // dont add existed user into list
                    if (!addedUsers.any { it.userId == user.userId }) {
                        resultList.add(buildItem(user, selectedFriends))
                    }
                }
                else -> {
                    resultList.add(buildItem(user, selectedFriends))
                }
            }
        }
        return resultList
    }

    private fun buildItem(
        user: User,
        selectedFriends: List<User>
    ): Pair<User, Boolean> {
        // Matching is by userId rather than object identity, so a different User instance with the
        // same id is still marked selected.
        if (selectedFriends.any { it.userId == user.userId }) {
            return Pair(user, true)
        }
        return Pair(user, false)
    }

    private fun onInviteCompleted() {
        inviteResult.value = ImageStatus.Completed
    }
}
