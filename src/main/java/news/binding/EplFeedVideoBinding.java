/*
 * Inflates the EPL feed video layout and exposes its player, recommendation list, title bar,
 * bottom panel and text views as final fields. Two children, the empty view and the video error
 * view, are held as nested bindings rather than raw views. Both inflate overloads end in bind,
 * which looks up each required child in a fixed order. The first one missing stops the lookup and
 * throws with that child's resource name.
 */
package news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorrimex.android.common.widget.SimpleFeedTitleBar;
import com.dorrimex.android.news.R;
import com.dorrimex.android.spray.ui.feed.widget.PostDetailBottomPanel;

import ui.common.EmptyLayoutTopBinding;
import ui.common.VideoErrorBinding;

public final class EplFeedVideoBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PostDetailBottomPanel bottomPanel;

  @NonNull
  public final TextView debugTextView;

  /**
   * A nested binding built from the list_empty_view child, not the child view itself.
   */
  @NonNull
  public final EmptyLayoutTopBinding listEmptyView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final SimpleFeedTitleBar titleBar;

  @NonNull
  public final TextView upcomingVideosText;

  /**
   * A nested binding built from the video_error_view child.
   */
  @NonNull
  public final VideoErrorBinding videoErrorView;

  @NonNull
  public final TextView videoTitleDate;

  @NonNull
  public final LinearLayout videoTitleDateContainer;

  public EplFeedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostDetailBottomPanel bottomPanel, @NonNull TextView debugTextView,
      @NonNull EmptyLayoutTopBinding listEmptyView, @NonNull PlayerView playerView,
      @NonNull RecyclerView recommendRecycler, @NonNull SimpleFeedTitleBar titleBar,
      @NonNull TextView upcomingVideosText, @NonNull VideoErrorBinding videoErrorView,
      @NonNull TextView videoTitleDate, @NonNull LinearLayout videoTitleDateContainer) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.debugTextView = debugTextView;
    this.listEmptyView = listEmptyView;
    this.playerView = playerView;
    this.recommendRecycler = recommendRecycler;
    this.titleBar = titleBar;
    this.upcomingVideosText = upcomingVideosText;
    this.videoErrorView = videoErrorView;
    this.videoTitleDate = videoTitleDate;
    this.videoTitleDateContainer = videoTitleDateContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EplFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a parent, so its layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EplFeedVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply LayoutParams while still
    // returning the layout's own root view.
    View root = inflater.inflate(R.layout.sns_activity_epl_feed_video, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EplFeedVideoBinding bind(@NonNull View rootView) {
    // Tracks the current lookup; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.bottom_panel;
      PostDetailBottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.debug_text_view;
      TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
        break missingId;
      }

      id = R.id.list_empty_view;
      // Fetched as a plain View because only the nested binding below is kept.
      View listEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyView == null) {
        break missingId;
      }
      // Wrapped right after the null check, before player_view is looked up, so a failure inside
      // the nested bind surfaces ahead of any later missing id.
      EmptyLayoutTopBinding binding_listEmptyView = EmptyLayoutTopBinding.bind(listEmptyView);

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rv_recommend_video_list;
      RecyclerView recommendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SimpleFeedTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_upcoming_videos;
      TextView upcomingVideosText = ViewBindings.findChildViewById(rootView, id);
      if (upcomingVideosText == null) {
        break missingId;
      }

      id = R.id.video_error_view;
      // Same pattern as list_empty_view: plain View lookup, then a nested bind.
      View videoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (videoErrorView == null) {
        break missingId;
      }
      VideoErrorBinding binding_videoErrorView = VideoErrorBinding.bind(videoErrorView);

      id = R.id.video_title_date;
      TextView videoTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleDate == null) {
        break missingId;
      }

      id = R.id.video_title_date_container;
      LinearLayout videoTitleDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleDateContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EplFeedVideoBinding((ConstraintLayout) rootView, bottomPanel, debugTextView,
          binding_listEmptyView, playerView, recommendRecycler, titleBar, upcomingVideosText,
          binding_videoErrorView, videoTitleDate, videoTitleDateContainer);
    }
    // Runs only after a break; getResourceName gives the full name of the id that failed, such as
    // one ending in video_title_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding ever holds a null child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
