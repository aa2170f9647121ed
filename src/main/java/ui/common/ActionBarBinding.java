/*
 * Holds typed references to the action bar's left image button, right text button and title, all
 * found under one root view. Callers either inflate the action bar layout into an existing parent,
 * or pass an already inflated view to bind. Both paths end in bind, which fails as soon as one of
 * the three ids is missing.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.R;

public final class ActionBarBinding implements ViewBinding {
  public final View rootView;

  /**
   * Bound to the view with id left_action_button.
   */
  public final AppCompatImageView leftActionButton;

  public final TextView rightActionButton;

  /**
   * Looked up by the id tv_action_title, so the field name and the id name differ.
   */
  public final TextView titleText;

  public ActionBarBinding(View rootView,
      AppCompatImageView leftActionButton, TextView rightActionButton,
      TextView titleText) {
    this.rootView = rootView;
    this.leftActionButton = leftActionButton;
    this.rightActionButton = rightActionButton;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActionBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is attached to it rather than returned as a
    // standalone view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflated straight into the parent, which then serves as the root view.
    inflater.inflate(R.layout.scw_view_action_bar, parent);
    return ActionBarBinding.bind(parent);
  }

  public static ActionBarBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view. For example, a missing right button gives a message ending in the full
    // resource name of right_action_button, and the title is never searched.
    missingId: {
      id = R.id.left_action_button;
      AppCompatImageView leftActionButton = ViewBindings.findChildViewById(rootView, id);
      if (leftActionButton == null) {
        break missingId;
      }

      id = R.id.right_action_button;
      TextView rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActionBarBinding(rootView, leftActionButton, rightActionButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
