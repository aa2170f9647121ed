/*
 * Wraps the pf_activity_view_profile_icon layout: a RelativeLayout root with an ImageView, a
 * ShapeableImageView and a TextView. The root is also exposed a second time as container. Both
 * inflate overloads end in bind, the single-argument one with no parent. bind resolves iv_close,
 * profile_icon and tv_edit by id and builds the instance once all three exist. Otherwise it throws
 * naming the first id it could not find.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.profile.R;

public final class ViewProfileIconBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ShapeableImageView profileIcon;

  /**
   * Same object as root: bind takes both from rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView editButton;

  public ViewProfileIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ShapeableImageView profileIcon, @NonNull RelativeLayout container,
      @NonNull TextView editButton) {
    this.root = rootView;
    this.closeIcon = closeIcon;
    this.profileIcon = profileIcon;
    this.container = container;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewProfileIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. The parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.pf_activity_view_profile_icon, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileIconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ShapeableImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      // This cast sits between the lookups but uses no id, so it never changes id and is never
      // named in the missing-view message. A root that is not a RelativeLayout throws
      // ClassCastException here, after iv_close and profile_icon have been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_edit;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      return new ViewProfileIconBinding((RelativeLayout) rootView, closeIcon, profileIcon, container,
          editButton);
    }
    // For example, with iv_close and profile_icon present and tv_edit absent, id is R.id.tv_edit,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
