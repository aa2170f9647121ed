/*
 * Gives typed access to the views of the pf_user_info_layout layout: a ConstraintLayout root with
 * a camera icon and a profile icon, a user name, a tv_boi text, and friend and spray
 * label-and-count pairs in LinearLayouts. inflate creates the tree and calls bind, which resolves
 * the eleven required children by id in order and throws on the first one absent, naming its
 * resource. The binding then holds final references, so the views are looked up once and read
 * through its fields afterward.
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

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cameraIcon;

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
  public final TextView tvSpray;

  @NonNull
  public final TextView tvSprayNum;

  @NonNull
  public final LinearLayout tvSprayNumLayout;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores the twelve views as passed; nothing here checks them, so direct callers must supply
   * views that really are non-null.
   */
  public UserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cameraIcon, @NonNull ShapeableImageView profileIcon,
      @NonNull ConstraintLayout profileInfoLayout, @NonNull TextView tvBoi,
      @NonNull TextView tvFriend, @NonNull TextView tvFriendNum,
      @NonNull LinearLayout tvFriendsNumLayout, @NonNull TextView tvSpray,
      @NonNull TextView tvSprayNum, @NonNull LinearLayout tvSprayNumLayout,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.profileIcon = profileIcon;
    this.profileInfoLayout = profileInfoLayout;
    this.tvBoi = tvBoi;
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
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent shape the LayoutParams while this method
    // decides attachment itself.
    View root = inflater.inflate(R.layout.pf_user_info_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each null lookup jumps past the return to the error path with id still naming
    // the view that failed.
    missingId: {
      // camera_icon is checked first, so a layout missing it fails here and none of the other ten
      // ids are searched; the message then names camera_icon even if other views are also missing.
      id = R.id.camera_icon;
      ShapeableImageView cameraIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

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

      // Only reached when every lookup succeeded; casting rootView requires the layout root to be
      // a ConstraintLayout, otherwise ClassCastException.
      return new UserInfoBinding((ConstraintLayout) rootView, cameraIcon, profileIcon,
          profileInfoLayout, tvBoi, tvFriend, tvFriendNum, tvFriendsNumLayout, tvSpray, tvSprayNum,
          tvSprayNumLayout, tvUserName);
    }
    // getResourceName resolves the numeric id to its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
