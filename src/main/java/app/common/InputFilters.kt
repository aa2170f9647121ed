/*
 * Builds EditText InputFilter arrays in which a character filter rebuilds each inserted chunk,
 * source[start, end), from the allowed characters only, then a LengthFilter caps the total length.
 * Filters run in array order, so only characters that were kept count toward the limit. An empty
 * result drops the insertion, and returning a plain String drops any spans from the source.
 */
package app.common

import android.text.InputFilter
import android.text.Spanned

object InputFilters {

    /**
     * Keeps each non-whitespace character; for example, pasting "a b\tc" inserts "abc".
     */
    @JvmStatic
    fun filterWhitespace(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        val result = StringBuilder()
        for (i in start until end) {
            val character = source[i]
            if (!Character.isWhitespace(character)) {
                result.append(character)
            }
        }
        return result.toString()
    }

    @JvmStatic
    fun filterAlphanumeric(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        val result = StringBuilder()
        // Each character is tested on its own, so the pattern keeps exactly one ASCII letter or
        // digit; accented letters and symbols are removed.
        val regex = kotlin.text.Regex("^[0-9a-zA-Z]+$")

        for (i in start until end) {
            val character = source[i]
            if (regex.matches(character.toString())) {
                result.append(character)
            }
        }
        return result.toString()
    }

    fun createWhitespaceFilters(maxLength: Int): Array<InputFilter> {
        return arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                filterWhitespace(source, start, end, dest, dstart, dend)
            },
            InputFilter.LengthFilter(maxLength),
        )
    }

    fun createAlphanumericFilters(maxLength: Int): Array<InputFilter> {
        return arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                filterAlphanumeric(source, start, end, dest, dstart, dend)
            },
            InputFilter.LengthFilter(maxLength),
        )
    }

    /**
     * Only limits the length and does not filter characters.
     */
    fun withMaxLength(maxLength: Int): Array<InputFilter> = arrayOf(InputFilter.LengthFilter(maxLength))
}
