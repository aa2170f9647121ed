/*
 * Gives typed access to a ConstraintLayout-rooted layout, pf_edit_profile_icon_layout, that holds
 * a ShapeableImageView and a TextView. inflate builds the tree and delegates to bind. bind checks
 * both children by id and constructs the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.profile.R;

public final class EditProfileIconLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView profileIcon;

  /**
   * Bound from R.id.tv_change_icon, so the field name and the layout id differ. Search the layout
   * by that id, not by the field name.
   */
  @NonNull
  public final TextView changeIcon;

  public EditProfileIconLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView profileIcon, @NonNull TextView changeIcon) {
    this.root = rootView;
    this.profileIcon = profileIcon;
    this.changeIcon = changeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditProfileIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind needs. parent still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.pf_edit_profile_icon_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileIconLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.profile_icon;
      ShapeableImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.tv_change_icon;
      TextView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      // The root cast happens only after both children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-id message.
      return new EditProfileIconLayoutBinding((ConstraintLayout) rootView, profileIcon, changeIcon);
    }
    // For example, with profile_icon present and tv_change_icon absent, id equals
    // R.id.tv_change_icon here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
