/*
 * Binds a single options row whose whole layout is one TextView, exposed both as the root and as
 * textView.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrimex.android.common.R;

public final class GenericOptionsItemBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView textView;

  public GenericOptionsItemBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static GenericOptionsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // otherwise parent may be null.
    View root = inflater.inflate(R.layout.scw_item_generic_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GenericOptionsItemBinding.bind(root);
  }

  public static GenericOptionsItemBinding bind(View rootView) {
    // Checked explicitly because the casts below would let null through without throwing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new GenericOptionsItemBinding((TextView) rootView, textView);
  }
}
