package app.groupchat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.data.GroupChatRepository
import app.ui.ext.applyFlowableSchedulers
import viewmodel.BaseViewModel

class GroupInfoViewModel : BaseViewModel() {
  private val mutableGroupName = MutableLiveData<String>("")
  private val mutableGroupDescription = MutableLiveData<String>("")
  val groupNameData: LiveData<String> = mutableGroupName
  val groupDescriptionData: LiveData<String> = mutableGroupDescription

  /**
   * The name and description follow every emission for this group, so they stay current while the
   * disposable lives.
   */
  fun initViewModel(groupId: String?) {
    val chatDao = GroupChatRepository
    val groupFlowable = chatDao.getByIdFlowable(groupId)
    val disposable = applyFlowableSchedulers(groupFlowable, scheduler)
      .Z( { chatRoom ->
        mutableGroupName.setValue(chatRoom.name)
        mutableGroupDescription.setValue(chatRoom.description)
      }, { })
    addDisposable(disposable)
  }
}
