/*
 * Declares friend-management and user-search endpoints as a Retrofit interface, which ApiServices
 * creates on its own base URL without interceptors. Most POST endpoints return Call<Void>, so only
 * whether the response succeeded matters and any body is discarded. The two listing endpoints send
 * a flag and a size query pair with each request.
 */
package app.network.api;

import app.chat.model.ContactsRequest;
import app.chat.model.FriendPageResponse;
import app.chat.model.SyncedContact;
import app.chat.model.TargetUserIdsRequest;
import app.chat.model.TargetUserRequest;
import app.chat.model.UserProfileInfo;

import com.dorrimex.android.chat.network.data.RecommendFriendData;

import java.util.List;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FriendService {

    @GET("friend/approval")
    Call<FriendPageResponse> getFriendApprovals(@Query("flag") String flag, @Query("size") int pageSize);

    @POST("friend/accept")
    Call<Void> acceptFriend(@Body TargetUserRequest body);

    @POST("friend/reject")
    Call<Void> rejectFriendRequest(@Body TargetUserRequest body);

    /**
     * The Java parameter is named next, but it is sent under the flag query key, the same key
     * getFriendApprovals uses.
     */
    @GET("friend/list")
    Call<FriendPageResponse> getFriendList(@Query("flag") String next, @Query("size") int pageSize);

    @POST("friend/block")
    Call<Void> blockFriend(@Body TargetUserRequest targetUserRequest);

    @POST("friend/unblock")
    Call<Void> unblockFriend(@Body TargetUserRequest targetUserRequest);

    @POST("friend/breakOff")
    Call<Void> breakOffFriend(@Body TargetUserRequest targetUserRequest);

    @POST("friend/cancel")
    Call<Void> cancelFriendRequest(@Body TargetUserRequest targetUserRequest);

    @POST("friend/request")
    Call<Void> requestFriend(@Body TargetUserRequest targetUserRequest);

    @POST("friend/batchRequest")
    Call<Void> batchRequestFriends(@Body TargetUserIdsRequest targetUserIdsRequest);

    @POST("patronSearch/syncContacts")
    Single<List<SyncedContact>> syncContacts(@Body ContactsRequest contactsRequest);

    /**
     * Retrofit repeats the relation key once per array element, so {1, 2} becomes
     * relation=1&relation=2.
     */
    @GET("patronSearch/findSimplePatronUserByPhone")
    Call<UserProfileInfo> findPatronByPhone(@Query("countryCodeName") String countryCodeName, @Query("countryCode") String countryCode, @Query("phone") String phone, @Query("relation") int[] relations);

    /**
     * Uses the same repeated relation encoding as findPatronByPhone, with username as the only
     * other query value.
     */
    @GET("patronSearch/listSimplePatronUserByName")
    Call<List<UserProfileInfo>> searchPatronsByName(@Query("username") String username, @Query("relation") int[] relations);

    /**
     * The retrofit2.Response wrapper lets the caller read the status code and headers, and non-2xx
     * replies arrive as values instead of errors. size goes in the query string and the id array
     * becomes the JSON body.
     */
    @POST("friend/recommend")
    Single<Response<List<RecommendFriendData>>> recommendFriends(@Query("size") int size, @Body String[] recommendIds);
}
