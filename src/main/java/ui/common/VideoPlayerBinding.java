/*
 * Binds a video screen made of an ExoPlayer PlayerView and a nested error panel, which is wrapped
 * in its own VideoErrorBinding. inflate builds the layout detached and optionally adds it to
 * parent. bind then resolves the player first and the error container second.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorrimex.android.common.R;

public final class VideoPlayerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PlayerView playerView;

  /**
   * A nested binding rather than a view; its root is the view with id videoErrorView.
   */
  public final VideoErrorBinding errorView;

  public VideoPlayerBinding(ConstraintLayout rootView, PlayerView playerView,
      VideoErrorBinding errorView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.errorView = errorView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scw_fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return VideoPlayerBinding.bind(root);
  }

  public static VideoPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Found as a plain View because only its children are given types.
      id = R.id.videoErrorView;
      View _videoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (_videoErrorView == null) {
        break missingId;
      }
      // Looks up icon and message inside the error view; if one is missing, VideoErrorBinding.bind
      // throws naming icon or message rather than videoErrorView.
      VideoErrorBinding errorView = VideoErrorBinding.bind(_videoErrorView);

      return new VideoPlayerBinding((ConstraintLayout) rootView, playerView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
