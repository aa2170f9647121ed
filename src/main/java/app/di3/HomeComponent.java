package app.di3;

import android.app.Activity;
import dagger.android.DispatchingAndroidInjector;

/** The injector of the home screen. */
public interface HomeComponent {
  DispatchingAndroidInjector<Activity> getActivityHolder();

  interface Factory {
    HomeComponent create();
  }
}
