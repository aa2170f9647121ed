/*
 * Binds the button, description, image and title of a top-aligned empty-state widget rooted at
 * CommonEmptyLayoutTop. It follows the centred variant minus the bottom spacer: only bind is
 * offered, the ids are checked in order, and the first missing id is reported by name.
 */
package ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.R;
import com.dorrimex.android.common.widget.CommonEmptyLayoutTop;

public final class EmptyLayoutTopBinding implements ViewBinding {
  /**
   * getRoot returns this directly, and its covariant return type spares callers a cast.
   */
  public final CommonEmptyLayoutTop rootView;

  public final TextView button;

  public final TextView description;

  public final ImageView image;

  public final TextView title;

  public EmptyLayoutTopBinding(CommonEmptyLayoutTop rootView, TextView button,
      TextView description, ImageView image, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  public CommonEmptyLayoutTop getRoot() {
    return rootView;
  }

  public static EmptyLayoutTopBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup so that, on break, it still holds the id that failed.
    // With a missing image the message names image, and title is never searched.
    missingId: {
      id = R.id.btn;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CommonEmptyLayoutTop.
      return new EmptyLayoutTopBinding((CommonEmptyLayoutTop) rootView, button, description, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
