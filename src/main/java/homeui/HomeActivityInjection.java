/*
 * Static setters that place the home screen's dependencies into its fields, one field per method.
 */
package homeui;

import com.dorrimex.android.ui.home.HomeActivity;
import app.captcha.ImageBoConfigRepo;
import viewmodel.HomeViewModel;
import dagger.android.DispatchingAndroidInjector;

/** Sets the home screen's injected fields. */
public final class HomeActivityInjection {
  public static void inject(HomeActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    // Replaces whatever injector the activity held.
    instance.androidInjector = androidInjector;
  }

  public static void setViewModelFactory(HomeActivity instance, HomeViewModel viewModel) {
    // Sets viewModel directly to the HomeViewModel it is given.
    instance.viewModel = viewModel;
  }

  public static void setImageBoConfig(HomeActivity instance, ImageBoConfigRepo imageBoConfigRepo) {
    instance.imageBoConfigRepo = imageBoConfigRepo;
  }
}
