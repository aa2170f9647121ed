package app.api2

import app.usersettings.ChangePassword
import bx.b_2
import bx.f0_2
import com.dorrimex.android.common.data.Friend
import com.dorrimex.android.profile.data.ProfileInfo
import fx.f_2
import fx.k_2
import fx.o_2
import fx.t_2
import app.rx.callback.u_2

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
    fun resetPassword(@fx.a_2 data: ChangePassword): u_2<f0_2<Void>>

}
