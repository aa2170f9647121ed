/*
 * Gives typed access to the views of the bet details screen. inflate creates the layout and passes
 * its root to bind, which checks for seven children by ID before building the binding around them
 * and the root. Nothing is looked up again after construction, so callers work with the references
 * captured at bind time.
 */
package app.bookingcode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrimex.bookingcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BetDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutDescription;

  @NonNull
  public final RecyclerView selectionList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView toolbarCancel;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtBookCode;

  @NonNull
  public final TextView txtDate;

  public BetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutDescription, @NonNull RecyclerView selectionList,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView toolbarCancel,
      @NonNull TextView toolbarTitle, @NonNull TextView txtBookCode, @NonNull TextView txtDate) {
    this.rootView = rootView;
    // The fields below are final and non-null once bind has returned, so callers need no null
    // checks on them.
    this.layoutDescription = layoutDescription;
    this.selectionList = selectionList;
    this.toolbar = toolbar;
    this.toolbarCancel = toolbarCancel;
    this.toolbarTitle = toolbarTitle;
    this.txtBookCode = txtBookCode;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches, leaving the caller to place
    // the returned root, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot stays false lets the root take its layout parameters
    // without being added twice; addView below does the attaching when asked and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.sbc_activity_bet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, so id always names the view that
    // was absent when control leaves the block.
    missingId: {
      id = R.id.layout_description;
      FrameLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.selection_list;
      RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_cancel;
      AppCompatImageView toolbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_book_code;
      TextView txtBookCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBookCode == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of any other type passed to bind throws
      // ClassCastException here.
      return new BetDetailsBinding((ConstraintLayout) rootView, layoutDescription, selectionList,
          toolbar, toolbarCancel, toolbarTitle, txtBookCode, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as NullPointerException carrying the resource name, so a layout
    // that lacks a child fails when it is bound rather than later, when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
