package app.common

/** Text helpers for user input. */
object StringHelper {
    /** The text without the whitespace at its start and end. */
    fun strip(text: String): String = text.trim()
}
