/*
 * Receives text shared into the app through an Intent's EXTRA_TEXT, lets the user pick recipients
 * on tabbed pages, and sends the text to each one as a chat message. onCreate closes at once when
 * no text arrived. Otherwise it builds the pager, tabs and share button, while ShareSelection
 * holds the chosen user ids and its observer drives the button's label and enabled state. Tapping
 * share runs sendToUsers on an IO thread behind a loading dialog. It then opens the single
 * recipient's chat room, or home tab 3 for any other count.
 */
package com.dorrimex.android.chat.ui.share

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.network.api.ApiServices as SportyApi
import app.chat.model.SendMessageRequest
import chat.command.ChatCommand
import chat.command.CommandDispatcher
import app.common.TabViews.createTabView
import app.common.TabViews.setTabBold
import navigation.ChatNavigator
import chat.share.ChatPagerAdapter
import selection.ShareSelection
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrimex.android.chat.widget.ChatActionBarShareDataReceiver
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.chat.R

class ShareDataReceiverActivity : SportyBaseActivity(), View.OnClickListener {

    /**
     * This is read once in onCreate, and sendToUsers reads it through the activity it is given.
     */
    private var sharedText: String? = null
    private lateinit var actionBar: ChatActionBarShareDataReceiver
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var adapter: ChatPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        // A null or empty extra finishes before any layout is set, so the lateinit views below are
        // never assigned and nothing may touch them after this return.
        if (sharedText.isNullOrEmpty()) {
            finish()
            return
        }

        setContentView(R.layout.cht_activity_share_data_receiver)
        actionBar = findViewById(R.id.action_bar)
        actionBar.title.setText(R.string.cht_receive_share_data_title)
        actionBar.button.setOnClickListener { onCloseClick(it) }

        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.layout_tab)
        adapter = ChatPagerAdapter(this)
        viewPager.adapter = adapter

        // attach needs viewPager.adapter to be set first, because the mediator reads the adapter
        // when it attaches. configureTab also reads this.adapter, which is assigned above.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            configureTab(this, tab, position)
        }.attach()

        // If tab 0 is already selected when select() runs, the TabLayout reports a reselection,
        // and TabBoldListener bolds the tab in that case as well.
        tabLayout.addOnTabSelectedListener(TabBoldListener())

        tabLayout.getTabAt(0)?.select()

        val shareBtn = findViewById<TextView>(R.id.btn_share)
        shareBtn.setOnClickListener(this)

        // ShareSelection is initialized before it is observed, and the observer is bound to this
        // activity as lifecycle owner.
        ShareSelection.init()
        ShareSelection.observer().observe(this) { count ->
            updateShareButton(shareBtn, this, count)
        }
    }

    fun onCloseClick(view: View) {
        finish()
    }

    override fun onClick(v: View?) {
        // Only the share button is handled here; the close button has its own listener.
        if (v?.id != R.id.btn_share) {
            return
        }

        // The ids are captured once, so selection changes while sending do not alter this batch.
        val targetUserIds = ShareSelection.getSelectedUserIds()

        // Messages are sent off the main thread; the result is handled on the main thread
        io.reactivex.Completable.fromAction { sendToUsers(targetUserIds, this) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.CompletableObserver {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    loadingDialog.show()
                }

                override fun onComplete() {
                    loadingDialog.dismiss()
                    // With exactly one recipient, the app opens that chat room. Any other count,
                    // including zero, opens home tab 3.
                    if (targetUserIds.size == 1) {
                        ChatNavigator.openChatRoom(targetUserIds[0])
                    } else {
                        ChatNavigator.openHomeTab(3)
                    }
                }

                override fun onError(e: Throwable) {
                    // A failure is routed into onComplete, so it dismisses the dialog and
                    // navigates the same way as a success.
                    onComplete()
                }
            })
    }

    companion object {
        fun updateShareButton(
            shareBtn: TextView,
            receiver: ShareDataReceiverActivity,
            count: Int
        ) {
            // For example, a count of 3 formats scw_share_with with "3" and enables the button,
            // while 0 shows the plain share label and disables it.
            if (count > 0) {
                shareBtn.text = receiver.getString(R.string.scw_share_with, count.toString())
                shareBtn.isEnabled = true
            } else {
                shareBtn.setText(R.string.scw_share)
                shareBtn.isEnabled = false
            }
        }

        fun sendToUsers(
            targetUserIds: List<String>,
            receiver: ShareDataReceiverActivity
        ) {
            // execute() blocks, so this must run off the main thread, as onClick arranges.
            // Recipients are sent to one after another, and an exception thrown by a call ends the
            // loop and reaches onError.
            val chatApiService = SportyApi.getInstance().chatService
            targetUserIds.forEach { targetUserId ->
                val param = SendMessageRequest()
                param.targetUserId = targetUserId
                param.text = receiver.sharedText
                val resp = chatApiService.sendChatMessageCall(param)
                    .execute()
                    .apply {
                        isSuccessful
                    }.body()
                // Retrofit gives a null body for non-2xx responses, so those recipients are
                // skipped without queuing a command.
                if (resp != null) {
                    CommandDispatcher.getInstance()
                        .enqueue(ChatCommand.ofMessageWithoutCallback(resp))
                }
            }
        }

        fun configureTab(
            receiver: ShareDataReceiverActivity,
            tab: TabLayout.Tab,
            position: Int
        ) {
            // Each tab gets a custom view built from the adapter's page title for that position.
            tab.setCustomView(createTabView(receiver.adapter.getPageTitle(position)))
        }
    }

    /**
     * Bolds the selected tab, including on reselection, and un-bolds the tab that loses selection.
     */
    class TabBoldListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            setTabBold(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            setTabBold(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            setTabBold(tab, true)
        }
    }
}
