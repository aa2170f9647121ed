/*
 * Returns a new SpannableString whose spans are all exclusive at both ends. URLs are found before
 * tags, so a tag that starts inside a URL gets no span of its own.
 */
package app.ui.ext

import android.text.SpannableString
import android.text.Spanned
import android.util.Patterns
import java.util.regex.Pattern

/**
 * Marks up post text: each #tag gets a TagClickableSpan, each web address a UrlClickableSpan and the
 * plain stretches between them a TextClickableSpan. Without callbacks the tags and addresses are
 * styled but do nothing when tapped.
 */
object SpanBuilder {
    /**
     * A # followed by one or more word characters; a bare "#" or "# x" is not a tag.
     */
    private val TAG: Pattern = Pattern.compile("#\\w+")

    fun build(
        text: String,
        onTag: (String) -> Unit = {},
        onUrl: (String) -> Unit = {},
        onText: (() -> Unit)? = null
    ): SpannableString {
        val spannable = SpannableString(text)
        // Ranges already spanned; the tag pass checks them, and the text pass fills the gaps
        // between them.
        val marked = ArrayList<IntRange>()
        val urls = Patterns.WEB_URL.matcher(text)
        while (urls.find()) {
            spannable.setSpan(UrlClickableSpan(urls.group(), onUrl), urls.start(), urls.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            marked.add(urls.start() until urls.end())
        }
        val tags = TAG.matcher(text)
        while (tags.find()) {
            // Only the tag's start is tested against the recorded ranges.
            if (marked.any { tags.start() in it }) continue
            spannable.setSpan(TagClickableSpan(tags.group(), onTag), tags.start(), tags.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            marked.add(tags.start() until tags.end())
        }
        if (onText != null) {
            var start = 0
            // Sorted by start, with an empty range at text.length as a sentinel that closes the
            // last gap. For "hi #a ok", this spans 0..3, moves start to 5, then spans 5..8.
            for (range in marked.sortedBy { it.first } + listOf(text.length until text.length)) {
                if (range.first > start) {
                    spannable.setSpan(TextClickableSpan(onText), start, range.first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = maxOf(start, range.last + 1)
            }
        }
        return spannable
    }
}
