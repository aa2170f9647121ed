/*
 * Gives access to Glide's request manager for a context, cast to the app's GlideRequestManager
 * type.
 */
package app.glide;

import android.content.Context;

public final class GlideProvider {

    public static GlideRequestManager getRequestManager(Context context) {
        // The cast holds only when Glide.with returns a GlideRequestManager; otherwise it throws
        // ClassCastException.
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }

}
