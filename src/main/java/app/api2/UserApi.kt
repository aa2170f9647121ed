package app.api2

import app.usersettings.ChangePassword
import retrofit2.Call as b_2
import retrofit2.Response as f0_2
import com.dorrimex.android.common.data.Friend
import com.dorrimex.android.profile.data.ProfileInfo
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as u_2

/**
 * Account and profile endpoints.
 */
interface UserApi {

    @f_2("middle/account/signout")
    fun signOut(): u_2<f0_2<Void>>

    /**
     * Unlike the others, returns the call type directly rather than the wrapped response.
     */
    @f_2("middle/patronSearch/patronUserProfile")
    fun getProfile(@t_2("userId") userId: String): b_2<ProfileInfo>

    /**
     * Friend list of the given user.
     */
    @f_2("middle/patronSearch/friends")
    @k_2("Content-Type: application/json")
    fun getFriends(@t_2("userId") userId: String): u_2<f0_2<List<Friend>>>

    @k_2("Content-Type: application/json")
    @o_2("middle/account/password/reset")
    fun resetPassword(@retrofit2.http.Body data: ChangePassword): u_2<f0_2<Void>>

}
