/*
 * Two entry points share one send path: sendMessageWithUri uploads the image and then calls
 * retryMessage, which also serves text-only and repeated sends. Results are posted on the main
 * thread. Every subscription, including the local-copy cleanup, sits in one CompositeDisposable
 * that onCleared empties. Messages with neither a room nor a target user take the room given to
 * init, so init must come before such a send.
 */
package viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.data.ChatRepository
import app.chat.model.SendMessageRequest
import app.network.api.ApiServices
import app.ui.ext.toFilePart
import chat.command.ChatCommand
import chat.command.CommandDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import status.ImageStatus

/**
 * A chat screen's send box: sends a message (chat/message), after uploading its image (images)
 * where it has one (its local copy, shown meanwhile, goes once it is sent), and hands the
 * answering command to the dispatcher. networkResults is Idle
 * while an image uploads, Loading while the message goes, then Success or Error.
 */
class ChatViewModel : ViewModel() {

    val networkResults = MutableLiveData<ImageStatus<Boolean>>()
    private val newMessage = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    /**
     * Null until init, in which case a message naming neither a room nor a target user is sent
     * with a null room.
     */
    private var roomId: String? = null

    /** The room that messages without one go to. */
    fun init(roomId: String?) {
        this.roomId = roomId
    }

    /** True each time a message of this screen was sent. */
    fun getNewMessage(): LiveData<Boolean> = newMessage

    fun sendMessageWithUri(message: SendMessageRequest, uri: Uri?) {
        // When toFilePart yields null, the upload is skipped and the message is sent as it stands,
        // so Idle is never posted.
        val part = uri.toFilePart() ?: return retryMessage(message)
        networkResults.value = ImageStatus.Idle
        disposables.add(ApiServices.getInstance().authChatService.uploadImage(part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uploaded ->
                message.image = uploaded.url
                // With the uploaded URL now set on the message, sending goes on as a retry would;
                // an upload failure posts Error and sends nothing.
                retryMessage(message)
            }, { networkResults.value = ImageStatus.Error(it) }))
    }

    fun retryMessage(message: SendMessageRequest) {
        // The room is filled in only when both are null, so a message aimed at a target user alone
        // keeps its null room.
        if (message.chatRoomId == null && message.targetUserId == null) message.chatRoomId = roomId
        networkResults.value = ImageStatus.Loading
        disposables.add(ApiServices.getInstance().chatService.sendChatMessage(message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ command ->
                CommandDispatcher.getInstance().enqueue(ChatCommand.ofMessageWithoutCallback(command))
                // The image is sent: the local copy that showed while it uploaded (number -1) goes.
                if (message.image != null) {
                    // Runs for any message with an image, whether the upload or the caller set it;
                    // its result is not observed, and adding it to disposables lets onCleared
                    // cancel it.
                    disposables.add(ChatRepository.updateMessageNo(message.chatRoomId, -1L).subscribeOn(Schedulers.io()).subscribe())
                }
                networkResults.value = ImageStatus.Success(true)
                // Set to true on every send rather than toggled; LiveData still notifies observers
                // each time, even though the value does not change.
                newMessage.value = true
            }, { networkResults.value = ImageStatus.Error(it) }))
    }

    override fun onCleared() {
        // Cancels uploads and sends still in flight, so their callbacks no longer post to
        // networkResults or newMessage.
        disposables.clear()
    }
}
