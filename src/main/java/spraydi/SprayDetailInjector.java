/*
 * Lets Dagger's AndroidInjector inject SprayDetailActivity; the nested Factory adds nothing of its
 * own.
 */
package spraydi;

import com.dorrimex.android.spray.ui.feed.activity.SprayDetailActivity;
import dagger.android.AndroidInjector;

/** Injects a spray's detail screen (SprayDetailActivity). */
public interface SprayDetailInjector extends AndroidInjector<SprayDetailActivity> {
  interface Factory extends AndroidInjector.Factory<SprayDetailActivity> {
  }
}
