/*
 * Wraps an Android Bundle; put stores string values only.
 */
package app.analytics

import android.os.Bundle

class BundleBuilder {
    val bundle = Bundle()
    fun put(key: String, value: String) {
        bundle.putString(key, value)
    }
}
