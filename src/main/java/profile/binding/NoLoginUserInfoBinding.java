/*
 * Gives typed access to the views of the pf_no_login_user_info_layout layout: a ConstraintLayout
 * root holding a profile icon, a user name and two label-and-count pairs, each pair wrapped in its
 * own LinearLayout. inflate builds the tree and passes it to bind, which finds the nine required
 * children by id and either returns a binding or throws naming the first id it could not find.
 * Once built, every field is final, so the views are found once and then read through the fields.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.profile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoLoginUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView profileIcon;

  @NonNull
  public final ConstraintLayout profileInfoLayout;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvFriendNum;

  @NonNull
  public final LinearLayout tvFriendsNumLayout;

  @NonNull
  public final TextView tvSpray;

  @NonNull
  public final TextView tvSprayNum;

  @NonNull
  public final LinearLayout tvSprayNumLayout;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was
   * actually found in the tree.
   */
  public NoLoginUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView profileIcon, @NonNull ConstraintLayout profileInfoLayout,
      @NonNull TextView tvFriend, @NonNull TextView tvFriendNum,
      @NonNull LinearLayout tvFriendsNumLayout, @NonNull TextView tvSpray,
      @NonNull TextView tvSprayNum, @NonNull LinearLayout tvSprayNumLayout,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.profileIcon = profileIcon;
    this.profileInfoLayout = profileInfoLayout;
    this.tvFriend = tvFriend;
    this.tvFriendNum = tvFriendNum;
    this.tvFriendsNumLayout = tvFriendsNumLayout;
    this.tvSpray = tvSpray;
    this.tvSprayNum = tvSprayNum;
    this.tvSprayNumLayout = tvSprayNumLayout;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater make LayoutParams suited to
    // parent, but leaves adding the view to the next step.
    View root = inflater.inflate(R.layout.pf_no_login_user_info_layout, parent, false);
    // If attachToParent is true, parent must not be null, since it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoLoginUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id being
    // searched, so the code after the block can name it; a complete pass returns from inside and
    // never reaches the throw.
    missingId: {
      id = R.id.profile_icon;
      ShapeableImageView profileIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_icon_info_layout;
      ConstraintLayout profileInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend_num;
      TextView tvFriendNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNum == null) {
        break missingId;
      }

      id = R.id.tv_friends_num_layout;
      LinearLayout tvFriendsNumLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsNumLayout == null) {
        break missingId;
      }

      id = R.id.tv_spray;
      TextView tvSpray = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpray == null) {
        break missingId;
      }

      id = R.id.tv_spray_num;
      TextView tvSprayNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSprayNum == null) {
        break missingId;
      }

      id = R.id.tv_spray_num_layout;
      LinearLayout tvSprayNumLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvSprayNumLayout == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root fails with
      // ClassCastException even when every child is present.
      return new NoLoginUserInfoBinding((ConstraintLayout) rootView, profileIcon, profileInfoLayout,
          tvFriend, tvFriendNum, tvFriendsNumLayout, tvSpray, tvSprayNum, tvSprayNumLayout,
          tvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
