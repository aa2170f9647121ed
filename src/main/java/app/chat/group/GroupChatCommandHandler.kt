/*
 * Applies group chat commands to local chat storage. handleCommand picks a handler by msgType, and
 * each handler parses jsonBody into a GroupResponse. Rename, avatar and remove also parse its
 * nested groupInfoJson into a GroupInfo. Each ChatRepository write is built as an Rx chain, given
 * Schedulers.io() and subscribed, so handlers return before the write finishes. On completion the
 * same command and listener go to a new MessageSendProcessor, except when the current user left:
 * then the room is cleared and listener.onSuccess is called directly.
 */
package app.chat.group

import android.content.Context
import app.chat.data.ChatRepository
import app.chat.entity.ChatRoom
import app.chat.model.DefaultCommand
import app.chat.model.GroupInfo
import app.chat.model.GroupResponse
import app.ui.ext.applySchedulers
import com.google.gson.Gson
import com.dorrimex.android.chat.consts.MessageType2
import io.reactivex.schedulers.Schedulers
import session.UserSession

class GroupChatCommandHandler (context: Context) : BaseProcessor(context) {

    /**
     * A null or empty body is acknowledged with onSuccess at once, so no handler ever parses an
     * empty body.
     */
    override fun handleCommand(command: DefaultCommand, listener: Callback) {
        if (command.jsonBody.isNullOrEmpty()) {
            listener.onSuccess()
            return
        }

        when {
            command.msgType == MessageType2.ADD_USER_TO_GROUP.type-> {
                addUserToGroup(
                    jsonBody = command.jsonBody,
                    command = command,
                    listener = listener
                )
            }
            command.msgType == MessageType2.RENAME_GROUP.type -> {
                renameGroup(command.jsonBody, command, listener)
            }
            command.msgType == MessageType2.REMOVE_USER_FROM_GROUP.type -> {
                handleRemoveUser(command.jsonBody, command, listener)
            }
            command.msgType == MessageType2.UPDATE_AVATAR.type -> {
                updateAvatar(command.jsonBody, command, listener)
            }
            command.msgType == MessageType2.LEAVE_GROUP.type -> {
                handleLeaveGroup(command.jsonBody, command, listener)
            }
        }
    }

    /**
     * A new Gson is built per call. fromJson throws on malformed JSON synchronously, before any Rx
     * chain exists, so that error reaches the caller of handleCommand rather than doOnError.
     */
    fun parseGroupResponse(jsonBody: String): GroupResponse = Gson().fromJson(jsonBody, GroupResponse::class.java)

    /**
     * groupInfoJson is itself a JSON string inside the response, so it needs this second parse.
     */
    fun parseGroupInfo(json: String) = Gson().fromJson(json, GroupInfo::class.java)

    fun addUserToGroup(jsonBody: String, command: DefaultCommand, listener: Callback) {
        val groupResponse = parseGroupResponse(jsonBody)

        (ChatRepository.saveChatRoom(ChatRoom.fromDto(groupResponse.chatRoom))
            .doOnComplete {
                // The forward sits in doOnComplete, so MessageSendProcessor only receives the
                // command after the room is saved.
                MessageSendProcessor(context).handleCommand(command, listener)
            }.doOnError { t -> t.printStackTrace() }).applySchedulers(Schedulers.io()).subscribe()
    }

    fun renameGroup(jsonBody: String, command: DefaultCommand, listener: Callback) {
        val groupResponse = parseGroupResponse(jsonBody)
        val chatRoomId = groupResponse.chatRoomId
        // The new name comes from the nested GroupInfo, not from GroupResponse itself.
        val newName = parseGroupInfo(groupResponse.groupInfoJson).name

        (
            ChatRepository.updateChatRoomName(chatRoomId, newName)
                .doOnComplete {
                    MessageSendProcessor(context).handleCommand(command, listener)
                }.doOnError { t -> t.printStackTrace() }
        ).applySchedulers(Schedulers.io()).subscribe()
    }

    fun updateAvatar(jsonBody: String, command: DefaultCommand, listener: Callback) {
        val groupResponse = parseGroupResponse(jsonBody)
        val chatRoomId = groupResponse.chatRoomId
        val newAvatarUrl = parseGroupInfo(groupResponse.groupInfoJson).avatarUrl

        (
            ChatRepository.updateAvatarUrl(chatRoomId, newAvatarUrl)
                .doOnComplete {
                    MessageSendProcessor(context).handleCommand(command, listener)
                }.doOnError { t -> t.printStackTrace() }
        ).applySchedulers(Schedulers.io()).subscribe()
    }

    fun removeUserFromGroup(
        chatroomId: String,
        userId: String,
        command: DefaultCommand,
        listener: Callback,
    ) {
        // Drops the removed user's entry from the room's last-read map
        (ChatRepository.observeChatRoomRx(chatroomId).flatMapCompletable {
            val newMap = it.lastReadMessageMap
            newMap.remove(userId)
            return@flatMapCompletable ChatRepository.updateLastReadMessages(
                chatroomId,
                newMap
            )
        }.doOnComplete {
            // doOnComplete fires only when flatMapCompletable completes, which requires the
            // observed room source to complete as well as every updateLastReadMessages call.
            MessageSendProcessor(context).handleCommand(command, listener)
        }.doOnError { t -> t.printStackTrace() }).applySchedulers(Schedulers.io()).subscribe()
    }

    fun handleRemoveUser(jsonBody: String, command: DefaultCommand, listener: Callback) {
        val groupResponse = parseGroupResponse(jsonBody)
        val chatRoomId = groupResponse.chatRoomId
        // Only the first id in userIds is removed; indexing an empty list throws
        // IndexOutOfBoundsException.
        val userId = parseGroupInfo(groupResponse.groupInfoJson).userIds[0]
        removeUserFromGroup(chatRoomId, userId, command, listener)
    }

    fun handleLeaveGroup(jsonBody: String, command: DefaultCommand, listener: Callback) {
        val groupResponse = parseGroupResponse(jsonBody)
        val chatRoomId = groupResponse.chatRoomId
        // For a leave, the user id is read from GroupResponse itself rather than from
        // groupInfoJson, unlike the remove command.
        val userId = groupResponse.userId

        // The current user left: the whole group is removed locally
        if (userId == UserSession.userId) {
            // This path calls listener.onSuccess itself and never forwards the command to
            // MessageSendProcessor.
            deleteGroup2(groupId = chatRoomId, listener = listener)
        } else {
            removeUserFromGroup(chatRoomId, userId, command, listener)
        }
    }
    /**
     * andThen subscribes to clearChatRoom only after clearChatCount completes, so the count is
     * cleared first; a failure in either step skips onSuccess.
     */
    fun deleteGroup2(groupId: String, listener: Callback) {
        (
            ChatRepository.clearChatCount(groupId)
                .andThen(
                    ChatRepository.clearChatRoom(groupId)
                )
                .doOnComplete {
                    listener.onSuccess()
                }.doOnError { t -> t.printStackTrace() }
        ).applySchedulers(Schedulers.io()).subscribe()
    }
}
