package autolink

import io.github.armcha.autolink.AutoLinkTextView
import java.util.regex.Pattern

/**
 * Compiles without else only while RegexMode is the sole subclass; a new one needs a branch.
 */
fun MatchMode.toPattern(): Pattern {
    return when (this) {
        is RegexMode -> {
            if (this.regex.length > 2)
                Pattern.compile(regex)
            else {
                // Too short to be a usable regex; fall back to the URL pattern
                AutoLinkTextView.A.a()
                URL_PATTERN
            }
        }
    }
}
