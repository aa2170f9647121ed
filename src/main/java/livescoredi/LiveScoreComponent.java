package livescoredi;

import android.app.Activity;
import dagger.android.DispatchingAndroidInjector;

/** The injector of the team and league screens. */
public interface LiveScoreComponent {
  DispatchingAndroidInjector<Activity> getActivityHolder();

  interface Factory {
    LiveScoreComponent create();
  }
}
