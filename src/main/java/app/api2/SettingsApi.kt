package app.api2

import app.usersettings.BlockedInfo
import app.usersettings.ConfirmPassword
import app.usersettings.ConfirmPasswordResult
import app.usersettings.ProfileSettings
import app.usersettings.SettingToggleData
import app.usersettings.UpdateStatusMessageData
import app.usersettings.UpdateUserNameData
import bx.f0_2
import fx.f_2
import fx.k_2
import fx.l_2
import fx.o_2
import fx.q_2
import app.rx.callback.u_2
import wv.y_2

/**
 * User settings, profile updates and block list.
 */
interface SettingsApi {

    @f_2("patron/userPreference/settings")
    @k_2("Content-Type: application/json")
    fun getSettings(): u_2<f0_2<ProfileSettings>>

    @o_2("patron/patronUser/updateUsername")
    @k_2("Content-Type: application/json")
    fun updateUsername(@fx.a_2 data: UpdateUserNameData): u_2<f0_2<Void>>

    @o_2("patron/patronUser/updateStatusMessage")
    @k_2("Content-Type: application/json")
    fun updateStatusMessage(@fx.a_2 data: UpdateStatusMessageData): u_2<f0_2<Void>>

    /**
     * Multipart upload; the file is sent as a single part, so no JSON content type.
     */
    @o_2("patron/patronUser/updateAvatar")
    @l_2
    fun updateAvatar(@q_2 file: y_2.c_2): u_2<f0_2<Void>>

    @o_2("patron/userPreference/privateAccount")
    @k_2("Content-Type: application/json")
    fun updatePrivateAccount(@fx.a_2 data: SettingToggleData): u_2<f0_2<Void>>

    /**
     * Unlike the others, the list is not wrapped in f0_2.
     */
    @f_2("patron/friend/blocklist")
    @k_2("Content-Type: application/json")
    fun getBlocklist(): u_2<List<BlockedInfo>>

    @o_2("patron/userPreference/discoverableViaPhone")
    @k_2("Content-Type: application/json")
    fun updateDiscoverability(@fx.a_2 data: SettingToggleData): u_2<f0_2<Void>>

    @o_2("patron/patronUser/confirmPassword")
    @k_2("Content-Type: application/json")
    fun confirmPassword(@fx.a_2 data: ConfirmPassword): u_2<f0_2<ConfirmPasswordResult>>
}
