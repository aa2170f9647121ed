/*
 * Shows one group chat room, with its header, membership state and message feed, driven by a
 * GroupChatViewModel. onCreate reads the room id from the launching intent, wires the view model,
 * bottom sheet, click handlers and error dialog, then asks the view model to refresh the room's
 * users. observeViewModel, reached through onContentListReady, watches the group data, which
 * redraws the action bar and decides whether the current user is still a member, and the message
 * thread. Each thread update submits the feed, then either jumps to the bottom on first load or
 * schedules a tip check, and finally reports a read position. Menu, bottom-sheet and dialog
 * callbacks open EditGroupChatActivity or forward message actions to the view model.
 */
package com.dorrimex.android.chat.ui.chatroom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.chat2.FeedCallbacks
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorrimex.android.chat.ui.ChatBaseContentActivity
import com.dorrimex.android.chat.ui.group.EditGroupChatActivity
import com.dorrimex.android.chat.widget.ChatGroupContentBottomSheet
import com.dorrimex.chat.R
import chat.databinding.ChatActivityGroupChatBinding
import dialog.ChatActionDialog
import app.chat.entity.ChatRoom
import app.ui.ext.ViewUtils.hide
import app.ui.ext.isContextAlive
import app.ui.ext.loadUrlWithResPlaceholder
import app.ui.ext.ViewUtils.show
import app.common.ImageLoader
import chat.menu.ChatMessageMenu
import app.chat.model.ChatMessage
import chatmodel.MessageUiModel
import navigation.ChatNavigator
import app.chat.data.ContentPopupType
import app.chat.model.SendMessageRequest
import session.UserSession
import app.chat.viewmodel.GroupChatViewModel

class ChatGroupContentActivity :
    ChatBaseContentActivity(),
    FeedCallbacks {

    private val binding by lazy {
        ChatActivityGroupChatBinding.inflate(layoutInflater)
    }
    /**
     * Stays false until the first non-null feed arrives; it switches the thread observer from its
     * first-load scroll to the delayed tip check.
     */
    private var initialLoadDone = false
    /**
     * Last element of the most recent non-empty feed; an empty feed leaves the previous value in
     * place for updateTipMessage.
     */
    private var lastContent: ChatMessage? = null
    /**
     * Replaced in readRoomIdFromIntent by the intent extra, which may be null, so callers use
     * orEmpty() or let.
     */
    private var roomId: String? = ""
    /**
     * Set by renderChatRoomInfo on every group update; showContentMenu reads it to offer only the
     * removed-message menu types.
     */
    private var notMember = false
    private lateinit var chatRoomContentViewModel: GroupChatViewModel
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bottomSheetView: ChatGroupContentBottomSheet

    private lateinit var errorDialog: ChatActionDialog

    /**
     * readRoomIdFromIntent must run before initGroupViewModel and fetchRoom, which pass roomId on.
     * finish() only schedules closing, so the later steps still run with an empty or null id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentLayout()
        readRoomIdFromIntent()
        initGroupViewModel()
        initBottomSheet()
        bindActions()
        fetchRoom()
        initErrorDialog()
        super.onCreate(savedInstanceState)
    }

    /**
     * The avatar's Glide request is cleared only while isContextAlive reports the activity usable.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isContextAlive(this)) {
            Glide.with(this).clear(binding.actionBar.avatar)
        }
    }

    /**
     * setIntent comes before recreate so that readRoomIdFromIntent in the rebuilt activity reads
     * the new room id.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        recreate()
    }

    override fun onContentListReady() {
        observeViewModel()
    }

    fun subscribeRoom() {
        chatBaseContentViewModel.init(roomId)
    }

    /**
     * The state observer's onMessage path removes the thread observers before finishing, so no
     * further feed updates are handled while the activity closes.
     */
    private fun initGroupViewModel() {
        chatRoomContentViewModel = ViewModelProvider(this).get(GroupChatViewModel::class.java)
        chatRoomContentViewModel.enterGroup(roomId)
        chatRoomContentViewModel.state.observe(this) { state ->
            handleResult(
                state,
                onMessage = {
                    chatRoomContentViewModel.chatRoomThread.removeObservers(this)
                    finish()
                }
            )
        }
    }

    override fun onMembersClick() {
        EditGroupChatActivity.start(this, roomId, R.id.membersFragment)
        bottomSheetDialog.dismiss()
    }

    override fun onEditGroupClick() {
        EditGroupChatActivity.start(this, roomId)
        bottomSheetDialog.dismiss()
    }

    /**
     * Built once and reused; renderChatRoomInfo shows or hides it on every group update.
     */
    private fun initErrorDialog() {
        errorDialog = ChatActionDialog(
            this,
            ChatActionDialog.Type.ERROR,
            onYes = {
            }
        )
    }

    override fun loadData() {
        sendMessage(roomId.orEmpty())
    }

    private fun bindActions() {
        binding.actionBar.icon.setOnClickListener {
            onBackPressed()
        }
        binding.actionBar.menu.setOnClickListener {
            bottomSheetDialog.show()
        }
        // Opens the group editor directly on its invite-friends screen.
        binding.actionBar.addUser.setOnClickListener {
            EditGroupChatActivity.start(this, roomId, R.id.inviteFriendsFragment)
        }
    }

    private fun initBottomSheet() {
        // Inflated without a parent because the BottomSheetDialog hosts it.
        // bindClickListeners(this) routes its buttons to onMembersClick, onEditGroupClick, onClear
        // and onRetry.
        bottomSheetView = layoutInflater.inflate(R.layout.cht_group_content_bottom_sheet, null) as ChatGroupContentBottomSheet
        bottomSheetDialog = BottomSheetDialog(this).apply {
            setContentView(bottomSheetView)
        }
        bottomSheetView.bindClickListeners(this)
    }

    override fun observeViewModel() {
        chatRoomContentViewModel.groupLiveData.observe(this) { chatRoom ->

            if (finishIfNotLoggedIn()) return@observe

            chatRoom?.let {
                renderChatRoomInfo(chatRoom)
            }
        }
        chatRoomContentViewModel.chatRoomThread.observe(this) { chatRoomThread ->
            val fullList = chatRoomThread.feed ?: return@observe

            if (fullList.size > 0) {
                lastContent = fullList[fullList.size - 1]
            }

            contentAdapter.submitList(fullList)

            // The first delivery scrolls to the newest message. Later deliveries run
            // updateTipMessage 500 ms afterwards through the list view, which then reads whatever
            // lastContent holds at that moment.
            if (!initialLoadDone) {
                initialLoadDone = true
                shouldAutoScroll = true
                scrollToBottom(smoothScroll = true)
            } else {
                chatContentList.postDelayed({
                    updateTipMessage()
                }, 500)
            }

            // Runs on every delivery, including the first, so opening the room also advances the
            // read marker.
            markReadPosition(chatRoomThread)
        }
    }

    /**
     * Every key of lastReadMessageMap counts as a member. A map with 3 keys puts 3 in the title,
     * and a map without the current user's id marks them as removed.
     */
    private fun renderChatRoomInfo(chatRoom: ChatRoom) {

        binding.actionBar.name.text = getString(
            R.string.cht_group_name_and_count,
            chatRoom.name,
            chatRoom.lastReadMessageMap.size
        )

        binding.actionBar.name.setOnClickListener {
            EditGroupChatActivity.start(this, roomId)
        }
        binding.actionBar.avatar.setOnClickListener {
            EditGroupChatActivity.start(this, roomId)
        }
        binding.actionBar.avatar.loadUrlWithResPlaceholder(
            chatRoom.avatarUrl ?: "",
            R.drawable.cht_ic_logo_light_24dp
        )

        // Resets the header and input to the member layout before the checks below, so a later
        // update in which the user is a member again restores everything.
        hide(binding.chtGroupMessageTip)
        show(binding.actionBar.menu)
        show(binding.actionBar.addUser)
        show(chatBox)
        show(binding.chtContentChatbox)
        notMember = false
        errorDialog.hide()

        // The current user is no longer a member of this group
        if (!chatRoom.lastReadMessageMap.keys.contains(UserSession.userId)) {
            hide(binding.chtContentChatbox)
            notMember = true
            errorDialog.show()
            show(binding.chtGroupMessageTip)

            binding.actionBar.name.text = getString(R.string.cht_no_members)
            ImageLoader.loadImage(
                "",
                binding.actionBar.avatar,
                placeholderRes = R.drawable.cht_ic_logo_light_24dp
            )
            binding.chtGroupMessageTip.text = getString(R.string.cht_not_a_member)

            hide(binding.actionBar.menu)
            hide(binding.actionBar.addUser)
            binding.actionBar.name.setOnClickListener(null)
            binding.actionBar.avatar.setOnClickListener(null)
        } else if (chatRoom.lastReadMessageMap.size == 1) {
            hide(binding.chtContentChatbox)
            show(binding.chtGroupMessageTip)
            binding.chtGroupMessageTip.text = getString(R.string.cht_only_ing_group)
            binding.actionBar.name.text = getString(R.string.cht_empty_chat)
            binding.actionBar.avatar.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.cht_ic_empty_user_32dp
                )
            )
        }
    }

    /**
     * latestTimestamp holds the messageNo of the last message already handled. For example, an own
     * message 42 against a stored 41 scrolls to the bottom and stores 42, and a repeat of 42 falls
     * through. Other users' messages show a tip only when auto-scroll is off and the type is 6
     * (text) or 5 (image). Every other type just records its number.
     */
    private fun updateTipMessage() {
        val content = lastContent ?: return
        val currentUserId = UserSession.userId

        val isSentByMe = TextUtils.equals(content.postUserId, currentUserId)

        if (isSentByMe && chatRoomContentViewModel.latestTimestamp != content.messageNo) {
            scrollToBottom(smoothScroll = false)
            chatRoomContentViewModel.latestTimestamp = content.messageNo
            return
        }

        if (!shouldAutoScroll) {
            if (chatRoomContentViewModel.latestTimestamp != content.messageNo) {
                chatRoomContentViewModel.latestTimestamp = content.messageNo
                when (content.type) {
                    6 -> {
                        messageTip.text = getString(R.string.cht_message_tip_text, content.user?.nickname, content.content.details.text)
                        show(messageTip)
                    }

                    5 -> {
                        messageTip.text = getString(R.string.cht_message_tip_image, content.user?.nickname)
                        show(messageTip)
                    }
                }
            }
        } else {
            chatRoomContentViewModel.latestTimestamp = content.messageNo
            scrollToBottom(smoothScroll = false)
        }
    }

    override fun showContentMenu(
        contentView: View,
        mouseX: Float,
        mouseY: Float,
        content: ChatMessage
    ) {
        popupList = ChatMessageMenu(this@ChatGroupContentActivity, this@ChatGroupContentActivity)
        // Starts as TEXT_SENDER, which stays in place for any case the branches below do not
        // cover.
        var popupType = ContentPopupType.TEXT_SENDER

        if (notMember) {
            popupType = when {
                content.content.details.isTextRemoved -> ContentPopupType.TEXT_REMOVED
                content.content.details.isImageRemoved -> ContentPopupType.IMAGE_REMOVED
                else -> popupType
            }
        } else {
            when (content.type) {
                2 -> {
                    popupType = ContentPopupType.TEXT_SENDER
                }

                5 -> {
                    popupType = ContentPopupType.IMAGE_GROUP_RECEIVER
                }

                1 -> {
                    popupType = ContentPopupType.IMAGE_SENDER
                }

                6 -> {
                    popupType = ContentPopupType.TEXT_GROUP_RECEIVER
                }

                else -> { }
            }
        }

        popupList.showMenu(contentView, chatContentList, mouseX, mouseY, content, popupType)
    }

    private fun setContentLayout() {
        setContentView(binding.root)
    }

    /**
     * An empty or missing extra finishes the activity, and roomId keeps the null or empty value.
     */
    private fun readRoomIdFromIntent() {
        val roomId = intent.getStringExtra("extra_key_room_id")
        this.roomId = roomId
        if (TextUtils.isEmpty(roomId)) {
            finish()
        }
    }

    /**
     * The loop keeps the messageNo of the last message in feed order that another user posted.
     * With a stored read number of 10 and such a message at 15, markRead is sent with 15. If the
     * feed has no other users' messages, the value stays 0 and nothing is sent.
     */
    private fun markReadPosition(chatRoomThread: MessageUiModel) {
        val currentUserId = UserSession.userId
        var lastTimestamp = 0L
        var currentTimestamp = 0L
        val room = chatRoomThread.room ?: return
        lastTimestamp = room.getLastReadMessageNo(currentUserId)

        // Newest message posted by another user
        for (m in chatRoomThread.feed.orEmpty()) {
            if (!TextUtils.equals(m.postUserId, currentUserId)) {
                currentTimestamp = m.messageNo
            }
        }

        if (currentTimestamp > lastTimestamp) {
            chatRoomContentViewModel.markRead(
                chatRoomId = room.chatRoomId,
                messageNo = currentTimestamp
            )
        }
    }

    override fun onReport(content: ChatMessage) {
        // Passes the poster's id along with the name the view model resolves for that id.
        ChatNavigator.openReport(
            content.postUserId, chatRoomContentViewModel.findUserName(
                content.postUserId
            )
        )
    }

    override fun onBlacklisted() {
    }

    private fun fetchRoom() {
        chatRoomContentViewModel.updateUsers2(roomId)
    }

    /**
     * Both delete and resend identify the message by its room id and messageNo.
     */
    override fun confirmDelete(content: ChatMessage) {
        chatRoomContentViewModel.removeMessage(content.chatRoomId, content.messageNo)
    }

    override fun confirmResend(content: ChatMessage) {
        chatRoomContentViewModel.recycleMessage(content.chatRoomId, content.messageNo)
    }

    override fun onClear() {
        EditGroupChatActivity.start(this, roomId, R.id.inviteFriendsFragment)
        bottomSheetDialog.dismiss()
    }

    /**
     * Hands the request to the base class's retryMessage, then invalidates the view model's data.
     */
    override fun sendText(message: String) {
        val request = SendMessageRequest().apply {
            chatRoomId = roomId
            this.text = message
        }
        retryMessage(request)
        chatRoomContentViewModel.invalidate()
    }

    /**
     * Passes the uri both to the view model's sendMedia and to the base class's
     * sendMessageWithUri, then invalidates.
     */
    override fun sendAttachment(uri: Uri) {
        val request = SendMessageRequest().apply {
            chatRoomId = roomId
        }
        chatRoomContentViewModel.sendMedia(roomId, uri)
        sendMessageWithUri(request, uri)
        chatRoomContentViewModel.invalidate()
    }

    /**
     * Asks for confirmation with a LEAVE dialog. Every outcome dismisses the sheet, and
     * leaveGroup2 is called only on yes with a non-null roomId.
     */
    override fun onRetry() {
        bottomSheetDialog.dismiss()
        ChatActionDialog(
            this,
            ChatActionDialog.Type.LEAVE,
            onYes = {
                bottomSheetDialog.dismiss()
                roomId?.let { chatRoomContentViewModel.leaveGroup2(it) }
            },
            onNo = {
                bottomSheetDialog.dismiss()
            },
            onDismiss = {
                bottomSheetDialog.dismiss()
            }
        ).show()
    }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. The extra key must match
         * the one readRoomIdFromIntent reads.
         */
        fun createIntent(context: Context?, roomId: String): Intent {
            return Intent(context, ChatGroupContentActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.putExtra("extra_key_room_id", roomId)
            }
        }

        fun start(context: Context, roomId: String) {
            context.startActivity(
                createIntent(
                    context = context,
                    roomId = roomId
                )
            )
        }
    }
}
