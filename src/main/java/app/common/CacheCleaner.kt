/*
 * Deletes three working directories, two under the cache dir and one under the files dir; a
 * directory that is absent is skipped.
 */
package app.common

import android.content.Context
import java.io.File

object CacheCleaner {
    fun clearCaches(context: Context) {
        val pickerPath = File(context.cacheDir, "picker")
        if (pickerPath.exists()) {
            pickerPath.deleteRecursively()
        }
        val compressorPath = File(context.cacheDir, "compressor")
        if (compressorPath.exists()) {
            compressorPath.deleteRecursively()
        }
        // The trailing separator does not matter, because File normalizes the path. Any partial
        // failure reported by deleteRecursively is ignored.
        val sportyImagePath =
            context.filesDir.absolutePath + File.separator + "sportyImage" + File.separator
        val sportyImageF = File(sportyImagePath)
        if (sportyImageF.exists()) {
            sportyImageF.deleteRecursively()
        }
    }
}
