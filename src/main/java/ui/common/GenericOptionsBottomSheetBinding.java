/*
 * Wraps the options bottom sheet layout, whose root LinearLayout is also exposed as content.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorrimex.android.common.R;

public final class GenericOptionsBottomSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  public final LinearLayout content;

  public GenericOptionsBottomSheetBinding(LinearLayout rootView, LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GenericOptionsBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets parent supply layout params without attaching the view.
    // Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scw_fragment_generic_options_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GenericOptionsBottomSheetBinding.bind(root);
  }

  public static GenericOptionsBottomSheetBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed here; a root that is not a LinearLayout fails with
    // ClassCastException.
    LinearLayout content = (LinearLayout) rootView;

    return new GenericOptionsBottomSheetBinding((LinearLayout) rootView, content);
  }
}
