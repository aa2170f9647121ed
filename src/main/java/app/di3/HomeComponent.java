/*
 * Extends ActivityComponent and satisfies its getActivityProvider with getActivityHolder, so both
 * names yield the same injector. Factory.create() takes no arguments.
 */
package app.di3;

import android.app.Activity;
import dagger.android.DispatchingAndroidInjector;

/** The injector of the home screen. */
public interface HomeComponent extends ActivityComponent {
  DispatchingAndroidInjector<Activity> getActivityHolder();

  /** The same injector, under the name the application's home accessor reads. */
  @Override
  default DispatchingAndroidInjector<Activity> getActivityProvider() {
    return getActivityHolder();
  }

  interface Factory {
    HomeComponent create();
  }
}
