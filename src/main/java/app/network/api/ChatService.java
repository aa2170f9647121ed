/*
 * Declares chat endpoints as a Retrofit interface; ApiServices builds it on the chat base URL, so
 * each path is resolved relative to that. Several endpoints are declared twice, once returning a
 * Call that the caller runs and once returning an RxJava Single or Completable. This lets callers
 * choose callback or reactive style for the same HTTP request.
 */
package app.network.api;

import app.chat.model.ChatMessage;
import app.chat.model.ChatRoomIdsRequest;
import app.chat.model.ChatRoomReadState;
import app.chat.model.DefaultCommand;
import app.chat.model.MessageKey;
import app.chat.model.SendMessageRequest;
import app.chat.model.UploadResult;

import java.util.List;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatService {
    /**
     * Both values are appended to the URL as query parameters, for example
     * chatroomId=abc&messageNo=10; the int is always sent.
     */
    @GET("chat/backward")
    Call<List<ChatMessage>> getBackwardChats(@Query("chatroomId") String chatroomId, @Query("messageNo") int messageNo);

    @POST("chat/remove")
    Call<DefaultCommand> removeChat(@Body MessageKey messageKey);

    @POST("chat/recycle")
    Call<DefaultCommand> recycleChat(@Body MessageKey messageKey);

    /**
     * Same request as sendReloadFullClientCache below; this form parses the DefaultCommand body,
     * while the Completable form only signals success or failure.
     */
    @GET("push/sendReloadFullClientCacheMsg")
    Call<DefaultCommand> sendReloadFullClientCacheCall();

    @GET("push/sendReloadFullClientCacheMsg")
    io.reactivex.Completable sendReloadFullClientCache();


    @GET("images/avatars/defaults")
    Single<UploadResult> getDefaultAvatars();

    @POST("chat/message")
    Single<DefaultCommand> sendChatMessage(@Body SendMessageRequest body);

    /**
     * targetUserId travels in the query string, so this POST has no body.
     */
    @POST("user/accepted")
    Call<DefaultCommand> acceptUserRequest(@Query("targetUserId") String targetUserId);

    @POST("chatroom/p2p")
    Call<DefaultCommand> createP2pChat(@Query("targetUserId") String targetUserId);

    @DELETE("chatroom/p2p")
    Call<DefaultCommand> deleteP2pChatCall(@Query("chatRoomId") String chatRoomId);

    /**
     * Reactive form of deleteP2pChatCall; both send the same DELETE.
     */
    @DELETE("chatroom/p2p")
    Single<DefaultCommand> deleteP2pChat(@Query("chatRoomId") String chatRoomId);

    @POST("chatroom/p2p/deleteMultiple")
    Call<List<DefaultCommand>> deleteMultipleP2pChats(@Body ChatRoomIdsRequest body);


    @GET("messaging/forward")
    Call<List<DefaultCommand>> forwardMessage(@Query("messageNo") int messageNo);

    @POST("chat/message/read")
    Call<DefaultCommand> markMessageRead(@Body ChatRoomReadState body);

    /**
     * Same request as sendChatMessage, returned as a Call instead of a Single.
     */
    @POST("chat/message")
    Call<DefaultCommand> sendChatMessageCall(@Body SendMessageRequest body);
}
