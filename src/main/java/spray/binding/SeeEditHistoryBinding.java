/*
 * Gives typed access to the views of the spr_activity_see_edit_history layout. Both inflate()
 * overloads end in bind(), which requires five children by id. It builds the binding around a
 * ConstraintLayout root only when all five are present, and throws otherwise.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.spray.R;

public final class SeeEditHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ConstraintLayout containerEditHistory;

  @NonNull
  public final RecyclerView rvSpray;

  /**
   * Typed as the AndroidX SwipeRefreshLayout, so the view under swipe_to_refresh must be that
   * class or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ConstraintLayout toolbar;

  public SeeEditHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ConstraintLayout containerEditHistory,
      @NonNull RecyclerView rvSpray, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerEditHistory = containerEditHistory;
    this.rvSpray = rvSpray;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeEditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree with no parent, so the layout root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps bind() working on the layout root; with attachToParent true, parent
    // must not be null because addView follows.
    View root = inflater.inflate(R.layout.spr_activity_see_edit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeEditHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks here with id still set, skipping the constructor and falling through
    // to the throw.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_edit_history;
      // container_edit_history must be a ConstraintLayout; another class under that id throws
      // ClassCastException here rather than breaking.
      ConstraintLayout containerEditHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerEditHistory == null) {
        break missingId;
      }

      id = R.id.rv_spray;
      RecyclerView rvSpray = ViewBindings.findChildViewById(rootView, id);
      if (rvSpray == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast, so the layout's top element must itself be a ConstraintLayout.
      return new SeeEditHistoryBinding((ConstraintLayout) rootView, btnBack, containerEditHistory,
          rvSpray, swipeToRefresh, toolbar);
    }
    // Only reached by break; the resource name, e.g. package:id/toolbar, identifies the missing
    // view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
