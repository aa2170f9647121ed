/*
 * Holds the draft of a new group (name, chosen users, and a picked image as either a local Uri or
 * a remote URL) and exposes read-only LiveData views of it. Every setter mutates the draft and
 * then recomputes canCreateGroup. createGroup uploads the local image if there is one, posts the
 * group request, saves the returned room through the repository, and publishes the new room id
 * through groupNameResult. fetchMaxUserSize loads the member limit and caches it, and
 * isMaxUserReached checks the draft against it. saveUsers and restoreUsers take and restore a
 * snapshot of the user list.
 */
package app.groupchat

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.data.ChatRepository as GroupChatRepository
import app.chat.entity.ChatRoom
import app.network.api.ApiServices as ApiClient
import app.ui.ext.applySchedulers
import app.ui.ext.toFilePart
import app.user.model.User
import friend.suggest.SuggestedFriendLoader
import okhttp3.MultipartBody
import prefs.PreferenceStore as SharedPrefs
import session.UserSession
import status.ImageStatus
import viewmodel.BaseViewModel

class CreateGroupViewModel : BaseViewModel() {
  private val pickedImageUriData = MutableLiveData<Uri?>()
  private val pickedImageUrlData = MutableLiveData<String>()
  private val selectedUsersData = MutableLiveData<List<User>>(emptyList())
  private val canCreateGroupData = MutableLiveData(false)
  private val groupNameResultData = MutableLiveData<ImageStatus<String>>()
  private val maxUserSizeResultData = MutableLiveData<ImageStatus<Int>>()
  var canAddUsers: Boolean = true
    private set
  private val groupDraft = GroupPostItem("", ArrayList(), null, null)
  var maxUserSize: Int? = null
    private set

  private var savedUsers: ArrayList<User> = ArrayList()

  val pickedImageUri: LiveData<Uri?> = pickedImageUriData
  val pickedImageUrl: LiveData<String> = pickedImageUrlData
  val selectedUsers: LiveData<List<User>> = selectedUsersData
  val canCreateGroup: LiveData<Boolean> = canCreateGroupData
  val groupNameResult: MutableLiveData<ImageStatus<String>> = groupNameResultData
  val maxUserSizeResult: LiveData<ImageStatus<Int>> = maxUserSizeResultData

  val addedUsers: ArrayList<User>
    get() = groupDraft.addedUsers

  fun setSelectedUsers(users: List<User>) {
    // The argument must really be an ArrayList or this cast throws. The draft then shares the
    // caller's list instance, so removeUser later mutates that same list.
    groupDraft.addedUsers = users as ArrayList<User>;
    selectedUsersData.setValue(users)
    updateCanCreateGroup()
  }

  /**
   * Copies the snapshot back into the draft list in place. selectedUsers and canCreateGroup keep
   * their old values until the next setter runs.
   */
  fun restoreUsers() {
    groupDraft.addedUsers.clear()
    groupDraft.addedUsers.addAll(this.savedUsers)

  }

  fun createGroup() {
    // With no local Uri, the safe call passes null, and uploadImage yields an empty string instead
    // of calling the upload service.
    val uploadImage = uploadImage(groupDraft.imageUri?.toFilePart())

    val disposable = applySchedulers(
      uploadImage.flatMap { imageUrl ->
        if(imageUrl.isNotEmpty()) { groupDraft.imageUrl = imageUrl }
        ApiClient.getInstance().authChatService.createGroup(groupDraft.toGroupRequest())
      }.flatMap { response ->
        GroupChatRepository.saveChatRoom(ChatRoom.fromDto(response.data)).toSingle { response.data.chatRoomId }
      },
      scheduler )
    .doOnSubscribe { groupNameResultData.setValue(ImageStatus.Idle) }
    .subscribe( { e -> groupNameResultData.setValue(ImageStatus.Loaded(e)) },{
        // A failure posts Error and then Reset straight away, so observers see both states in that
        // order.
        e -> groupNameResultData.setValue(ImageStatus.Error(e))
      groupNameResultData.setValue(ImageStatus.Reset)
    })

    addDisposable(disposable)
  }

  fun fetchFriends() {
    val sessionStore = UserSession
    val userId = sessionStore.userId

    if(userId.isNullOrEmpty()) {return}
    val friendListFetcher = SuggestedFriendLoader(sessionStore.userId);
    // The loader runs on the IO scheduler. Both its success and its errors are ignored here.
    val disposable = io.reactivex.Completable.fromAction { friendListFetcher.loadAll() }
      .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, {})
    addDisposable(disposable)
  }

  fun fetchMaxUserSize() {
    val sharedPrefs = SharedPrefs.getInstance()
    val maxUserSizePrefKey = "group_max_user_shared_pref_key";
    // Caches the fetched limit and falls back to the cached one when the request fails
    val disposable = applySchedulers(
      ApiClient.getInstance().authChatService.getMaxUsers()
        .map { response ->
          sharedPrefs.putInt("sportychat", maxUserSizePrefKey, response.maxUserSize)
          // The fresh limit is stored before being emitted, so a later failed call can fall back
          // to it.
          response.maxUserSize
        }
        .onErrorReturnItem(sharedPrefs.getInt("sportychat", maxUserSizePrefKey, -1)),
      scheduler)
      .doOnSubscribe { maxUserSizeResultData.setValue(ImageStatus.Idle) }
      .subscribe({ size ->
        maxUserSize = size;
        maxUserSizeResultData.setValue(ImageStatus.Loaded(size)) }) {
          maxUserSizeResultData.setValue(ImageStatus.Error(it))
        }
    addDisposable(disposable);
  }

  fun uploadImage(imageMultipartPart: MultipartBody.Part?): io.reactivex.Single<String> {
    var result: io.reactivex.Single<String>? = null
    if (imageMultipartPart != null) {
      val uploadImageCall =
        ApiClient.getInstance().authChatService.uploadImage(imageMultipartPart)
      // The upload response is reduced to its url, which createGroup then stores in the draft.
      result = uploadImageCall.map { it.url }
    }

    if (result == null) {
      result = io.reactivex.Single.just("")
    }
    return result
  }

  fun removeUser(userToRemove: User) {
    val existingUser =
      groupDraft.addedUsers.find { it.userId == userToRemove.userId }
    // Only the first user with a matching userId is removed. The list is republished even when
    // nothing matched.
    existingUser?.let { groupDraft.addedUsers.remove(it) }
    selectedUsersData.setValue(groupDraft.addedUsers)
    updateCanCreateGroup()
  }

  fun disableAddingUsers() {
    canAddUsers = false
  }

  fun setImage(uri: Uri?) {
    groupDraft.imageUri = uri
    pickedImageUriData.setValue(uri)
    // Picking a local Uri clears any URL, and setImageUrl does the reverse, so at most one image
    // source is set.
    groupDraft.imageUrl = null
    pickedImageUrlData.setValue(null)
    updateCanCreateGroup()
  }

  fun setImageUrl(url: String?) {
    groupDraft.imageUrl = url
    pickedImageUrlData.setValue(url)
    groupDraft.imageUri = null
    pickedImageUriData.setValue(null)
    updateCanCreateGroup()
  }

  fun setGroupName(groupName: String?) {
    groupDraft.groupName = groupName ?: ""
    updateCanCreateGroup()
  }

  fun saveUsers() {
    savedUsers.clear()
    savedUsers.addAll(groupDraft.addedUsers)
  }

  fun isMaxUserReached(): Boolean {
    var max = maxUserSize
    if(max == null) {max = 0}
    // For example, with a limit of 5, five users gives 5 > 4, so the limit is reached. An unknown
    // limit (0) or a cached -1 makes this true even with no users.
    return groupDraft.addedUsers.size > (max - 1)
  }

  private fun updateCanCreateGroup() {
    // Creation needs a non-empty name, at least one user, and either image source.
    canCreateGroupData.setValue(
      groupDraft.groupName.isNotEmpty() && groupDraft.addedUsers.isNotEmpty()
        && (groupDraft.imageUri != null || groupDraft.imageUrl != null)
    )
  }
}
