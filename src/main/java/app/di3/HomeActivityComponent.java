/*
 * An AndroidInjector for HomeActivity; its Factory creates the injector for a given activity
 * instance.
 */
package app.di3;

import com.dorrimex.android.ui.home.HomeActivity;
import dagger.android.AndroidInjector;

/** Injects the home screen (HomeActivity). */
public interface HomeActivityComponent extends AndroidInjector<HomeActivity> {
  interface Factory extends AndroidInjector.Factory<HomeActivity> {
  }
}
