package analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.dorrimex.chat.R;

import app.chat.entity.ChatRoomContent;
import app.user.model.User;

/** The one-line preview of a chat's latest message, as chat and request rows show it. */
public class MessagePreviewFormatter {

    /**
     * A message's text, or "Sent a photo" for a message without text; nothing for no message or a
     * deleted one. The user and colour are those of the row that shows it.
     */
    public static String format(Context context, ChatRoomContent content, User user, int color) {
        if (content == null || content.isDeleted()) {
            return null;
        }
        String text = content.getDetails().text;
        return TextUtils.isEmpty(text) ? context.getString(R.string.cht_notification_image) : text;
    }
}
