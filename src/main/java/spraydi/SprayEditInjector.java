/*
 * Lets Dagger's AndroidInjector inject SprayEditActivity; its Factory declares nothing beyond
 * AndroidInjector.Factory.
 */
package spraydi;

import com.dorrimex.android.spray.ui.SprayEditActivity;
import dagger.android.AndroidInjector;

/** Injects the edit screen (SprayEditActivity). */
public interface SprayEditInjector extends AndroidInjector<SprayEditActivity> {
  interface Factory extends AndroidInjector.Factory<SprayEditActivity> {
  }
}
