/*
 * Binds the pf_no_found_profile_layout tree: a ConstraintLayout root holding a ShapeableImageView,
 * a nested ConstraintLayout and three TextViews. inflate builds the tree and passes its root to
 * bind. bind resolves the five children by id in a fixed order. It stops at the first absent one
 * and throws a NullPointerException carrying that id's resource name. Only when all five are found
 * does it cast the root and construct the instance.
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

public final class NoFoundProfileLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView profileIcon;

  /**
   * Nested ConstraintLayout inside the root. It is a separate view from root, resolved by the id
   * profile_icon_info_layout.
   */
  @NonNull
  public final ConstraintLayout profileIconInfoLayout;

  @NonNull
  public final TextView tvFriend;

  /**
   * tvFriend, tvFriendNum and tvUserName are all TextViews, bound from tv_friend, tv_friend_num
   * and tv_user_name respectively.
   */
  @NonNull
  public final TextView tvFriendNum;

  @NonNull
  public final TextView tvUserName;

  public NoFoundProfileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView profileIcon,
      @NonNull ConstraintLayout profileIconInfoLayout, @NonNull TextView tvFriend,
      @NonNull TextView tvFriendNum, @NonNull TextView tvUserName) {
    this.root = rootView;
    this.profileIcon = profileIcon;
    this.profileIconInfoLayout = profileIconInfoLayout;
    this.tvFriend = tvFriend;
    this.tvFriendNum = tvFriendNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoFoundProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent is why attachToRoot is false. The parent
    // only shapes layout params.
    View root = inflater.inflate(R.layout.pf_no_found_profile_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFoundProfileLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.profile_icon;
      ShapeableImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_icon_info_layout;
      ConstraintLayout profileIconInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileIconInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend_num;
      TextView tvFriendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The three TextView arguments share a type, so their order is what ties each to the right
      // id. Keep it matched to the constructor.
      return new NoFoundProfileLayoutBinding((ConstraintLayout) rootView, profileIcon,
          profileIconInfoLayout, tvFriend, tvFriendNum, tvUserName);
    }
    // For example, if profile_icon, profile_icon_info_layout and tv_friend resolve but
    // tv_friend_num does not, id is R.id.tv_friend_num and tv_user_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
