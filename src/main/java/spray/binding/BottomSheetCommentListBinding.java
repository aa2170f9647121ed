/*
 * Gives typed access to the views of the spr_bottom_sheet_comment_list layout. inflate() builds
 * the tree detached and hands its root to bind(), which looks up all eleven required children by
 * id and wraps the search_result_none include in an EmptyLayoutTopBinding. Only then does bind()
 * call the constructor; if any lookup comes back null it throws instead. The root must be a
 * ConstraintLayout because bind() casts it.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class BottomSheetCommentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final Button buttonCommentSend;

  @NonNull
  public final RelativeLayout chatboxLoading;

  @NonNull
  public final LinearLayout containerEditText;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvPostCommentList;

  /**
   * Held as a binding for the included empty-result layout rather than as a raw view, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final EmptyLayoutTopBinding searchResultNone;

  @NonNull
  public final EditText snsCommentEditText;

  @NonNull
  public final SwipeRefreshLayoutWithEmpty swipeToRefresh;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Assigns the views without checking them; bind() is the path that ensures none is null before
   * calling this.
   */
  public BottomSheetCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull AppCompatImageView btnClose,
      @NonNull Button buttonCommentSend, @NonNull RelativeLayout chatboxLoading,
      @NonNull LinearLayout containerEditText, @NonNull View divider,
      @NonNull RecyclerView rvPostCommentList, @NonNull EmptyLayoutTopBinding searchResultNone,
      @NonNull EditText snsCommentEditText, @NonNull SwipeRefreshLayoutWithEmpty swipeToRefresh,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnClose = btnClose;
    this.buttonCommentSend = buttonCommentSend;
    this.chatboxLoading = chatboxLoading;
    this.containerEditText = containerEditText;
    this.divider = divider;
    this.rvPostCommentList = rvPostCommentList;
    this.searchResultNone = searchResultNone;
    this.snsCommentEditText = snsCommentEditText;
    this.swipeToRefresh = swipeToRefresh;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind() was given, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static BottomSheetCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout params while attachment
    // is done separately below; a null parent is allowed only when attachToParent is false, since
    // the addView call would otherwise throw.
    View root = inflater.inflate(R.layout.spr_bottom_sheet_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block gives one exit for every failed lookup: break skips the constructor call
    // and leaves id set to the view that was not found.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById returns null when no child has this id; a view with the id but of
      // another class throws ClassCastException at this assignment instead.
      FrameLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.button_comment_send;
      Button buttonCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonCommentSend == null) {
        break missingId;
      }

      id = R.id.chatbox_loading;
      RelativeLayout chatboxLoading = ViewBindings.findChildViewById(rootView, id);
      if (chatboxLoading == null) {
        break missingId;
      }

      id = R.id.container_edittext;
      LinearLayout containerEditText = ViewBindings.findChildViewById(rootView, id);
      if (containerEditText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_post_comment_list;
      RecyclerView rvPostCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvPostCommentList == null) {
        break missingId;
      }

      id = R.id.search_result_none;
      View searchResultNone = ViewBindings.findChildViewById(rootView, id);
      if (searchResultNone == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so this runs even if a later view turns
      // out to be missing.
      EmptyLayoutTopBinding binding_searchResultNone = EmptyLayoutTopBinding.bind(searchResultNone);

      id = R.id.sns_comment_edittext;
      EditText snsCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (snsCommentEditText == null) {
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

      // Every lookup succeeded by this point; the cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BottomSheetCommentListBinding((ConstraintLayout) rootView, actionBar, btnClose,
          buttonCommentSend, chatboxLoading, containerEditText, divider, rvPostCommentList,
          binding_searchResultNone, snsCommentEditText, swipeToRefresh, tvCommentCount);
    }
    // Reached only through break; getResourceName turns the numeric id into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
