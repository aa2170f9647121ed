/*
 * Binds a layout whose root is a ConstraintLayout to typed fields for four child views. inflate
 * inflates the layout without attaching it, adds it to the parent if asked, and passes the root to
 * bind. bind looks up the children by id in a fixed order and returns a binding that holds them.
 * If a lookup returns null, it stops there and throws a NullPointerException naming that view's
 * resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

public final class ChatItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView captionText;

  public final AppCompatImageView image;

  public final TextView labelText;

  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order, with labelText before image, not the order of the
   * fields, so callers must pass them in this order.
   */
  public ChatItemBinding(ConstraintLayout rootView, TextView captionText,
      TextView labelText, AppCompatImageView image, TextView titleText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.image = image;
    this.labelText = labelText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root; addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(2131493010, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatItemBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception
    int id;
    missingId: {
      id = 2131296452;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        // break leaves the labeled block with id still holding this lookup, which skips the return
        // so the throw below runs.
        break missingId;
      }

      id = 2131296537;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the imported R class rather than an integer
      // literal.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, when the root view
      // is not a ConstraintLayout.
      return new ChatItemBinding((ConstraintLayout) rootView, captionText, labelText, image,
          titleText);
    }
    // Turning the id into its resource name puts a readable entry name in the message instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
