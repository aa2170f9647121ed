/*
 * Chooses the ServiceFactory that createService returns: on SDK 34 or newer, or when the SDK level
 * can't be read, it returns Sdk34ServiceFactory; otherwise it falls back to the inherited
 * implementation.
 */
package app.compat2

import app.compat.ThrowableSuppressionCompat
import app.platform.Sdk34ServiceFactory
import app.service.ServiceFactory

open class VersionAwareServiceFactory : ThrowableSuppressionCompat() {
    private fun isSdkAtLeast2(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // A null level counts as new enough, so runs where Build can't be read take the SDK 34
        // path.
        return sdkInt == null || sdkInt >= version
    }

    override fun createService(): ServiceFactory {
        return if (isSdkAtLeast2(34)) {
            Sdk34ServiceFactory()
        } else super.createService()
    }

    object SdkVersion {
        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
