/*
 * Styles text with a resource color, and collapses line breaks in trimmed strings into single
 * newlines or tabs.
 */
package app.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;

public class TextFormatter {

    public static CharSequence createColoredText(Context context, String content, int colorResId) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        final SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorResId)), 0, content.length(), 0);
        builder.append(spannableString);
        return builder;
    }

    public static String normalizeLineBreaks(String source) {
        // Trims first, then replaces each run of CR/LF characters with one newline, so
        // "a\r\n\r\nb" becomes "a\nb".
        return Pattern.compile("[\r\n]+").matcher(source.trim()).replaceAll("\n");
    }

    public static String replaceLineBreaksWithTabs(String source) {
        // Uses the same collapsing, but each run becomes one tab, which joins all lines into a
        // single line.
        return Pattern.compile("[\r\n]+").matcher(source .trim()).replaceAll("\t");
    }
}
