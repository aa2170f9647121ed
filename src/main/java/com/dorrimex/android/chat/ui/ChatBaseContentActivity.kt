/*
 * Provides the shared chat-screen behaviour that concrete chat screens extend: onCreate wires the
 * view model, message list, popup menu, attachment button and text box, while subclasses supply
 * loading, sending, menus and confirmations through the abstract hooks. Typing in the editor
 * enables the send button, whose click trims the text and hands it to sendText. The view model's
 * networkResults stream then drives the send spinner, clearing of the editor and scrolling. The
 * shouldAutoScroll flag, set by the list's scroll listener, decides whether a shrinking list pulls
 * the view back to its last item. Each resume checks the login session before reloading data.
 */
package com.dorrimex.android.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMessageAdapter
import app.chat.ContentActionListener
import app.chat.model.SendMessageRequest
import app.chat.viewholder.BaseMessageViewHolder
import app.network.ApiException
import app.network.api.ChatService
import app.network.api.ApiServices as SportyApi
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.sheets.WebViewBottomSheetFragment
import app.common.ClipboardHelper
import app.ui.ext.ViewUtils
import common.ui.ToastHelper
import analytics2.ConfirmDialogs
import chat.menu.ChatMessageMenu
import viewmodel.ChatViewModel
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.ui.mediapreview.MediaPreviewActivity
import com.dorrimex.android.common.widget.MediaPickerHelper as MediaPicker
import com.dorrimex.android.chat.consts.ResultCode
import com.dorrimex.chat.R
import app.chat.model.ChatMessage
import navigation.ChatNavigator
import session.UserSession
import status.ImageStatus
import status.render
import dialog.MessageDialog
import tracking.Tracker

/*
* This is chat content base logic for user面 chat
* */
abstract class ChatBaseContentActivity : SportyBaseActivity(),
    ChatMessageMenu.Listener,
    ContentActionListener {

    /**
     * Called from initViewModel right after the view model exists, so a subclass registers its
     * observers before the base networkResults observer is added.
     */
    abstract fun observeViewModel()
    abstract fun loadData()
    abstract fun showContentMenu(anchor: View, x: Float, y: Float, content: ChatMessage)
    /**
     * Called at the end of initContentList, once the adapter and layout manager are attached, so
     * the subclass can fill or scroll the list from here.
     */
    abstract fun onContentListReady()
    abstract fun confirmResend(content: ChatMessage)
    abstract fun confirmDelete(content: ChatMessage)
    abstract fun onBlacklisted()

    /**
     * When triggered by the send button, the text arrives trimmed and non-empty, since
     * updateSendButton only enables the button for non-blank input.
     */
    abstract fun sendText(text: String)

    abstract fun sendAttachment(uri: Uri)

    /**
     * Assigned in initViewModel; onBackPressed and the networkResults observer rely on it being
     * set during onCreate.
     */
    lateinit var chatBaseContentViewModel: ChatViewModel
    private lateinit var sendBox: Button
    private lateinit var sendLoadingView: View
    private lateinit var messageEditor: EditText
    lateinit var attachImage: ImageView
    lateinit var messageTip: TextView

    lateinit var contentAdapter: ChatMessageAdapter
    lateinit var chatApi: ChatService
    lateinit var chatContentList: RecyclerView
    private lateinit var chatContentListLayoutManager: ContentLayoutManager
    lateinit var popupList: ChatMessageMenu
    lateinit var chatBox: ViewGroup

    /**
     * True only when the last scroll came to rest within the final two items; it starts false, so
     * layout changes before any scroll never auto-scroll.
     */
    var shouldAutoScroll = false

    /**
     * Catches an IndexOutOfBoundsException thrown during layout and only prints it, so that layout
     * pass is dropped instead of crashing the screen.
     */
    class ContentLayoutManager(context: Context?) : LinearLayoutManager(context) {

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    open fun initViewModel() {
        // Scoped to this activity, so the same view model instance is returned to the activity
        // across configuration changes.
        chatBaseContentViewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        observeViewModel()
        chatBaseContentViewModel.networkResults.observe(this, networkResults)
    }

    fun bindAttachImage() {
        attachImage = findViewById(R.id.cht_attach_image)
        // The picker only offers files matching imageExtensions.
        attachImage.setOnClickListener {
            MediaPicker.pickMediaWithPermissions(this, false, 5, imageExtensions)
        }
    }

    fun bindChatBox() {
        chatBox = findViewById(R.id.cht_content_chatbox)
    }

    fun initChatApi() {
        chatApi = SportyApi.getInstance().chatService
    }

    fun initContentList() {
        contentAdapter = ChatMessageAdapter(this, this)
        chatContentList = findViewById(R.id.cht_room_content_list)
        chatContentListLayoutManager = ContentLayoutManager(this)
        chatContentList.layoutManager = chatContentListLayoutManager
        chatContentList.adapter = contentAdapter
        chatContentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling stops: with 20 items, a last visible index of 18 or
                // 19 turns auto-scroll on and hides the tip, while 17 turns it off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastPosition = chatContentListLayoutManager.findLastVisibleItemPosition()
                    if (lastPosition >= contentAdapter.itemCount - 2) {
                        shouldAutoScroll = true
                        ViewUtils.hide(messageTip)
                    } else {
                        shouldAutoScroll = false
                    }
                }
            }

        })
        // oldBottom > 0 skips the first layout; a bottom edge moving up, say from 1800 to 1000,
        // scrolls to the last item only if the user was already near the end.
        chatContentList.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (oldBottom > 0 && bottom < oldBottom && shouldAutoScroll) {
                scrollToBottom(true)
            }
        }
        // Gives each message view holder a chance to release what it holds when its view goes into
        // the recycled pool.
        chatContentList.setRecyclerListener { holder ->
            (holder as? BaseMessageViewHolder)?.recycle()
        }
        chatContentList.itemAnimator = null
        // With no off-screen view cache, views leaving the screen go straight to the pool, so the
        // recycler listener above runs for every one of them.
        chatContentList.setItemViewCacheSize(0)
        onContentListReady()
    }

    fun initMessageInput() {
        sendLoadingView = findViewById(R.id.chatbox_loading)
        sendBox = findViewById(R.id.button_chatbox_send)
        sendBox.setOnClickListener {
            sendTextMessage()
        }
        messageEditor = findViewById(R.id.cht_content_edittext)
        messageEditor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Sets the initial button state, disabled while the editor is empty, before any text
        // change arrives.
        updateSendButton()
    }

    fun sendMessageWithUri(message: SendMessageRequest, uri: Uri?) {
        chatBaseContentViewModel.sendMessageWithUri(message, uri)
    }

    fun retryMessage(message: SendMessageRequest) {
        chatBaseContentViewModel.retryMessage(message)
    }

    fun sendTextMessage() {
        val text = messageEditor.text.toString().trim()
        sendText(text)
    }

    fun initMessageTip() {
        messageTip = findViewById(R.id.cht_message_tip)
    }

    fun initPopupList() {
        popupList = ChatMessageMenu(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A screen that closes before its content view is set up sets up nothing here.
        if (isFinishing) return
        // The networkResults observer only fires once the activity is started, by which point
        // initMessageInput and bindAttachImage have bound the editor, send button, spinner and
        // attach button it touches; initMessageTip runs before initContentList because the list's
        // callbacks hide messageTip.
        initViewModel()
        initMessageTip()
        initPopupList()
        bindAttachImage()
        bindChatBox()
        initChatApi()
        initContentList()
        initMessageInput()
    }

    override fun onDelete(content: ChatMessage) {
        // Deletion goes through a confirmation dialog; confirmDelete runs only from the dialog's
        // action.
        ConfirmDialogs.showDeleteMessageDialog(this) { confirmDelete(content) }
    }

    override fun onUnsend(content: ChatMessage) {
        ConfirmDialogs.showUnsendMessageDialog(this) { confirmResend(content) }
    }

    override fun onCopy(content: ChatMessage) {
        // Copies the text field of the message details, not the raw content object.
        ClipboardHelper.copyToClipboard(content.content.getDetails().text)
    }

    override fun onDownload(content: ChatMessage) {
        MediaPicker.downloadFileWithPermission(content.content.getDetails().image, this)
    }

    override fun onImageClick(view: View, url: String) {
        // Width and height come from the w and h query parameters, e.g. "?w=640&h=480" gives 640
        // and 480; a missing parameter leaves that dimension null.
        val width = Uri.parse(url).getQueryParameter("w")?.toInt()
        val height = Uri.parse(url).getQueryParameter("h")?.toInt()
        val mediaItem = MultipleMediaData(
            url = url,
            fileType = MediaPicker.FileType.IMAGE,
            imageHeight = height,
            imageWidth = width
        )
        MediaPreviewActivity.start(this, arrayListOf(mediaItem))
    }

    override fun onMessageLongClick(view: View, x: Float, y: Float, content: ChatMessage) {
        showContentMenu(view, x, y, content)
    }

    override fun onLinkClick(view: View, url: String) {
        // The bottom sheet is shown under a fixed tag in the support fragment manager.
        WebViewBottomSheetFragment.newInstance(url)
            .show(supportFragmentManager, "WebViewBottomSheetFragment")
    }

    fun scrollToBottom(smoothScroll: Boolean) {
        // count is the last index: ten items give position 9, and an empty adapter gives -1, which
        // returns without touching the list or the tip.
        val count = contentAdapter.itemCount - 1
        if (count < 0) return
        if (smoothScroll) {
            chatContentList.smoothScrollToPosition(count)
        } else {
            chatContentList.scrollToPosition(count)
        }
        ViewUtils.hide(messageTip)
    }

    /**
     * onLoading swaps the send button for the spinner and onHide restores it; a successful result
     * clears the editor only when the payload is true, yet always jumps to the last item without
     * animation.
     */
    private val networkResults = Observer<ImageStatus<Boolean>> { networkResult ->
            render(
                networkResult,
                onLoading = {
                    setSendLoading(true)
                    updateSendButton()
                },
                onHide = {
                    updateSendButton()
                    setSendLoading(false)
                },
                onSuccess = { success ->
                    if(success) {
                        messageEditor.text.clear()
                    }
                    scrollToBottom(false)
                },
                onError = { error ->
                    if (error is ApiException && ResultCode.BLACKLISTED_TARGET.code == error.internalErrorCode) {
                        onBlacklisted()
                    }
                    messageEditor.text.clear()
                    ToastHelper.showMessage(null)
                },
            )
        }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "super.onActivityResult(requestCode, resultCode, data)",
            "com.dorrimex.android.common.activity.SportyBaseActivity"
        )
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Only a multiple-file result is sent, and only its first item's uri;
                        // further items are ignored.
                        if (data?.getIntExtra("fileType", -1) == MediaPicker.FileType.MULTIPLE.type) {
                            data.getParcelableArrayListExtra<MultipleMediaData>("path")
                                ?.firstOrNull()?.uri?.let {
                                    sendAttachment(it)
                                }
                        }
                        data?.let { intent ->
                            if (!intent.getBooleanExtra("extra_are_files_in_limit", true)) {
                                MessageDialog(this, MessageDialog.Type.ATTACHMENT_LIMIT).show()
                            }
                            if (!intent.getBooleanExtra("extra_are_files_supported", true)) {
                                MessageDialog(this, MessageDialog.Type.WRONG_FILE_FORMAT).show()
                            }
                        }
                    }

                    1001 -> {
                        showErrorMessage(getString(R.string.scw_camera_unavailable))
                    }
                    1002 -> {
                        ToastHelper.showMessage(getString(R.string.scw_gallery_unavailable))
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Both branches end by opening a home tab and finishing; one first asks through an
        // EXIT_UPLOAD dialog whose action does the same.
        if(chatBaseContentViewModel.networkResults.value == ImageStatus.Idle) {
            MessageDialog(this, MessageDialog.Type.EXIT_UPLOAD, {
                ChatNavigator.openHomeTab(3)
                finish()
            }).show()
        } else {
            ChatNavigator.openHomeTab(3)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared tracker whenever this screen leaves the foreground.
        Tracker.instance().pause()
    }

    override fun onResume() {
        super.onResume()
        // A logged-out user ends the screen here and loadData is skipped; otherwise data reloads
        // on every resume, not just the first.
        if (finishIfNotLoggedIn()) {
            return
        }
        loadData()
    }

    companion object {

        /**
         * Lowercase extensions handed to the media picker when the attach button is clicked.
         */
        val imageExtensions = arrayListOf("jpg", "png", "jpeg")
    }

    fun sendMessage(event: String) {
        // The event is marked pending synchronously on the calling thread, then tracked on an io
        // thread through a Completable whose subscription is not kept.
        Tracker.instance().trackPending(event)

        Completable.fromAction {
            Tracker.instance().track(event)
        }.subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun finishIfNotLoggedIn(): Boolean {
        // Returns true after calling finish, so callers can stop their own work at once, as
        // onResume does.
        if (!UserSession.isLoggedIn()) {
            finish()
            return true
        }

        return false
    }

    private fun updateSendButton() {
        // Whitespace-only input trims to empty, so "   " disables the button and shows the
        // disabled colour.
        val text = messageEditor.text.toString().trim()

        val enabled = !TextUtils.isEmpty(text)
        sendBox.isEnabled = enabled
        if(enabled) {
            sendBox.setBackgroundColor(resources.getColor(R.color.sporty_green))
        } else {
            sendBox.setBackgroundColor(resources.getColor(R.color.btn_disabled))
        }

    }

    private fun setSendLoading(isLoading: Boolean) {
        if (isLoading) {
            // While a send is loading, attaching is blocked and the spinner takes the send
            // button's place; the false branch undoes exactly these three changes.
            attachImage.isEnabled = false
            ViewUtils.show(sendLoadingView)
            ViewUtils.hide(sendBox)
        } else {
            attachImage.isEnabled = true
            ViewUtils.hide(sendLoadingView)
            ViewUtils.show(sendBox)
        }
    }
}
