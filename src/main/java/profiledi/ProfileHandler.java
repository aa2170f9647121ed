/*
 * Dagger Android subcomponent contract whose factory builds the injector that fills a
 * ProfileActivity's injected members.
 */
package profiledi;

import com.dorrimex.android.profile.ui.profile.ProfileActivity;
import dagger.android.AndroidInjector;

/** Injects a profile (ProfileActivity). */
public interface ProfileHandler extends AndroidInjector<ProfileActivity> {
  interface Factory extends AndroidInjector.Factory<ProfileActivity> {
  }
}
