/*
 * Implements JsonDecoder by passing each call straight to one static Gson instance shared by all
 * decoders.
 */
package json;

import com.google.gson.Gson;

public class GsonJsonDecoder implements JsonDecoder {
    public static final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
