/*
 * Binds a ConstraintLayout-rooted view tree that holds a ShapeableImageView and two TextViews.
 * Only bind is offered, so the caller supplies a tree that is already inflated. bind resolves the
 * three children by id in a fixed order and builds the instance only when all are present.
 */
package profile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.profile.R;

public final class BlockedProfileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root: bind assigns both from the single rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView profileIcon;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView tvBlocked;

  public BlockedProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView profileIcon,
      @NonNull TextView profileName, @NonNull TextView tvBlocked) {
    this.root = rootView;
    this.container = container;
    this.profileIcon = profileIcon;
    this.profileName = profileName;
    this.tvBlocked = tvBlocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BlockedProfileItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Not looked up by id. The root view itself serves as container, so this step never sets id
      // and cannot be named in the missing-view message. If rootView is not a ConstraintLayout,
      // ClassCastException is thrown here before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.profile_icon;
      ShapeableImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.tv_blocked;
      TextView tvBlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvBlocked == null) {
        break missingId;
      }

      return new BlockedProfileItemBinding((ConstraintLayout) rootView, container, profileIcon,
          profileName, tvBlocked);
    }
    // id holds the id whose lookup failed. For example, with profile_icon and profile_name present
    // but tv_blocked absent, the message ends in the full resource name of tv_blocked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
