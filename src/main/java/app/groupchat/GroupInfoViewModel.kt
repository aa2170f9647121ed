package app.groupchat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.data.ChatRepository
import app.ui.ext.applySchedulers
import viewmodel.BaseViewModel

class GroupInfoViewModel : BaseViewModel() {
  private val mutableGroupName = MutableLiveData<String>("")
  private val mutableGroupPhoto = MutableLiveData<String>("")
  val groupNameData: LiveData<String> = mutableGroupName
  val groupPhotoData: LiveData<String> = mutableGroupPhoto

  /**
   * The name and photo follow every emission for this group, so they stay current while the
   * disposable lives.
   */
  fun initViewModel(groupId: String?) {
    val chatDao = ChatRepository
    val groupFlowable = chatDao.observeChatRoom(groupId)
    val disposable = groupFlowable.applySchedulers(scheduler)
      .subscribe( { chatRoom ->
        mutableGroupName.setValue(chatRoom.name)
        mutableGroupPhoto.setValue(chatRoom.avatarUrl)
      }, { })
    addDisposable(disposable)
  }
}
