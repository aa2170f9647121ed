/*
 * Reads a chat message's JSON body with Gson into text, image and type, then adds two flags that
 * depend on whether the message was recycled and whether it names an image.
 */
package app.chat.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import app.chat.entity.ChatRoomContent;

/** What a stored chat message says, read from its JSON body; a body that isn't JSON says nothing. */
public class MessageDetails {
    @SerializedName("text")
    public String text;
    @SerializedName("image")
    public String image;
    /** The kind of message (a MessageType2 code) where the body names one. */
    @SerializedName("type")
    public Integer type;
    /** Whether the message was unsent (recycled), as a text or as an image. */
    public transient boolean isTextRemoved;
    public transient boolean isImageRemoved;

    public static MessageDetails from(ChatRoomContent content) {
        MessageDetails details = null;
        try {
            details = new Gson().fromJson(content.jsonBody, MessageDetails.class);
        } catch (JsonParseException ignored) {
        }
        // A body Gson cannot parse, or one that yields nothing (a null or empty body), gives an
        // empty details object instead of null.
        if (details == null) details = new MessageDetails();
        // When the message is recycled exactly one flag is set: the image flag if an image is
        // named, otherwise the text flag.
        details.isTextRemoved = content.isRecycled() && android.text.TextUtils.isEmpty(details.image);
        details.isImageRemoved = content.isRecycled() && !android.text.TextUtils.isEmpty(details.image);
        return details;
    }
}
