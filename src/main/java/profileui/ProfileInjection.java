/*
 * Writes the dispatching injector straight into the profile activity's androidInjector field, so
 * it must run before that field is read.
 */
package profileui;

import com.dorrimex.android.profile.ui.profile.BaseProfileActivity;
import dagger.android.DispatchingAndroidInjector;

/** Sets the injector that a profile screen hands to its share sheet. */
public final class ProfileInjection {
  public static void inject(BaseProfileActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
