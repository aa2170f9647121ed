/*
 * Maps privacy option names and setting type numbers to string resource ids for display. Unknown
 * privacy names fall back to a label, while unknown setting types yield -1.
 */
package privacy

import androidx.annotation.StringRes
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.model.SettingType
import visibility.PrivacyOption

object PrivacyLabelMapper {

    /**
     * Matches the exact enum constant name, for example "ANYONE". Any other text, including a
     * different case, gets the friends-only label.
     */
    @StringRes
    fun toPrivacyLabelRes(type: String): Int {
        return when (type) {
            PrivacyOption.FRIENDS.name -> R.string.pf_friends_only
            PrivacyOption.FRIENDS_OF_FRIENDS.name -> R.string.pf_friends_of_friends
            PrivacyOption.ANYONE.name -> R.string.pf_anyone
            else -> R.string.pf_friends_only
        }
    }

    /**
     * Unknown setting types return -1 rather than a resource id, so callers must check for it
     * before resolving a string.
     */
    @StringRes
    fun toSettingLabelRes(type: Int): Int {
        return when (type) {
            SettingType.ContactSupport.value -> R.string.pf_contact_support
            SettingType.DirectlyChat.value -> R.string.pf_setting
            SettingType.BlockedAccounts.value -> R.string.pf_blocked_accounts
            SettingType.ChangePassword.value -> R.string.pf_change_password
            SettingType.PrivacyPolicy.value -> R.string.pf_privacy_policy
            SettingType.TermsOfService.value -> R.string.pf_terms_of_service
            else -> -1
        }
    }
}
