package app.network;

import app.network.model.AccessTokenData;
import app.network.model.UserProfile;

import com.dorrimex.android.common.wellazo.data.WellaZoStatus;

import app.rx.callback.u_2;

import app.rx.callback.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserApi {

    /**
     * Returns u_2, while the account/renew endpoint is exposed both as Call and as u_2 for the two
     * calling styles.
     */
    @Headers("Content-Type: application/json")
    @POST("account/age-verification")
    u_2<AccessTokenData> submitAgeVerification(@Body WellaZoStatus request);

    @GET("account/renew")
    Call<AccessTokenData> renewAccount();

    @GET("account/renew")
    u_2<AccessTokenData> renewAccountRx();

    @GET("profile")
    Call<UserProfile> getProfile();

}
