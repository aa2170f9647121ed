/*
 * Dagger Android subcomponent contract whose factory creates the injector that fills a
 * VideoEplDetailActivity's injected members before use.
 */
package newsdi;

import com.dorrimex.android.news.ui.feed.video.VideoEplDetailActivity;
import dagger.android.AndroidInjector;

/** Injects a league video (VideoEplDetailActivity). */
public interface VideoEplDetailComponent extends AndroidInjector<VideoEplDetailActivity> {
  interface Factory extends AndroidInjector.Factory<VideoEplDetailActivity> {
  }
}
