package app.api2

import app.usersettings.BlockedInfo
import app.usersettings.ConfirmPasswordRequest as ConfirmPassword
import app.usersettings.ConfirmPasswordResult
import app.usersettings.ProfileSettings
import app.usersettings.SettingToggleData
import app.usersettings.UpdateStatusMessageData
import app.usersettings.UpdateUserNameData
import retrofit2.Response as f0_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import io.reactivex.Single as u_2
import okhttp3.MultipartBody as y_2

/**
 * User settings, profile updates and block list.
 */
interface SettingsApi {

    @f_2("patron/userPreference/settings")
    @k_2("Content-Type: application/json")
    fun getSettings(): u_2<f0_2<ProfileSettings>>

    @o_2("patron/patronUser/updateUsername")
    @k_2("Content-Type: application/json")
    fun updateUsername(@retrofit2.http.Body data: UpdateUserNameData): u_2<f0_2<Void>>

    @o_2("patron/patronUser/updateStatusMessage")
    @k_2("Content-Type: application/json")
    fun updateStatusMessage(@retrofit2.http.Body data: UpdateStatusMessageData): u_2<f0_2<Void>>

    /**
     * Multipart upload; the file is sent as a single part, so no JSON content type.
     */
    @o_2("patron/patronUser/updateAvatar")
    @l_2
    fun updateAvatar(@q_2 file: y_2.Part): u_2<f0_2<Void>>

    @o_2("patron/userPreference/privateAccount")
    @k_2("Content-Type: application/json")
    fun updatePrivateAccount(@retrofit2.http.Body data: SettingToggleData): u_2<f0_2<Void>>

    /**
     * Unlike the others, the list is not wrapped in f0_2.
     */
    @f_2("patron/friend/blocklist")
    @k_2("Content-Type: application/json")
    fun getBlocklist(): u_2<List<BlockedInfo>>

    @o_2("patron/userPreference/discoverableViaPhone")
    @k_2("Content-Type: application/json")
    fun updateDiscoverability(@retrofit2.http.Body data: SettingToggleData): u_2<f0_2<Void>>

    @o_2("patron/patronUser/confirmPassword")
    @k_2("Content-Type: application/json")
    fun confirmPassword(@retrofit2.http.Body data: ConfirmPassword): u_2<f0_2<ConfirmPasswordResult>>
}
