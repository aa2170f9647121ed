/*
 * Builds one shared UserApi eagerly through RetrofitFactory at a fixed base URL; INSTANCE and
 * getInstance return the same holder.
 */
package app.network;

public class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public final UserApi api;

    public ApiClient() {
        this.api = RetrofitFactory.INSTANCE.createRetrofit("https://api.example/api/middle/", null).create(UserApi.class);
    }

    public UserApi getApi() {
        return api;
    }
}
