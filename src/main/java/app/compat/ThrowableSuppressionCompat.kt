/*
 * Records one exception as suppressed under another. On Android API 19 or later, and off Android,
 * it calls addSuppressed; otherwise it hands off to the superclass. The SDK level is read once by
 * reflection and kept in a companion.
 */
package app.compat

open class ThrowableSuppressionCompat : kotlin.internal.PlatformImplementations() {
    override fun a(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    /**
     * Passes default true, so a missing or non-positive SDK level counts as new enough; for
     * example, SDK 18 fails 18 >= 19.
     */
    internal fun isSdkAtLeast(sdkInt: Int) = sdkVersionOrDefault(default = true) { it >= sdkInt }

    internal class SdkVersion private constructor() {

        companion object {
            private val instance = SdkVersion()

            /**
             * Returns `null` when not running on Android.
             */
            private val sdkInt = run {
                try {
                    // Reflection lets this run where android.os.Build is absent; any failure
                    // yields null.
                    val buildClass = Class.forName("android.os.Build\$VERSION")
                    val sdk = buildClass.getField("SDK_INT").get(null)
                    if (sdk is Int) sdk else null
                } catch (_: Throwable) {
                    // Not on the Android runtime.
                    null
                }
            }

            fun getSdkInt(): Int? = sdkInt
        }
    }

    private inline fun sdkVersionOrDefault(default: Boolean, check: (Int) -> Boolean): Boolean =
        SdkVersion.getSdkInt()?.let { sdkInt ->
            if (sdkInt > 0) {
                check(sdkInt)
            } else {
                default
            }
        } ?: default
}
