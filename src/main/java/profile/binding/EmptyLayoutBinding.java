/*
 * Wraps the pf_empty_layout view tree: a LinearLayout root with a ShapeableImageView and two
 * TextViews. inflate creates the tree and passes its root to bind. bind resolves iv_icon, tv_msg
 * and tv_title in that order, stops at the first one absent, and throws with that id's resource
 * name. Only a tree holding all three yields an instance.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.profile.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Bound from R.id.iv_icon.
   */
  @NonNull
  public final ShapeableImageView icon;

  /**
   * Bound from R.id.tv_msg. Fields and ids use different names throughout this binding.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView icon,
      @NonNull TextView message, @NonNull TextView title) {
    this.root = rootView;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Returning the layout root rather than the
    // parent is what lets bind run on it.
    View root = inflater.inflate(R.layout.pf_empty_layout, parent, false);
    // A true attachToParent with a null parent would fail at addView, so callers pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a wrongly typed root is reported as
      // ClassCastException.
      return new EmptyLayoutBinding((LinearLayout) rootView, icon, message, title);
    }
    // For example, if iv_icon and tv_msg resolve but tv_title does not, id is R.id.tv_title and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
