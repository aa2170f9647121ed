/*
 * Parses a group event's JSON body in three passes: the top level once for its type and once as a
 * GroupResponse, then that response's groupInfoJson string for the group's name and user ids. A
 * parse error leaves the fields unset, so getType and getName return null and both id lists come
 * back empty.
 */
package payload;

import app.chat.model.GroupInfo;
import app.chat.model.GroupResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a group event message's body says: its kind (a MessageType2 code) and the group details it
 * carries (GroupResponse, whose groupInfoJson names the users added or removed and a new name).
 */
public class ChatMessageBody {
    private Integer type;
    private GroupInfo info;

    public ChatMessageBody(String jsonBody) {
        Gson gson = new Gson();
        try {
            Kind kind = gson.fromJson(jsonBody, Kind.class);
            type = kind == null ? null : kind.type;
            GroupResponse response = gson.fromJson(jsonBody, GroupResponse.class);
            if (response != null && response.getGroupInfoJson() != null) {
                info = gson.fromJson(response.getGroupInfoJson(), GroupInfo.class);
            }
        } catch (JsonParseException ignored) {
        }
    }

    public Integer getType() {
        return type;
    }

    /**
     * Added and removed ids both come from the one user id list; the message type tells which of
     * the two it means.
     */
    public List<String> getAddedUserIds() {
        return userIds();
    }

    public List<String> getRemovedUserIds() {
        return userIds();
    }

    public String getName() {
        return info == null ? null : info.getName();
    }

    private List<String> userIds() {
        // Returns a new list on each call, so a caller may change it without touching the parsed
        // info.
        return info == null || info.getUserIds() == null ? new ArrayList<>() : new ArrayList<>(info.getUserIds());
    }

    private static class Kind {
        Integer type;
    }
}
