/*
 * Turns a JSON string into an object of the requested class.
 */
package json;

public interface JsonDecoder {
    <T> T fromJson(String json, Class<T> typeOfT);
}
