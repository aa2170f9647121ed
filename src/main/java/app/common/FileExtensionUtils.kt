/*
 * Derives a file extension from a path or URL, and offers the same as a String extension.
 */
package app.common

/** File extensions as the pickers and downloads name files: the text after the last dot of the path. */
object FileExtensionUtils {
    /**
     * The query and the fragment are cut first, then everything up to the last slash. For example,
     * media/clip.mp4?t=3 gives mp4, and a last segment with no dot gives an empty result.
     */
    fun getFileExtension(url: String): String =
        url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "")
}

fun String.getFileExtension(): String = FileExtensionUtils.getFileExtension(this)
