/*
 * Static helper that writes an EditHistoryDependency straight into the activity's public field. It
 * replaces any earlier value, and a null dependency is stored as is.
 */
package app.spray.util;

import com.dorrimex.android.spray.ui.feed.activity.SprayEditHistoryActivity;

import feed.EditHistoryDependency;

public final class SprayEditHistoryHelper {

    // Assigns the injected dependency to the activity.
    public static void injectDependency(SprayEditHistoryActivity activity, EditHistoryDependency dependency) {
        activity.dependency = dependency;
    }
}
