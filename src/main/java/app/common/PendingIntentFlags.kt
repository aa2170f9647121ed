/*
 * Adds a mutability flag to PendingIntent flags on Android 12 (API 31) and later, where one is
 * required. On older versions the flags come back unchanged.
 */
package app.common

import android.app.PendingIntent

object PendingIntentFlags {

    /**
     * Adds FLAG_IMMUTABLE on Android 12 and later.
     */
    @JvmStatic
    fun withImmutable(flag: Int): Int {
        return withMutability(flag, false)
    }

    @JvmStatic
    fun withMutability(flag: Int, isMutable: Boolean = true): Int {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            return flag or (if (isMutable) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE)
        }
        return flag
    }
}
