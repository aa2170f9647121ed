/*
 * Puts a UserInfoLayout header into the base fragment's userInfoLayout container and fills it from
 * ProfileViewModel's profile results. Header taps go to other screens, and the unread count drives
 * the notification dot. The profile is fetched once when the view is made, and again without the
 * cache on refresh. Notifications are fetched on every resume, so the dot is current after the
 * user returns from the notification centre.
 */
package app.profile.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.network.model.Result
import app.settings.ProfileViewModel
import app.usersettings.Outcome2
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.data.ProfileInfo
import com.dorrimex.android.profile.ui.profile.NotificationCenterActivity
import com.dorrimex.android.profile.ui.profile.widget.UserInfoLayout
import common.ui.ToastHelper
import navigation.ChatNavigator
import profile.nav.ProfileNavigator
import session.UserSession

/**
 * The signed-in user's own profile (home tab 4): the header with their name, bio and counts from
 * ProfileViewModel (the cached profile first, then the server's), the settings button, and the
 * notifications button with the count of unread ones.
 */
class MyProfileFragment : AbstractUserInfoFragment(), UserInfoLayout.ButtonClickListener {

    private lateinit var viewModel: ProfileViewModel
    private lateinit var header: UserInfoLayout

    override fun shouldShowBackButton() = false

    override fun shouldShowTitle() = true

    override fun getTitleRes() = R.string.pf_profile

    override fun getSettingIconRes() = R.drawable.pf_ic_setting

    override fun onRefreshData() = viewModel.fetchProfile(useCache = false)

    override fun onSettingClick() = ProfileNavigator.openSettings(requireContext())

    override fun onBackPressed() {
        requireActivity().onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is built in code and this fragment is its listener, so the on*Clicked
        // callbacks below come from it.
        header = UserInfoLayout(requireContext()).also { it.buttonClickListener = this }
        userInfoLayout.removeAllViews()
        userInfoLayout.addView(header)
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        // Observing with viewLifecycleOwner drops the observer with the view, so a re-created view
        // never holds two.
        viewModel.profileInfoLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success<ProfileInfo> -> header.setUserInfo(result.data)
                is Result.Failure<ProfileInfo> -> ToastHelper.showMessage(result.error.message)
            }
        }
        // Called after the observer is attached; onRefreshData repeats the fetch with useCache =
        // false.
        viewModel.fetchProfile()
        notification.setOnClickListener {
            startActivity(Intent(requireContext(), NotificationCenterActivity::class.java))
        }
        viewModel.notificationLiveData.observe(viewLifecycleOwner) { result ->
            val unread = (result as? Outcome2.Success)?.data?.data ?: 0
            notificationDot.isVisible = unread > 0
            notificationDot.text = unread.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first.
        viewModel.fetchNotifications()
    }

    override fun onProfileIconClicked() {
        // Does nothing when userId is null.
        UserSession.userId?.let { ProfileNavigator.openProfileIcon(requireContext(), it) }
    }

    override fun onSprayNumClicked() {
        ChatNavigator.openSprayFragments(requireContext())
    }

    override fun onFriendNumClicked() {
        ChatNavigator.openFriendsList()
    }
}
