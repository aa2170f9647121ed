/*
 * Backs a group-rename screen. initGroup streams the room, pushes its name into groupName and
 * records it as the original. canSave is true only for a non-empty name that differs from that
 * original. saveGroupName sends the new name to the server and reports progress through state.
 */
package app.groupchat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.data.ChatRepository
import app.chat.model.UpdateNameRequest
import app.network.api.ApiServices as ApiClient
import app.ui.ext.applySchedulers
import status.ImageStatus
import viewmodel.BaseViewModel

class GroupNameViewModel : BaseViewModel() {

    private val mutableGroupName = MutableLiveData<String>("")
    private val mutableCanSave = MutableLiveData(false)
    private val mutableState: MutableLiveData<ImageStatus<Nothing>> = MutableLiveData()


    private var originalGroupName: String = ""

    private var groupId: String = ""

    val canSave = mutableCanSave as LiveData<Boolean>
    val groupName = mutableGroupName as LiveData<String>

    val state: LiveData<ImageStatus<Nothing>> = mutableState

    /**
     * A null id is kept as "" for saving but is passed as null to the room stream.
     */
    fun initGroup(userId: String?) {
        groupId = userId.orEmpty()

        addDisposable(ChatRepository.observeChatRoom(userId)
            .applySchedulers(scheduler)
            .subscribe { chatRoom ->
                mutableGroupName.value = chatRoom.name
                // Set before updateCanSave, so each fresh emission compares the name with itself
                // and yields false.
                setOriginalGroupName(chatRoom.name)
                updateCanSave(chatRoom.name)
            })
    }

    fun updateCanSave(newName: String) {
        mutableCanSave.value = isNameChanged(newName)
    }

    fun setOriginalGroupName(oldName: String) {
        originalGroupName = oldName
    }

    /**
     * With original "Team", both "Team" and "" give false, while "Team 2" gives true.
     */
    private fun isNameChanged(newGroupName: String) =
        newGroupName.isNotEmpty() && newGroupName != originalGroupName

    fun saveGroupName(name: String) {
        addDisposable(ApiClient.getInstance()
            .authChatService
            .updateName(UpdateNameRequest(groupId, name))
            .applySchedulers(scheduler)
            .doOnSubscribe { mutableState.value = ImageStatus.Idle }
            .subscribe({
                mutableState.value = ImageStatus.Loading
            },
                { mutableState.value = ImageStatus.Error(it) })
        )
    }
}
