/*
 * Drives a group-avatar picker: default avatar choices load into avatarState on construction, and
 * a chosen avatar is pushed to the server with its progress in uploadState. A picked image is
 * first uploaded as a multipart part, and the URL it returns becomes the new avatar. With no
 * image, the given URL is sent only when it differs from the room's stored avatarUrl. setGroupId
 * must run before uploadImage, because groupId is lateinit and every update reads it.
 */
package app.groupchat

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.data.ChatRepository
import app.chat.model.UpdateAvatarRequest
import app.chat.model.UploadResult
import app.network.api.ApiServices as ApiClient
import app.ui.ext.applySchedulers
import app.ui.ext.toFilePart
import status.ImageStatus
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import viewmodel.BaseViewModel

class GroupAvatarViewModel : BaseViewModel() {

    private lateinit var groupId: String

    private val mutableAvatarState =
        MutableLiveData<ImageStatus<UploadResult>>()
    private val mutableUploadState = MutableLiveData<ImageStatus<Nothing>>()

    val avatarState = mutableAvatarState as LiveData<ImageStatus<UploadResult>>
    val uploadState = mutableUploadState as LiveData<ImageStatus<Nothing>>

    /**
     * Starts at construction, so this request never depends on the group id.
     */
    init {
        addDisposable(
            ApiClient.getInstance()
                .chatService
                .getDefaultAvatars()
                .applySchedulers(scheduler)
                .doOnSubscribe {
                    mutableAvatarState.value =
                        ImageStatus.Idle
                }
                .subscribe({
                    mutableAvatarState.value =
                        ImageStatus.Success(it)
                }, { mutableAvatarState.value = ImageStatus.Error(it) })
        )
    }

    /**
     * With neither argument, the room is read and an empty URL is sent unless its avatarUrl is
     * already empty.
     */
    fun uploadImage(uri: Uri? = null, url: String = "") {
        if (uri != null) {
            addDisposable(
                uploadImagePart(uri.toFilePart())
                    .flatMapCompletable {
                        // An empty upload result falls back to url: a null file part gives "", so
                        // with url = "a.png" the value "a.png" is sent.
                        requestImageUpdate(it.ifEmpty { url })
                    }
                    .applySchedulers(scheduler)
                    .doOnSubscribe { mutableUploadState.value = ImageStatus.Idle }
                    .subscribe({
                        // uploadState ends at Loading on success; a failure in either the upload
                        // or the update posts Error.
                        mutableUploadState.value =
                            ImageStatus.Loading
                    }, {
                        mutableUploadState.value = ImageStatus.Error(it)
                    })
            )
        } else {
            addDisposable(
                ChatRepository.observeChatRoomRx(groupId)
                    .flatMapCompletable {
                        // An unchanged URL skips the request, but the stream still completes and
                        // posts Loading.
                        if (it.avatarUrl != url) {
                            requestImageUpdate(url)
                        } else {
                            Completable.complete()
                        }
                    }
                    .applySchedulers(scheduler)
                    .doOnSubscribe { mutableUploadState.value = ImageStatus.Idle }
                    .subscribe({
                        mutableUploadState.value =
                            ImageStatus.Loading
                    }, { mutableUploadState.value = ImageStatus.Error(it) })
            )
        }
    }

    private fun requestImageUpdate(imageUrl: String): Completable {
        return ApiClient.getInstance()
            .authChatService
            .updateAvatar(UpdateAvatarRequest(imageUrl, groupId))
    }

    /**
     * A null part yields an empty URL without making any request.
     */
    private fun uploadImagePart(multipartBodyPart: MultipartBody.Part?): Single<String> {

        return if (multipartBodyPart != null) {
            ApiClient.getInstance()
                .authChatService
                .uploadImage(multipartBodyPart)
                .map { it.url }
        } else {
            Single.just("")
        }
    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId.orEmpty()
    }
}
