/*
 * Removes every zero-width space before trimming, because trim does not count that character as
 * whitespace: a leading one would otherwise shield the spaces behind it from the trim.
 */
package util

/** Text as it is sent: without surrounding whitespace or zero-width characters. */
object TextHelper {
    fun normalize(text: String): String = text.replace("\u200B", "").trim()
}
