/*
 * The stand-in backend's endpoints (see Backend), written from the app's Retrofit interfaces and
 * their models. Each area of the app adds the endpoints its jobs call.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Routes {
    private Routes() {}

    static void register(Backend b) {
        // patron/country/locate (app.api3.ApiService.getCountryInfo): the country whose address
        // prefixes hold the caller's address; the first country when none does.
        b.route("GET", "service.example", "/api/patron/country/locate", call -> {
            JsonObject first = null;
            for (JsonElement e : b.collection("countries")) {
                JsonObject c = e.getAsJsonObject();
                if (first == null) first = c;
                if (c.has("addressPrefixes")) {
                    for (JsonElement prefix : c.getAsJsonArray("addressPrefixes")) {
                        if (call.clientAddress.startsWith(prefix.getAsString())) return Backend.Answer.ok(c);
                    }
                }
            }
            return first == null ? Backend.Answer.error(404, 404, "no countries") : Backend.Answer.ok(first);
        });
    }
}
