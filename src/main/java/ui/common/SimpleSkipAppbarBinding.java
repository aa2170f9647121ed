/*
 * Binds an app bar with an image button on the left and a text button on the right, inflating it
 * straight into a parent. bind looks up the left button, then the right one, and reports the first
 * id it cannot find.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.R;

public final class SimpleSkipAppbarBinding implements ViewBinding {
  public final View rootView;

  public final ImageView leftActionButton;

  /**
   * A TextView used as a button, bound to right_action_button, the same id name the full action
   * bar uses.
   */
  public final TextView rightActionButton;

  public SimpleSkipAppbarBinding(View rootView,
      ImageView leftActionButton, TextView rightActionButton) {
    this.rootView = rootView;
    this.leftActionButton = leftActionButton;
    this.rightActionButton = rightActionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SimpleSkipAppbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The null check comes before inflating, so nothing is added to any view when parent is
    // missing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflated straight into the parent, which then serves as the root view.
    inflater.inflate(R.layout.scw_view_simple_skip_appbar, parent);
    return SimpleSkipAppbarBinding.bind(parent);
  }

  public static SimpleSkipAppbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.left_action_button;
      ImageView leftActionButton = ViewBindings.findChildViewById(rootView, id);
      if (leftActionButton == null) {
        break missingId;
      }

      // Reached only after the left button was found, so if both are absent the error names
      // left_action_button.
      id = R.id.right_action_button;
      TextView rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      return new SimpleSkipAppbarBinding(rootView, leftActionButton, rightActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
