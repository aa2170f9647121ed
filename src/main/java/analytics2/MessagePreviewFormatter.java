/*
 * Turns chat message data into what list rows show: a plain-text preview, a 24-hour time, a
 * coloured fixed text, and message text whose web links are found, coloured and made clickable.
 * The static methods keep no state, and the others use the one shared instance from getInstance.
 * createPreview also returns a link for a preview card. shouldConvert and convert add the http
 * scheme to a link written without one.
 */
package analytics2;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        // A null text and an empty text both count as no text here.
        return TextUtils.isEmpty(text) ? context.getString(R.string.cht_notification_image) : text;
    }

    private static final MessagePreviewFormatter instance = new MessagePreviewFormatter();

    public static MessagePreviewFormatter getInstance() {
        return instance;
    }

    /** A message's time of day, as its row shows it. */
    public void bindTime(long createTime, TextView view) {
        // A new formatter is made on each call, in the device's locale and time zone; for example,
        // two minutes past three in the afternoon shows as 15:02.
        view.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(createTime)));
    }

    /** The text a row shows for a kind of message this version can't show. */
    public static CharSequence bookingCode(Context context, int color) {
        SpannableString text = new SpannableString(context.getString(R.string.cht_unsupported_message));
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** A link written without its scheme opens as http. */
    public boolean shouldConvert(String url) {
        // Only the presence of "://" is checked, so a link that names any scheme at all is left as
        // it is.
        return !url.contains("://");
    }

    public String convert(String url) {
        return "http://" + url;
    }

    /** A message's text with its web links made clickable in the given colour; the first link is the one previewed. */
    public PreviewInfo createPreview(String text, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Linkify puts a URLSpan over each web address it finds; the loop below colours exactly
        // those ranges.
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        URLSpan[] links = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan link : links) {
            spannable.setSpan(new ForegroundColorSpan(color), spannable.getSpanStart(link), spannable.getSpanEnd(link), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The link chosen is the first span that getSpans returns.
        return new PreviewInfo(spannable, links.length == 0 ? "" : links[0].getURL());
    }

    /** A message's text as shown, and the link that its preview card shows ("" for none). */
    public static class PreviewInfo {
        public final CharSequence text;
        private final String url;

        public PreviewInfo(CharSequence text, String url) {
            this.text = text;
            this.url = url;
        }

        public String url() {
            return url;
        }
    }
}
