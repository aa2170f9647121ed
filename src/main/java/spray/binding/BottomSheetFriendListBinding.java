/*
 * Gives typed access to the views of the spr_bottom_sheet_friend_list layout. bind() finds nine
 * required children by id, wraps view_result_none in an EmptyLayoutTopBinding, and builds the
 * binding only when every lookup succeeds. inflate() creates the view tree and delegates to
 * bind(). The root view has to be a ConstraintLayout.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.widget.SwipeRefreshLayoutWithEmpty;
import com.dorrimex.android.spray.R;

import ui.common.EmptyLayoutTopBinding;

public final class BottomSheetFriendListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Typed as TextView even though the id is btn_share, so bind() accepts any TextView or subclass
   * under that id.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayout containerShare;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvFriendList;

  @NonNull
  public final SwipeRefreshLayoutWithEmpty swipeToRefresh;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Wraps the included empty-result layout, so its views are read through this binding rather than
   * as one View.
   */
  @NonNull
  public final EmptyLayoutTopBinding viewResultNone;

  /**
   * Stores the views found by bind() unchanged and performs no null or type checks of its own.
   */
  public BottomSheetFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull AppCompatImageView btnClose,
      @NonNull TextView btnShare, @NonNull LinearLayout containerShare, @NonNull View divider,
      @NonNull RecyclerView rvFriendList,
      @NonNull SwipeRefreshLayoutWithEmpty swipeToRefresh, @NonNull TextView tvCommentCount,
      @NonNull EmptyLayoutTopBinding viewResultNone) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.containerShare = containerShare;
    this.divider = divider;
    this.rvFriendList = rvFriendList;
    this.swipeToRefresh = swipeToRefresh;
    this.tvCommentCount = tvCommentCount;
    this.viewResultNone = viewResultNone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind() always receives the layout's own root; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.spr_bottom_sheet_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFriendListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, leaving id at the value of the missing view and
    // bypassing the return.
    missingId: {
      id = R.id.action_bar;
      FrameLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_share;
      // A view under btn_share that is not a TextView causes a ClassCastException here rather than
      // a null result.
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.container_share;
      LinearLayout containerShare = ViewBindings.findChildViewById(rootView, id);
      if (containerShare == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_friend_list;
      RecyclerView rvFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendList == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayoutWithEmpty swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.view_result_none;
      View viewResultNone = ViewBindings.findChildViewById(rootView, id);
      if (viewResultNone == null) {
        break missingId;
      }
      // view_result_none is looked up last, so its EmptyLayoutTopBinding is created only after the
      // other eight views are confirmed present.
      EmptyLayoutTopBinding binding_viewResultNone = EmptyLayoutTopBinding.bind(viewResultNone);

      // Casting rootView assumes the layout's root element is a ConstraintLayout; any other root
      // type throws ClassCastException.
      return new BottomSheetFriendListBinding((ConstraintLayout) rootView, actionBar, btnClose,
          btnShare, containerShare, divider, rvFriendList, swipeToRefresh, tvCommentCount,
          binding_viewResultNone);
    }
    // Converts the numeric id of the first missing view into its resource name, e.g.
    // package:id/rv_friend_list, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
