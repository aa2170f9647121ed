/*
 * Declares device-token and relation-search endpoints as a Retrofit interface, which ApiServices
 * builds on the middle base URL. searchPatronRelations exists in both a Single and a Call form for
 * the same POST.
 */
package app.network.api;

import app.chat.model.GetRelationResult;
import app.chat.model.TargetUserIdArrayRequest;
import app.chat.model.TokenRefreshResult;
import app.chat.model.TokenRevokeRequest;

import java.util.List;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeviceService {
    @POST("patronSearch/relations")
    Single<List<GetRelationResult>> searchPatronRelations(@Body TargetUserIdArrayRequest request);

    @POST("patronSearch/relations")
    Call<List<GetRelationResult>> searchPatronRelationsCall(@Body TargetUserIdArrayRequest request);

    /**
     * The header value is a parameter rather than something an interceptor adds, so every caller
     * must supply it.
     */
    @POST("device/removeToken")
    io.reactivex.Completable removeDeviceToken(@Header("Sporty-Token") String header, @Body TokenRevokeRequest request);

    @POST("device/updateToken")
    Call<Void> updateDeviceToken(@Body TokenRefreshResult request);

}
