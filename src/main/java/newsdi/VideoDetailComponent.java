/*
 * Dagger Android subcomponent contract whose factory builds the injector that fills a
 * VideoDetailActivity's injected members.
 */
package newsdi;

import com.dorrimex.android.news.ui.feed.video.VideoDetailActivity;
import dagger.android.AndroidInjector;

/** Injects a video (VideoDetailActivity). */
public interface VideoDetailComponent extends AndroidInjector<VideoDetailActivity> {
  interface Factory extends AndroidInjector.Factory<VideoDetailActivity> {
  }
}
