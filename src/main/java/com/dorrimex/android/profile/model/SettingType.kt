/*
 * Each row kind carries a distinct number, 0 to 8 in declaration order, separate from its name.
 */
package com.dorrimex.android.profile.model

/** The rows of the settings screen; [value] tells a row's kind to its click handling. */
enum class SettingType(val value: Int) {
    NoMore(0),
    Profile(1),
    MyFavorite(2),
    DirectlyChat(3),
    BlockedAccounts(4),
    ChangePassword(5),
    ContactSupport(6),
    PrivacyPolicy(7),
    TermsOfService(8)
}
