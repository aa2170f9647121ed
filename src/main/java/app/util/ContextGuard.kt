package app.util

import android.content.Context

/**
 * Holds no state; its one method exists only to enforce a non-null context at the call site.
 */
public class ContextGuard {
    // The body is empty: the non-null parameter alone rejects a null context.
    public fun requireContext(context: Context) {
    }
}
