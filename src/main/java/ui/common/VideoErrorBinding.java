/*
 * Binds an error icon and message under a ConstraintLayout. Only bind is offered, so the hierarchy
 * must already exist; VideoPlayerBinding uses this class for its nested error view.
 */
package ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.R;

public final class VideoErrorBinding implements ViewBinding {
  /**
   * getRoot exposes this as a ConstraintLayout, and bind casts to it only after both children are
   * found.
   */
  public final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final TextView message;

  public VideoErrorBinding(ConstraintLayout rootView, AppCompatImageView icon,
      TextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new VideoErrorBinding((ConstraintLayout) rootView, icon, message);
    }
    // If icon is missing, message is never searched and the exception names icon. When reached
    // through VideoPlayerBinding, this exception propagates out of that bind unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
