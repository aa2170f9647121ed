/*
 * Gives typed, immutable references to the views of the spr_bottom_sheet_share_dialog layout,
 * whose root is a LinearLayout rather than a ConstraintLayout. inflate builds the tree and passes
 * its root to bind. bind looks up each required child by id in a fixed order and either returns a
 * binding with all of them or throws, naming the first id it could not find. Several ids match
 * ones used by other bindings, but each lookup stays under its own root and is typed separately
 * here.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.common.widget.UrlPreview;
import com.dorrimex.android.spray.R;

/**
 * The constructor stores its arguments without checking them. bind is where each view's existence
 * and class are verified.
 */
public final class ShareDialogBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so this layout must use that class at its top level.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerRespray;

  /**
   * itemNews uses the same UrlPreview class that other bindings expose as urlPreview. Only the id
   * differs, and bind looks for item_news.
   */
  @NonNull
  public final UrlPreview itemNews;

  @NonNull
  public final ShapeableImageView photoAvatar;

  @NonNull
  public final AppCompatImageView postIcon;

  @NonNull
  public final ConstraintLayout postParent;

  @NonNull
  public final TextView postText;

  @NonNull
  public final LinearLayout postVisibility;

  @NonNull
  public final RecyclerView rvRespray;

  /**
   * This layout scrolls with a NestedScrollView at the id scroll_view. The lookup enforces that
   * class.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shareToFriend;

  @NonNull
  public final LinearLayout shareToOtherApp;

  /**
   * The toolbar id is bound here as a ConstraintLayout rather than a Toolbar. A Toolbar at this id
   * in this layout would fail bind's cast.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageView toolbarCancel;

  @NonNull
  public final TextView toolbarPost;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvPrimaryLabel;

  @NonNull
  public final TextView txtName;

  /**
   * txtRespray is the only EditText in this binding, so it is the field that holds user-entered
   * text.
   */
  @NonNull
  public final EditText txtRespray;

  @NonNull
  public final View viewLine;

  /**
   * The parameters must arrive in this order. bind's constructor call lists them in the same
   * sequence, and many share TextView, LinearLayout or ConstraintLayout, which a reordering would
   * silently mix up.
   */
  public ShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerRespray, @NonNull UrlPreview itemNews,
      @NonNull ShapeableImageView photoAvatar, @NonNull AppCompatImageView postIcon,
      @NonNull ConstraintLayout postParent, @NonNull TextView postText,
      @NonNull LinearLayout postVisibility, @NonNull RecyclerView rvRespray,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout shareToFriend,
      @NonNull LinearLayout shareToOtherApp, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatImageView toolbarCancel, @NonNull TextView toolbarPost,
      @NonNull TextView toolbarTitle, @NonNull TextView tvPrimaryLabel, @NonNull TextView txtName,
      @NonNull EditText txtRespray, @NonNull View viewLine) {
    this.rootView = rootView;
    this.containerRespray = containerRespray;
    this.itemNews = itemNews;
    this.photoAvatar = photoAvatar;
    this.postIcon = postIcon;
    this.postParent = postParent;
    this.postText = postText;
    this.postVisibility = postVisibility;
    this.rvRespray = rvRespray;
    this.scrollView = scrollView;
    this.shareToFriend = shareToFriend;
    this.shareToOtherApp = shareToOtherApp;
    this.toolbar = toolbar;
    this.toolbarCancel = toolbarCancel;
    this.toolbarPost = toolbarPost;
    this.toolbarTitle = toolbarTitle;
    this.tvPrimaryLabel = tvPrimaryLabel;
    this.txtName = txtName;
    this.txtRespray = txtRespray;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root narrowed to LinearLayout, the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's root, not the parent, while the parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.spr_bottom_sheet_share_dialog, parent, false);
    // attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Any lookup that returns null breaks out of this block with id still naming it. The
      // constructor runs only when every lookup has succeeded.
      id = R.id.container_respray;
      ConstraintLayout containerRespray = ViewBindings.findChildViewById(rootView, id);
      if (containerRespray == null) {
        break missingId;
      }

      id = R.id.item_news;
      UrlPreview itemNews = ViewBindings.findChildViewById(rootView, id);
      if (itemNews == null) {
        break missingId;
      }

      id = R.id.photo_avatar;
      ShapeableImageView photoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (photoAvatar == null) {
        break missingId;
      }

      id = R.id.post_icon;
      AppCompatImageView postIcon = ViewBindings.findChildViewById(rootView, id);
      if (postIcon == null) {
        break missingId;
      }

      id = R.id.post_parent;
      ConstraintLayout postParent = ViewBindings.findChildViewById(rootView, id);
      if (postParent == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.post_visibility;
      LinearLayout postVisibility = ViewBindings.findChildViewById(rootView, id);
      if (postVisibility == null) {
        break missingId;
      }

      id = R.id.rv_respray;
      RecyclerView rvRespray = ViewBindings.findChildViewById(rootView, id);
      if (rvRespray == null) {
        break missingId;
      }

      // Here the id is written scroll_view, unlike the scrollView id in the new spray layout. Each
      // binding must use the exact id its own layout declares.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_to_friend;
      LinearLayout shareToFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareToFriend == null) {
        break missingId;
      }

      id = R.id.share_to_other_app;
      LinearLayout shareToOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (shareToOtherApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The assignment casts to ConstraintLayout, so a view of another class at this id throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_cancel;
      AppCompatImageView toolbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_post;
      TextView toolbarPost = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPost == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_primary_label;
      TextView tvPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_respray;
      EditText txtRespray = ViewBindings.findChildViewById(rootView, id);
      if (txtRespray == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after every child
      // lookup has already succeeded.
      return new ShareDialogBinding((LinearLayout) rootView, containerRespray, itemNews,
          photoAvatar, postIcon, postParent, postText, postVisibility, rvRespray, scrollView,
          shareToFriend, shareToOtherApp, toolbar, toolbarCancel, toolbarPost, toolbarTitle,
          tvPrimaryLabel, txtName, txtRespray, viewLine);
    }
    // For example, if every lookup through toolbar_title succeeds and tv_primary_label is absent,
    // id is R.id.tv_primary_label and the message ends in :id/tv_primary_label. Later missing ids
    // are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
