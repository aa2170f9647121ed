package app.network;

import app.network.model.AccessTokenData;
import app.network.model.UserProfile;

import com.dorrimex.android.common.wellazo.data.WellaZoStatus;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserApi {

    /**
     * Returns Single, while the account/renew endpoint is exposed both as Call and as Single for the two
     * calling styles.
     */
    @Headers("Content-Type: application/json")
    @POST("account/age-verification")
    Single<AccessTokenData> submitAgeVerification(@Body WellaZoStatus request);

    @GET("account/renew")
    Call<AccessTokenData> renewAccount();

    @GET("account/renew")
    Single<AccessTokenData> renewAccountRx();

    @GET("profile")
    Call<UserProfile> getProfile();

}
