/*
 * Collects the five child views of a centred empty-state widget (spacer, button, description,
 * image and title) under a CommonEmptyLayoutCenter root. Only bind is offered, so the caller must
 * supply an inflated view. The lookups run in a fixed order, and the first missing id aborts with
 * a NullPointerException naming that id.
 */
package ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.R;
import com.dorrimex.android.common.widget.CommonEmptyLayoutCenter;

public final class EmptyLayoutCenterBinding implements ViewBinding {
  /**
   * Typed as the custom widget rather than View, so getRoot returns it without a cast.
   */
  public final CommonEmptyLayoutCenter rootView;

  public final View bottomSpace;

  public final TextView button;

  public final TextView description;

  public final ImageView image;

  public final TextView title;

  public EmptyLayoutCenterBinding(CommonEmptyLayoutCenter rootView,
      View bottomSpace, TextView button, TextView description,
      ImageView image, TextView title) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.button = button;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  public CommonEmptyLayoutCenter getRoot() {
    return rootView;
  }

  public static EmptyLayoutCenterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The button is bound to the id btn.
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

      // The root is cast only after all five children are found, so a root of another type fails
      // here with ClassCastException rather than with a missing-id error.
      return new EmptyLayoutCenterBinding((CommonEmptyLayoutCenter) rootView, bottomSpace, button, description, image,
          title);
    }
    // getResourceName renders the integer id as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
