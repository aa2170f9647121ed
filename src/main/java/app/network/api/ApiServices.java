/*
 * Builds one Retrofit client per backend base URL and turns each into a generated service proxy,
 * all held by one shared instance created when the class is first used. The constructor asks
 * RetrofitFactory for each client. Only the client behind authChatService gets an interceptor
 * array, so only its requests carry the userId header that addUserIdHeader adds. Callers reach the
 * proxies through getInstance() and the getters, or through the public final fields.
 */
package app.network.api;

import app.network.RetrofitFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import session.UserSession;

public class ApiServices {
    public static final ApiServices instance = new ApiServices();

    public static ApiServices getInstance(){
        return instance;
    }
    public final ChatService chatService;

    public final ChatRoomApi authChatService;
    public final DeviceService deviceService;
    public final FriendService friendService;


    public ApiServices(){
        chatService =  RetrofitFactory.INSTANCE.createRetrofit("https://backend.example/api/chat/", null).create(ChatService.class);
        // Same base URL as chatService; the two differ only in the interceptor array and in the
        // interface they expose.
        authChatService = RetrofitFactory.INSTANCE.createRetrofit("https://backend.example/api/chat/", createInterceptors()).create(ChatRoomApi.class);
        friendService = RetrofitFactory.INSTANCE.createRetrofit("https://backend.example/api/patron/", null).create(FriendService.class);
        deviceService = RetrofitFactory.INSTANCE.createRetrofit("https://backend.example/api/middle/", null).create(DeviceService.class);
    }

    public final Interceptor[] createInterceptors() {
        return  new Interceptor[]{
                ApiServices::addUserIdHeader
        };
    }

    public ChatService getChatService() {
        return chatService;
    }

    public ChatRoomApi getAuthChatService() {
        return authChatService;
    }

    public DeviceService getDeviceService() {
        return deviceService;
    }

    public FriendService getFriendService() {
        return friendService;
    }

    /**
     * The user id is read from UserSession on every request, not when the client is built, so a
     * later change in the session applies to the next call.
     */
    public static Response addUserIdHeader(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request newRequest = originalRequest.newBuilder()
                .addHeader("userId",  UserSession.getUserId())
                .build();
        return chain.proceed(newRequest);
    }
}
