/*
 * Binds a spinner item whose layout is a single AppCompatTextView, used both as the root and as
 * textView.
 */
package ui.powerspinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powerspinner.R;

public final class DefaultItemBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView textView;

  public DefaultItemBinding(AppCompatTextView rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static DefaultItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that parent only lends layout params; a null parent is allowed
    // unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_default_power_spinner_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DefaultItemBinding.bind(root);
  }

  public static DefaultItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: textView is the root itself, and a root of another type fails this
    // cast.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new DefaultItemBinding((AppCompatTextView) rootView, textView);
  }
}
