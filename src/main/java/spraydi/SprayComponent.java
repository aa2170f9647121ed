/*
 * getActivityHolder yields the injector that dispatches to activities, and Factory.create builds
 * the component with no arguments.
 */
package spraydi;

import android.app.Activity;
import dagger.android.DispatchingAndroidInjector;

/** The injector of the spray screens. */
public interface SprayComponent {
  DispatchingAndroidInjector<Activity> getActivityHolder();

  interface Factory {
    SprayComponent create();
  }
}
