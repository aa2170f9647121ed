/*
 * Parses a socket command's JSON once, in the constructor, and reads two of its fields on demand.
 */
package app.chat.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A socket command's JSON body, read for the user it concerns and its command type. */
public class CommandBody {
    private final JsonObject body;

    public CommandBody(String jsonBody) {
        JsonObject parsed = null;
        try {
            JsonElement element = JsonParser.parseString(jsonBody == null ? "" : jsonBody);
            if (element.isJsonObject()) parsed = element.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        // Null, malformed or non-object JSON all leave an empty object, so the getters then return
        // null instead of failing.
        body = parsed != null ? parsed : new JsonObject();
    }

    public String getUserId() {
        JsonElement value = body.get("userId");
        // A missing field and a JSON null both give null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public Integer getCommandType() {
        JsonElement value = body.get("commandType");
        return value == null || value.isJsonNull() ? null : value.getAsInt();
    }
}
