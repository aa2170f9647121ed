/*
 * Places the injector into the live score screen's field from outside the screen.
 */
package livescoreui;

import com.dorrimex.android.livescore.ui.BaseLiveScoreActivity;
import dagger.android.DispatchingAndroidInjector;

/** Sets the injector that a team or league screen hands to its share sheet. */
public final class LiveScoreInjection {
  public static void inject(BaseLiveScoreActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    // Replaces any injector the screen already held.
    instance.androidInjector = androidInjector;
  }
}
