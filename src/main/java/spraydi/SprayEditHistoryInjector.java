/*
 * Lets Dagger's AndroidInjector inject SprayEditHistoryActivity; the nested Factory adds no
 * methods of its own.
 */
package spraydi;

import com.dorrimex.android.spray.ui.feed.activity.SprayEditHistoryActivity;
import dagger.android.AndroidInjector;

/** Injects a spray's edit history (SprayEditHistoryActivity). */
public interface SprayEditHistoryInjector extends AndroidInjector<SprayEditHistoryActivity> {
  interface Factory extends AndroidInjector.Factory<SprayEditHistoryActivity> {
  }
}
