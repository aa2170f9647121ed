/*
 * Places the edit-history view model into the activity's field from outside the activity.
 */
package edithistoryui;

import com.dorrimex.android.spray.ui.feed.activity.SprayEditHistoryActivity;
import app.di2.EditHistoryViewModel;

/** Sets the edit-history screen's view model. */
public final class SprayEditHistoryInjection {
  public static void bindEditHistory(SprayEditHistoryActivity instance, EditHistoryViewModel viewModel) {
    // Replaces any view model the activity already held.
    instance.viewModel = viewModel;
  }
}
