/*
 * Lets Dagger's AndroidInjector inject SprayActivity; its Factory adds no methods.
 */
package spraydi;

import com.dorrimex.android.spray.ui.SprayActivity;
import dagger.android.AndroidInjector;

/** Injects the post screen (SprayActivity). */
public interface SprayActivityInjector extends AndroidInjector<SprayActivity> {
  interface Factory extends AndroidInjector.Factory<SprayActivity> {
  }
}
