/*
 * Shows the settings list, whose entries depend on whether the session is logged in, and handles
 * every tap on them. Each row is built with this activity as its listener, so content taps, switch
 * changes, version taps and logout all come back to the callbacks here. Most switches write
 * straight to SettingsManager, but the private-account and phone-discoverability switches go
 * through PrivacySettingsViewModel. Its LiveData results are observed in setupViewModel, and those
 * chains end by refetching setting info, which stores the server values in SettingsManager and
 * rebuilds the list. setupViewModel must run before anything touches the lateinit viewModel.
 */
package com.dorrimex.android.profile.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrimex.android.chat.dev.DevActivity
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.activity.WebViewActivity
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.profile.R
import common.ui.ToastHelper
import app.network.model.Result
import app.settings.PrivacySettingsViewModel
import decoration.InsetsItemDecoration
import data.ContentData as SettingItemData
import data.ToggleData as ToggleItemData
import com.dorrimex.android.profile.model.SettingType
import nm.SwitchType
import session.UserSession as SessionStore
import ui.items.ContentItem
import ui.items.LogoutItem
import ui.items.TitleItem
import ui.items.ToggleButtonsItem
import ui.items.VersionItem
import profile.adapter.SettingAdapter
import profile.binding.ActivitySettingBinding
import privacy.PrivacyLabelMapper
import profile.nav.ProfileNavigator
import settings.SettingsManager
import com.chad.library.adapter.base.entity.MultiItemEntity

class SettingActivity : SportyBaseActivity(), ToggleButtonsItem.OnToggleListener,
    ContentItem.OnContentClickListener,
    ActionBar.ButtonClickListener, LogoutItem.OnLogoutListener,
    VersionItem.OnVersionClickListener {

    /**
     * Assigned in setupViewModel; every network request on this screen goes through it and answers
     * on the LiveData observed there.
     */
    private lateinit var viewModel: PrivacySettingsViewModel

    private lateinit var binding: ActivitySettingBinding
    /**
     * Created in onCreate before the first refreshItems call; each rebuild replaces its whole list
     * through setList.
     */
    private lateinit var adapter: SettingAdapter

    /**
     * This field and the next two are used only by onVersionClick to count taps in a rapid series.
     */
    private var lastToggleId: Int = 0
    private var tapCount = 0
    private var lastTapTime: Long = 0

    companion object {
        /**
         * Request code for the detail screen, matched again in onActivityResult.
         */
        private const val LAUNCH_SETTING_DETAIL = 2001
    }

    override fun onRightButtonClick() {
    }

    /**
     * The left action-bar button closes the screen.
     */
    override fun onLeftButtonClick() {
        finish()
    }

    override fun onContentClick(data: SettingItemData) {
        when (data?.type) {
            SettingType.Profile.value -> ProfileNavigator.openEditProfile(this)

            SettingType.MyFavorite.value -> ProfileNavigator.openMyFavorites(this)

            SettingType.ContactSupport.value -> sendFeedbackEmail()

            SettingType.PrivacyPolicy.value -> WebViewActivity.launch(
                context = this,
                title = getString(R.string.pf_privacy_policy),
                url = "https://company.example/frame/policy/privacyPolicy/"
            )

            SettingType.TermsOfService.value -> WebViewActivity.launch(
                context = this,
                title = getString(R.string.pf_terms_of_service),
                url = "https://company.example/frame/policy/terms/"
            )

            else -> {
                // Every type not handled above opens the detail screen.
                // The type is passed under "Type" so onActivityResult can tell which entry
                // returned.
                val intent = Intent(this, SettingDetailActivity::class.java)
                intent.putExtra("Type", data?.type)
                startActivityForResult(intent, LAUNCH_SETTING_DETAIL)
            }
        }
    }

    override fun onToggle(data: ToggleItemData) {
        // Forwards only the switch type and its new state; updateToggle decides where the change
        // is stored.
        data.run { updateToggle(type, enabled) }
    }

    override fun onLogout() {
        // The dialog stays up until the signOutResult observer dismisses it, whichever way the
        // sign-out ends.
        loadingDialog.show()
        viewModel.signOut()
    }

    override fun onVersionClick(id: Int) {
        // Ten quick taps alternating between different ids open the developer screen
        val now = System.currentTimeMillis()
        // A gap over one second, or a repeat of the previous id, restarts the count. Example: ids
        // 1 then 2 within 500 ms give tapCount 1 then 2, while tapping 2 again gives 0. On the
        // very first tap lastTapTime is 0, so the count always restarts there.
        if (now - lastTapTime > 1000 || lastToggleId == id) {
            tapCount = 0
        }
        if (lastToggleId != id) tapCount++
        lastTapTime = now
        lastToggleId = id

        // The count resets on opening, so another ten qualifying taps are needed to open the
        // developer screen again.
        if (tapCount >= 10) {
            tapCount = 0
            startActivity(Intent(this, DevActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LAUNCH_SETTING_DETAIL -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // Reads the type back from the returned intent with a default of 0; with
                        // no intent, type is null and matches no setting type.
                        val type = data?.getIntExtra("Type", 0)

                        // Only the direct-chat entry triggers a rebuild, since its row subtitle is
                        // read from SettingsManager.getChatPrivacy when the list is built.
                        if (type == SettingType.DirectlyChat.value) {
                            refreshItems()
                        }
                    }

                    // A result code of 8787 from the detail screen closes this screen as well.
                    8787 -> {
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBar.buttonClickListener = this

        // Inside run, a bare adapter means the RecyclerView's property, so the activity's field
        // has to be qualified when it is created and when it is attached.
        binding.settingList.run {
            layoutManager = LinearLayoutManager(this@SettingActivity)
            this@SettingActivity.adapter = SettingAdapter()
            // Adds a one-unit bottom inset under each row and no other padding.
            addItemDecoration(
                InsetsItemDecoration(
                    left = 0f,
                    top = 0f,
                    right = 0f,
                    bottom = 1f
                )
            )
            adapter = this@SettingActivity.adapter
        }

        // Must come before fetchChatPrivacy below, since viewModel is lateinit and the observers
        // have to be in place to receive the result.
        setupViewModel()

        // Builds the list at once from stored values, so the screen is filled before any network
        // answer arrives.
        refreshItems()

        // Only a logged-in session fetches privacy data; the chained fetch ends in
        // settingInfoResult, which dismisses the dialog and rebuilds.
        if (SessionStore.isLoggedIn()) {
            loadingDialog.show()
            viewModel.fetchChatPrivacy()
        }
    }

    private fun sendFeedbackEmail() {
        // The recipient comes from a string resource; Uri.fromParts builds a mailto URI so
        // ACTION_SENDTO is offered only to apps that handle that scheme.
        val to = getString(R.string.scw_sporty_email)
        val subject = ""
        val body = ""

        val mailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", to, null)
        ).apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }

        // Wrapping in a chooser lets the user pick the mail app each time.
        startActivity(Intent.createChooser(mailIntent, ""))
    }


    private fun setupViewModel() {

        viewModel = ViewModelProvider(this)[PrivacySettingsViewModel::class.java]

        // Step one of the load chain: on success the chat privacy is stored and setting info is
        // fetched next.
        viewModel.chatPrivacyResult.observe(this) { result ->
            when (result) {
                is Result.Failure -> {
                    // A failure here ends the chain, so the dialog is dismissed here because
                    // settingInfoResult will not fire.
                    loadingDialog.dismiss()
                    ToastHelper.showMessage(result.error.message)
                }

                is Result.Success -> {
                    // A null payload skips storing but still continues the chain.
                    result.data?.let { SettingsManager.setChatPrivacy(it.privacy) }
                    viewModel.fetchSettingInfo()
                }

            }
        }

        // Last step of every chain; the dialog is always dismissed here and the list is rebuilt on
        // both outcomes.
        viewModel.settingInfoResult.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Failure -> {
                    // Rebuilding from SettingsManager after a failure shows the last stored values
                    // again instead of the state the user picked.
                    refreshItems()
                    ToastHelper.showMessage(result.error.message)
                }

                is Result.Success -> {
                    // The server values are stored before refreshItems reads them, so the switches
                    // show what the server returned.
                    result.data?.let {
                        SettingsManager.setPrivateAccount(it.privateAccount)
                        SettingsManager.setDiscoverablePhoneNumber(it.discoverableViaPhone)
                    }
                    refreshItems()
                }
            }

        }

        // Neither outcome stores the new value here; both refetch setting info, which stores it
        // and dismisses the dialog shown in updateToggle.
        viewModel.privateAccountResult.observe(this) { result ->
            when (result) {
                is Result.Failure -> {
                    ToastHelper.showMessage(result.error.message)
                    viewModel.fetchSettingInfo()
                }

                is Result.Success -> {
                    viewModel.fetchSettingInfo()
                }
            }
        }

        // Works like the private-account observer: both outcomes refetch, and settingInfoResult
        // closes the dialog.
        viewModel.discoverableResult.observe(this) { result ->
            when (result) {
                is Result.Failure -> {
                    ToastHelper.showMessage(result.error.message)
                    viewModel.fetchSettingInfo()
                }

                is Result.Success -> {
                    viewModel.fetchSettingInfo()
                }
            }
        }

        viewModel.signOutResult.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Failure -> {
                    ToastHelper.showMessage(result.error.message)
                }

                is Result.Success -> {
                    // The session is cleared before finishing, so a later isLoggedIn check reads
                    // as logged out.
                    SessionStore.clear()
                    finish()
                }
            }
        }
    }

    private fun refreshItems() {
        // Chooses the row set from the session state each time it runs, so a changed login state
        // shows up on the next rebuild.
        if (SessionStore.isLoggedIn()) {
            buildLoggedInItems()
        } else {
            buildLoggedOutItems()
        }
    }

    private fun buildLoggedOutItems() {
        // Fixed-size array whose indices give display order; every one of the 8 slots is filled
        // below.
        val items = arrayOfNulls<MultiItemEntity>(8)

        // Section headers carry the NoMore type and get no listener, so they produce no callbacks.
        items[0] = TitleItem(
            data = SettingItemData(
                title = getString(R.string.pf_preferences),
                type = SettingType.NoMore.value
            )
        )

        items[1] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_my_favorite),
                type = SettingType.MyFavorite.value
            ),
            listener = this
        )

        items[2] = TitleItem(
            data = SettingItemData(
                title = getString(R.string.pf_help_support),
                type = SettingType.NoMore.value
            )
        )

        items[3] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_contact_support),
                type = SettingType.ContactSupport.value
            ),
            listener = this
        )

        items[4] = TitleItem(
            data = SettingItemData(
                title = getString(R.string.pf_security_privacy),
                type = SettingType.NoMore.value
            )
        )

        items[5] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_privacy_policy),
                type = SettingType.PrivacyPolicy.value
            ), this
        )

        items[6] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_terms_of_service),
                type = SettingType.TermsOfService.value
            ), this
        )

        // The version row reports its taps to onVersionClick.
        items[7] = VersionItem(
            listener = this
        )

        // filterNotNull turns the nullable array into the list the adapter takes.
        adapter.setList(items.filterNotNull())
    }

    private fun buildLoggedInItems() {

        // The logged-in set has 22 slots in display order; every slot is filled below, ending with
        // the version and logout rows.
        val items = arrayOfNulls<MultiItemEntity>(22)

        items[0] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_profile),
                type = SettingType.Profile.value
            ), this
        )

        items[1] = TitleItem(
            data = SettingItemData(
                title = getString(R.string.pf_preferences),
                type = SettingType.NoMore.value
            )
        )

        items[2] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_my_favorite),
                type = SettingType.MyFavorite.value
            ),
            listener = this
        )

        items[3] = TitleItem(
            data = SettingItemData(
                title = getString(R.string.pf_notifications),
                type = SettingType.NoMore.value
            )
        )

        // Each switch starts from its value stored in SettingsManager and reports changes to
        // onToggle.
        items[4] = ToggleButtonsItem(
            data = ToggleItemData(
                title = getString(R.string.pf_friend_requests),
                type = SwitchType.FriendRequests.value,
                enabled = SettingsManager.isOpenFriendsRequest()
            ), this
        )

        items[5] = ToggleButtonsItem(
            data = ToggleItemData(
                title = getString(R.string.pf_chat_alerts),
                type = SwitchType.ChatAlerts.value,
                enabled = SettingsManager.isOpenChatAlert()
            ), this
        )

        items[6] = ToggleButtonsItem(
            data = ToggleItemData(
                title = getString(R.string.pf_favorite_teams_news),
                type = SwitchType.FavoriteTeamsNews.value,
                enabled = SettingsManager.isOpenFavoriteTeamsNews()
            ), this
        )

        items[7] = ToggleButtonsItem(
            data = ToggleItemData(
                title = getString(R.string.pf_favorite_teams_match_updates),
                type = SwitchType.FavoriteTeamsMatchUpdates.value,
                enabled = SettingsManager.isOpenFavoriteTeamMatchUpdates()
            ), this
        )

        items[8] = ToggleButtonsItem(
            data = ToggleItemData(
                title = getString(R.string.pf_spray_mentioned),
                type = SwitchType.SprayMentioned.value,
                enabled = SettingsManager.isOpenFavoriteTeamMatchUpdates()
            ), this
        )

        items[9] = ToggleButtonsItem(
            data = ToggleItemData(
                title = getString(R.string.pf_spray_liked),
                type = SwitchType.SprayLiked.value,
                enabled = SettingsManager.isOpenFavoriteTeamMatchUpdates()
            ), this
        )

        items[10] = TitleItem(
            data = SettingItemData(
                title = getString(R.string.pf_help_support),
                type = SettingType.NoMore.value
            )
        )

        items[11] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_contact_support),
                type = SettingType.ContactSupport.value
            ),
            listener = this
        )

        items[12] = TitleItem(
            data = SettingItemData(
                title = getString(R.string.pf_security_privacy),
                type = SettingType.NoMore.value
            )
        )

        // This switch and the next carry an explanatory message and are saved through the server,
        // not stored locally.
        items[13] = ToggleButtonsItem(
            data = ToggleItemData(
                title = getString(R.string.pf_private_account),
                type = SwitchType.PrivateAccount.value,
                enabled = SettingsManager.isPrivateAccount(),
                message = getString(R.string.pf_account_private_msg)
            ), this
        )

        items[14] = ToggleButtonsItem(
            data = ToggleItemData(
                title = getString(R.string.pf_discoverable_phone_number),
                type = SwitchType.DiscoverablePhoneNumber.value,
                enabled = SettingsManager.isDiscoverablePhoneNumber(),
                message = getString(R.string.pf_discoverable_phone_number_msg)
            ), this
        )

        // The subtitle is the string resource that PrivacyLabelMapper picks for the stored chat
        // privacy value.
        items[15] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_directly_chat),
                type = SettingType.DirectlyChat.value,
                subTitle = getString(PrivacyLabelMapper.toPrivacyLabelRes(SettingsManager.getChatPrivacy()))
            ), this
        )

        items[16] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_blocked_accounts),
                type = SettingType.BlockedAccounts.value
            ), this
        )

        items[17] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_change_password),
                type = SettingType.ChangePassword.value
            ), this
        )

        items[18] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_privacy_policy),
                type = SettingType.PrivacyPolicy.value
            ), this
        )

        items[19] = ContentItem(
            data = SettingItemData(
                title = getString(R.string.pf_terms_of_service),
                type = SettingType.TermsOfService.value
            ), this
        )

        items[20] = VersionItem(
            listener = this
        )

        // Logout appears only in the logged-in set, so onLogout runs only for a logged-in session.
        items[21] = LogoutItem(
            listener = this
        )

        adapter.setList(items.filterNotNull())
    }

    private fun updateToggle(type: Int, isOpen: Boolean) {
        // Types in this group are stored locally at once with no network call.
        if (type == SwitchType.FriendRequests.value ||
            type == SwitchType.ChatAlerts.value ||
            type == SwitchType.TrendingNews.value ||
            type == SwitchType.FavoriteTeamsNews.value ||
            type == SwitchType.FavoriteTeamsMatchUpdates.value ||
            type == SwitchType.VideoAutoplay.value
        ) {
            saveToggleSetting(type, isOpen)
        } else if (type == SwitchType.PrivateAccount.value) {
            loadingDialog.show()
            viewModel.updatePrivateAccount(isOpen)
        } else if (type == SwitchType.DiscoverablePhoneNumber.value) {
            loadingDialog.show()
            viewModel.updateDiscoverableVisibility(isOpen)
        }
    }

    /**
     * Maps each switch type to its SettingsManager setter; a type with no branch writes nothing.
     */
    private fun saveToggleSetting(type: Int, enabled: Boolean) {
        when (type) {
            SwitchType.FriendRequests.value -> SettingsManager.setOpenFriendsRequest(enabled)
            SwitchType.ChatAlerts.value -> SettingsManager.setOpenChatAlert(enabled)
            SwitchType.TrendingNews.value -> SettingsManager.setOpenFavoriteTeamsNews(enabled)
            SwitchType.FavoriteTeamsNews.value -> SettingsManager.setOpenFavoriteTeamsNews(enabled)
            SwitchType.FavoriteTeamsMatchUpdates.value -> SettingsManager.setOpenFavoriteTeamMatchUpdates(
                enabled
            )

            SwitchType.VideoAutoplay.value -> SettingsManager.setOpenVideoAutoPlay(enabled)
            SwitchType.PrivateAccount.value -> SettingsManager.setPrivateAccount(enabled)
            SwitchType.DiscoverablePhoneNumber.value -> SettingsManager.setDiscoverablePhoneNumber(
                enabled
            )
        }
    }
}
