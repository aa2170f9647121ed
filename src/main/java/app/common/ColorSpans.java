/*
 * Wraps a string in a foreground color span whose color comes from a resource id, so callers can
 * hand styled text to views or dialogs.
 */
package app.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

public class ColorSpans {

    public static CharSequence createColoredText(Context context, String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString coloredSpan = new SpannableString(text);
        // The int argument is a color resource id; it is resolved here into an actual color value
        // before the span is built.
        int resolvedColor = ContextCompat.getColor(context, color);
        coloredSpan.setSpan(new ForegroundColorSpan(resolvedColor), 0, text.length(), 0);
        builder.append(coloredSpan);
        return builder;
    }
}
