/*
 * Backs a group chat screen. It builds a paged message feed for one room joined with the room
 * record, keeps the room's latest state and a leave-group status, and sends read marks, recycle
 * and remove requests and locally saved media messages. enterGroup must run before the feed,
 * invalidate or the paging refreshes are used, because it creates factory and chatRoomThread.
 * Pages reload when the room's last-read map changes or when the local message table emits for the
 * room. Server replies to read, recycle and remove calls go to the command dispatcher through the
 * nested observers.
 */
package app.chat.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chat.data.ChatRepository
import database.AppDatabase
import app.chat.entity.ChatRoom
import app.chat.entity.ChatRoomContent
import app.chat.model.LeaveGroupRequest as ChatRoomIdRequest
import app.chat.model.ChatRoomReadState
import app.chat.model.DefaultCommand
import app.chat.model.MessageKey
import app.chat.model.SendMessageRequest
import app.chat.model.TargetUserIdArrayRequest
import chatmodel.MessageUiModel
import app.chat2.ChatErrorHandler
import livedata.LiveDataMerger
import app.context.AppContext
import retrofit2.Call
import app.state.ImageStatus
import app.network.api.ApiServices as ApiClient
import app.ui.ext.applySchedulers
import session.UserSession
import app.user.model.User
import di.AppComponent
import analytics2.UserLoader
import chat.command.ChatCommand
import chat.command.CommandDispatcher
import chat.paging.GroupChatSourceFactory
import chat.paging.PagingSettings
import com.google.gson.Gson
import viewmodel.BaseViewModel

class GroupChatViewModel : BaseViewModel() {

    companion object {
        /**
         * Used as both the page size and the prefetch distance, and written into the shared
         * PagingSettings.
         */
        const val PAGE_SIZE = 20
    }

    /**
     * Assigned only in enterGroup; reading it before that throws, since it is lateinit.
     */
    lateinit var chatRoomThread: LiveData<MessageUiModel>
    lateinit var factory: GroupChatSourceFactory
    /**
     * Last-read map from the previous combined emission. It stays null until the first emission,
     * which only records the map without refreshing.
     */
    private var userMap: Map<String, Long>? = null
    var latestTimestamp: Long? = null

    private val mutableGroup: MutableLiveData<ChatRoom> = MutableLiveData()
    val groupLiveData: LiveData<ChatRoom> = mutableGroup

    /**
     * Filled by updateUsers2 and searched by findUserName.
     */
    private var users: MutableList<User> = ArrayList()

    private val mutableState: MutableLiveData<ImageStatus> = MutableLiveData()
    val state: LiveData<ImageStatus> = mutableState

    /**
     * Gives the nickname of the first user with this id, or an empty string when no user matches
     * or the nickname is null.
     */
    fun findUserName(userId: String): String {
        val user =
            users.firstOrNull {
                it.userId == userId
            }
        return user?.nickname ?: ""
    }

    fun enterGroup(roomId: String?) {
        // Set before the factory is created, because it writes a shared setting rather than one
        // tied to this instance.
        PagingSettings.pageSize = PAGE_SIZE
        factory = GroupChatSourceFactory(AppContext.instance.context, roomId)
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(PAGE_SIZE)
            .setPageSize(PAGE_SIZE)
            .build()

        val groupLiveData = ChatRepository.observeChatRoomById(roomId)

        val pagedListLiveData = LivePagedListBuilder(factory, config).build()
        // Example: the first emission stores {a=5}. A later emission with {a=6} differs, so it is
        // stored and paging refreshes. A repeat of {a=6} changes nothing.
        chatRoomThread = LiveDataMerger.combine(groupLiveData, pagedListLiveData) { t1, t2 ->
            val messageUiModel = MessageUiModel()
            // Reload the pages when the read state of the room changes
            userMap?.let {
                if (it != t1?.lastReadMessageMap) {
                    userMap = t1?.lastReadMessageMap
                    factory.refreshPaging()
                }
            } ?: run {
                userMap = t1?.lastReadMessageMap
            }
            messageUiModel.room = t1
            messageUiModel.feed = t2
            messageUiModel
        }
        observeGroup(roomId)
        val db = AppDatabase.getInstance(AppContext.instance.context)
        // Each emission for this room triggers a page refresh; the emitted value itself is
        // ignored.
        val disposable =
            db.getDatabase().chatRoomContentDao.observeMessages(roomId)
                .applySchedulers(scheduler)
                .subscribe {
                    factory.refreshPaging()
                }
        addDisposable(disposable)
    }

    private fun observeGroup(roomId: String?) {
        val d = ChatRepository.observeChatRoom(roomId)
            .applySchedulers(scheduler)
            .subscribe({
                mutableGroup.value = it
            }, {
                it.printStackTrace()
            })
        addDisposable(d)
    }

    /**
     * Sets Idle on subscribe, Loading on success and Error with the throwable on failure.
     */
    fun leaveGroup2(chatRoomId: String) {
        val req = ChatRoomIdRequest(chatRoomId)
        val disposable =
            ApiClient.getInstance().authChatService.leaveGroup(req)
                .applySchedulers(scheduler)
                .doOnSubscribe {
                    mutableState.value = ImageStatus.Idle
                }
                .subscribe({
                    mutableState.value = ImageStatus.Loading
                }, {
                    mutableState.value = ImageStatus.Error(it)
                })
        addDisposable(disposable)
    }

    /**
     * Sends the read mark asynchronously through Retrofit's enqueue. The reply is handled by
     * DeleteEventObserver.
     */
    fun markRead(
        chatRoomId: String,
        messageNo: Long
    ) {
        val s = ChatRoomReadState()
        s.chatRoomId = chatRoomId
        s.lastReadMessageNo = messageNo
        ApiClient.getInstance().chatService
            .markMessageRead(s)
            .enqueue(DeleteEventObserver())
    }

    /**
     * Shared by recycleMessage and removeMessage, so both replies are handled by
     * RecycleEventObserver.
     */
    private fun subscribeMessageOp(source: Call<DefaultCommand>) {
        source.enqueue(RecycleEventObserver())
    }

    fun recycleMessage(
        chatRoomId: String,
        messageNo: Long
    ) {
        val key = MessageKey()
        key.chatRoomId = chatRoomId
        key.messageNo = messageNo
        val handler = ApiClient.getInstance()
            .chatService
            .recycleChat(key)
        subscribeMessageOp(handler)
    }

    fun removeMessage(
        chatRoomId: String,
        messageNo: Long
    ) {
        val key = MessageKey()
        key.chatRoomId = chatRoomId
        key.messageNo = messageNo
        val handler = ApiClient.getInstance()
            .chatService
            .removeChat(key)
        subscribeMessageOp(handler)
    }

    /**
     * Needs enterGroup to have run first, since factory is lateinit.
     */
    fun invalidate() {
        factory.resetPaging()
    }

    /**
     * On each room emission, requests relations for every user id in the room's last-read map,
     * converts them, appends them to users and inserts the whole list into the user table. Both
     * subscribe handlers are empty, so errors are dropped.
     */
    fun updateUsers2(chatRoomId: String?) {
        val disposable =
            ChatRepository.observeChatRoomRx(chatRoomId)
                .flatMapCompletable { group ->
                    val req = TargetUserIdArrayRequest()
                    req.targetUserIds = group.lastReadMessageMap.keys.toTypedArray()
                    ApiClient.getInstance().deviceService.searchPatronRelations(req)
                        .flatMapCompletable {
                            val friendDao =
                                AppComponent.from(AppContext.instance.context).getDatabase()
                                    .userDao()
                            users.addAll(it.map { item -> UserLoader.toUser(item) })
                            // fromAction delays the insert until the returned Completable is
                            // subscribed.
                            io.reactivex.Completable.fromAction { friendDao.insertUsers(*users.toTypedArray()) }
                        }
                }
                .applySchedulers(scheduler)
                .subscribe({
                }, {
                })

        addDisposable(disposable)
    }

    /**
     * Builds a local-only message and saves it through the repository; this method makes no
     * network call. The JSON body holds the uri's path, or an empty string when the uri or its
     * path is null.
     */
    fun sendMedia(
        chatRoomId: String?,
        uri: Uri?
    ) {
        val content = ChatRoomContent()
        val body = SendMessageRequest()
        body.image = uri?.path ?: ""
        content.chatRoomId = chatRoomId.orEmpty()
        content.createTime = System.currentTimeMillis()
        val gson = Gson()
        content.jsonBody = gson.toJson(body)
        // Set to -1 here, as is previousMessageNo, because no server number exists yet.
        content.messageNo = -1
        content.postUserId = UserSession.userId
        content.previousMessageNo = -1
        content.status = 0
        val d =
            ChatRepository.saveChatRoomContent(content)
                .applySchedulers(scheduler)
                .subscribe()
        addDisposable(d)
    }

    /**
     * Handles markRead replies. After the base handling, it queues the reply as a command with no
     * callback.
     */
    private class DeleteEventObserver : ChatErrorHandler<DefaultCommand>() {

        override fun onSuccess(data: DefaultCommand) {
            super.onSuccess(data)
            CommandDispatcher.getInstance()
                .enqueue(ChatCommand.ofMessageWithoutCallback(data))
        }
    }

    /**
     * Handles recycle and remove replies. It queues each one with NoOpCallback, so the command's
     * outcome is ignored.
     */
    private class RecycleEventObserver : ChatErrorHandler<DefaultCommand>() {
        override fun onSuccess(data: DefaultCommand) {
            super.onSuccess(data)
            CommandDispatcher.getInstance()
                .enqueue(ChatCommand.ofMessageWithCallback(data, NoOpCallback()))
        }

        private class NoOpCallback : ChatCommand.Callback {
            override fun onSuccess() {
            }

            override fun onFailure() {
            }
        }
    }
}
