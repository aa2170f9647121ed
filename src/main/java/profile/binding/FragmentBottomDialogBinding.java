/*
 * Wraps the pf_fragment_bottom_dialog layout: a ConstraintLayout root with three TextViews.
 * inflate creates the tree and passes its root to bind. bind looks up tv_block, tv_report and
 * tv_unfriend in that order and builds the instance only when all three exist. Otherwise it throws
 * with the first absent id's resource name.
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

import com.dorrimex.android.profile.R;

public final class FragmentBottomDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from R.id.tv_block. The other two text fields map to tv_report and tv_unfriend in the
   * same way.
   */
  @NonNull
  public final TextView blockText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView unfriendText;

  public FragmentBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockText, @NonNull TextView reportText, @NonNull TextView unfriendText) {
    this.root = rootView;
    this.blockText = blockText;
    this.reportText = reportText;
    this.unfriendText = unfriendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. The parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.pf_fragment_bottom_dialog, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_block;
      TextView blockText = ViewBindings.findChildViewById(rootView, id);
      if (blockText == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.tv_unfriend;
      TextView unfriendText = ViewBindings.findChildViewById(rootView, id);
      if (unfriendText == null) {
        break missingId;
      }

      // The three TextViews share a type, so their argument order must follow the constructor's
      // parameters, or the fields end up swapped without any compile error.
      return new FragmentBottomDialogBinding((ConstraintLayout) rootView, blockText, reportText,
          unfriendText);
    }
    // For example, with tv_block found and tv_report absent, the lookup stops there, tv_unfriend
    // is never checked, and the message names tv_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
