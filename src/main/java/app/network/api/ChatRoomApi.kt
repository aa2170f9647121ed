/*
 * Declares the Retrofit endpoints for group chat rooms, their members and file uploads, all
 * resolved against the base URL of whichever Retrofit instance builds this interface. getRooms
 * returns a retrofit2.Call, so the caller must execute or enqueue it itself. The endpoints
 * returning Single or Completable send their request only when subscribed.
 */
package app.network.api

import app.chat.model.ChatRoomInfo
import app.chat.model.CreateGroupRequest
import app.chat.model.CreateGroupResponse
import app.chat.model.DefaultCommand
import app.chat.model.ImageUploadResponse
import app.chat.model.LeaveGroupRequest
import app.chat.model.MaxUsersResponse
import app.chat.model.MediaUploadResponse
import app.chat.model.MembersRequest
import app.chat.model.UpdateAvatarRequest
import app.chat.model.UpdateNameRequest
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit service for group chat rooms, membership, and image and media uploads; member, leave,
 * name and avatar calls return io.reactivex.Completable rather than a typed response.
 */
interface ChatRoomApi {
    //获取群聊列表
    @GET("chatroom/rooms")
    fun getRooms(): retrofit2.Call<List<ChatRoomInfo>>

    //创建群聊
    @POST("chatroom/groups")
    fun createGroup(@Body request: CreateGroupRequest): Single<CreateGroupResponse>

    //解散群聊
    @DELETE("chatroom/groups")
    fun deleteGroup(@Query("chatRoomId") chatRoomId: String): Single<DefaultCommand>

    /**
     * Returns the room member limit as a Single; the call is made on each subscription.
     */
    @GET("chatroom/rooms/maxUsers")
    fun getMaxUsers(): Single<MaxUsersResponse>

    //添加群成员
    @POST("chatroom/groups/members")
    fun addMembers(@Body request: MembersRequest): io.reactivex.Completable

    @HTTP(method = "DELETE", path = "chatroom/groups/members", hasBody = true)
    fun removeMembers(@Body request: MembersRequest): io.reactivex.Completable

    //退出群聊
    @POST("chatroom/groups/leave")
    fun leaveGroup(@Body request: LeaveGroupRequest): io.reactivex.Completable

    /**
     * Completable reports only success or an error; any response body is not parsed.
     */
    @POST("chatroom/groups/name")
    fun updateName(@Body request: UpdateNameRequest): io.reactivex.Completable

    /**
     * Same POST-and-Completable shape as updateName, with an UpdateAvatarRequest body.
     */
    @POST("chatroom/groups/avatar")
    fun updateAvatar(@Body request: UpdateAvatarRequest): io.reactivex.Completable

    @Multipart
    @POST("images")
    fun uploadImage(@Part file: MultipartBody.Part): Single<ImageUploadResponse>

    /**
     * Same multipart upload as uploadImage, sent to a different path and parsed as a
     * MediaUploadResponse.
     */
    @Multipart
    @POST("media/upload")
    fun uploadMedia(@Part file: MultipartBody.Part): Single<MediaUploadResponse>
}
