/*
 * Gives typed access to the views of the pf_profile_info_layout layout: a ConstraintLayout root
 * with a profile icon, a user name, a tv_boi text, tv_left, tv_right and tv_request_friend texts,
 * and friend and spray label-and-count pairs in LinearLayouts. inflate creates the tree, and bind
 * resolves all thirteen children by id in a fixed order, stopping at the first one absent and
 * throwing with its resource name. The resulting binding keeps final references, so callers fill
 * in and read views through its fields without repeated lookups.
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

public final class ProfileInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView profileIcon;

  @NonNull
  public final ConstraintLayout profileInfoLayout;

  @NonNull
  public final TextView tvBoi;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvFriendNum;

  @NonNull
  public final LinearLayout tvFriendsNumLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRequestFriend;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSpray;

  @NonNull
  public final TextView tvSprayNum;

  @NonNull
  public final LinearLayout tvSprayNumLayout;

  @NonNull
  public final TextView tvUserName;

  /**
   * Assigns the fourteen views without validation; the non-null contract holds only when the views
   * come from bind or from a caller that checked them.
   */
  public ProfileInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView profileIcon, @NonNull ConstraintLayout profileInfoLayout,
      @NonNull TextView tvBoi, @NonNull TextView tvFriend, @NonNull TextView tvFriendNum,
      @NonNull LinearLayout tvFriendsNumLayout, @NonNull TextView tvLeft,
      @NonNull TextView tvRequestFriend, @NonNull TextView tvRight, @NonNull TextView tvSpray,
      @NonNull TextView tvSprayNum, @NonNull LinearLayout tvSprayNumLayout,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.profileIcon = profileIcon;
    this.profileInfoLayout = profileInfoLayout;
    this.tvBoi = tvBoi;
    this.tvFriend = tvFriend;
    this.tvFriendNum = tvFriendNum;
    this.tvFriendsNumLayout = tvFriendsNumLayout;
    this.tvLeft = tvLeft;
    this.tvRequestFriend = tvRequestFriend;
    this.tvRight = tvRight;
    this.tvSpray = tvSpray;
    this.tvSprayNum = tvSprayNum;
    this.tvSprayNumLayout = tvSprayNumLayout;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the top of the tree the other fields live
    // in.
    return rootView;
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching LayoutParams; attaching is always left to
    // the explicit addView below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.pf_profile_info_layout, parent, false);
    // A true attachToParent requires a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup so that, on any break, it holds the id that failed; the
    // error path after this block relies on that.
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

      id = R.id.tv_boi;
      TextView tvBoi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoi == null) {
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

      // Worked case: if tv_left is missing, the six lookups above succeed, the break leaves id
      // equal to R.id.tv_left, the message names that resource, and tv_request_friend and the
      // later ids are never searched.
      id = R.id.tv_left;
      TextView tvLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_request_friend;
      TextView tvRequestFriend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRequestFriend == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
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

      // Reached only when all thirteen lookups succeed; the cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ProfileInfoBinding((ConstraintLayout) rootView, profileIcon, profileInfoLayout,
          tvBoi, tvFriend, tvFriendNum, tvFriendsNumLayout, tvLeft, tvRequestFriend, tvRight, tvSpray,
          tvSprayNum, tvSprayNumLayout, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to handle that case
    // must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
