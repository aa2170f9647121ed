/*
 * Writes the dispatching injector straight into the activity's androidInjector field, so it must
 * run before that field is read.
 */
package newsui;

import com.dorrimex.android.news.ui.BaseNewsActivity;
import dagger.android.DispatchingAndroidInjector;

/** Sets the injector that an article or video screen hands to its share sheet. */
public final class NewsInjection {
  public static void inject(BaseNewsActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
