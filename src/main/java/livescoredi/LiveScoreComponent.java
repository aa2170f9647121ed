/*
 * Extends ActivityComponent and also gives out an activity injector.
 */
package livescoredi;

import android.app.Activity;
import dagger.android.DispatchingAndroidInjector;

/** The injector of the team and league screens. */
public interface LiveScoreComponent extends app.activity.ActivityComponent {
  /**
   * The injector for activities, typed to Activity.
   */
  DispatchingAndroidInjector<Activity> getActivityHolder();

  /**
   * create takes no arguments, so building the component needs nothing from the caller.
   */
  interface Factory {
    LiveScoreComponent create();
  }
}
