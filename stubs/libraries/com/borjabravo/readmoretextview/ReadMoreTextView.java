/*
 * Stand-in for ReadMoreTextView (com.borjabravo:readmoretextview), which no registry here serves:
 * a text view that shows at most the first 240 characters of its text, ending a cut text with
 * "… Read more".
 */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Cut text stays cut here; in the library, tapping "Read more" expands it.
 */
public class ReadMoreTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH = 240;
    private static final String TRIM_LABEL = "… Read more";

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > TRIM_LENGTH) {
            text = new SpannableStringBuilder(text, 0, TRIM_LENGTH).append(TRIM_LABEL);
        }
        super.setText(text, type);
    }
}
