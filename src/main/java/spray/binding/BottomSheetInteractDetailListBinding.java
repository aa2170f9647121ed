/*
 * Gives typed access to the views of the spr_bottom_sheet_interact_detail_list layout. inflate()
 * builds the tree and calls bind(), which requires six children by id and turns the
 * search_result_none include into an EmptyLayoutTopBinding. bind() then passes them, with the root
 * cast to ConstraintLayout, to the constructor. A missing child ends bind() with a
 * NullPointerException instead of a partial binding.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class BottomSheetInteractDetailListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final RecyclerView rvInteractDetailList;

  /**
   * A binding for the included empty-result layout, not the included View itself.
   */
  @NonNull
  public final EmptyLayoutTopBinding searchResultNone;

  @NonNull
  public final SwipeRefreshLayoutWithEmpty swipeToRefresh;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Stores whatever it is given; only bind() ensures the arguments were actually found in the
   * layout.
   */
  public BottomSheetInteractDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull AppCompatImageView btnClose,
      @NonNull RecyclerView rvInteractDetailList, @NonNull EmptyLayoutTopBinding searchResultNone,
      @NonNull SwipeRefreshLayoutWithEmpty swipeToRefresh, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnClose = btnClose;
    this.rvInteractDetailList = rvInteractDetailList;
    this.searchResultNone = searchResultNone;
    this.swipeToRefresh = swipeToRefresh;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInteractDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout's root, not parent; a true
    // argument needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.spr_bottom_sheet_interact_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInteractDetailListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block on the first null lookup skips the return and leaves id naming
    // that view.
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

      id = R.id.rv_interact_detail_list;
      // A null here means rv_interact_detail_list is absent from this tree; a view of a different
      // class under that id throws ClassCastException instead.
      RecyclerView rvInteractDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvInteractDetailList == null) {
        break missingId;
      }

      id = R.id.search_result_none;
      View searchResultNone = ViewBindings.findChildViewById(rootView, id);
      if (searchResultNone == null) {
        break missingId;
      }
      // EmptyLayoutTopBinding.bind runs on the included root before the last two lookups, so it
      // executes even when one of those views is missing.
      EmptyLayoutTopBinding binding_searchResultNone = EmptyLayoutTopBinding.bind(searchResultNone);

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

      // The cast requires the layout's root to be a ConstraintLayout.
      return new BottomSheetInteractDetailListBinding((ConstraintLayout) rootView, actionBar,
          btnClose, rvInteractDetailList, binding_searchResultNone, swipeToRefresh, tvCommentCount);
    }
    // getResourceName yields a name such as package:id/tv_comment_count for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
