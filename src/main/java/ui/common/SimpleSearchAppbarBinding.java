/*
 * Binds an image button and an AppCompat SearchView inside an app bar that is inflated directly
 * into a parent. Both inflate and bind return a binding whose root is the view passed in. bind
 * throws if either id is absent beneath that root.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.R;

public final class SimpleSearchAppbarBinding implements ViewBinding {
  public final View rootView;

  public final ImageView leftActionButton;

  /**
   * Unlike the favourite-search bar, this is a real SearchView from androidx.appcompat.
   */
  public final SearchView searchView;

  public SimpleSearchAppbarBinding(View rootView,
      ImageView leftActionButton, SearchView searchView) {
    this.rootView = rootView;
    this.leftActionButton = leftActionButton;
    this.searchView = searchView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SimpleSearchAppbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflated straight into the parent, which then serves as the root view.
    inflater.inflate(R.layout.scw_view_simple_search_appbar, parent);
    // Binding on parent means the lookups cover every child of parent, so an id that also appears
    // inside an earlier child of parent could be matched instead.
    return SimpleSearchAppbarBinding.bind(parent);
  }

  public static SimpleSearchAppbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.left_action_button;
      ImageView leftActionButton = ViewBindings.findChildViewById(rootView, id);
      if (leftActionButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SimpleSearchAppbarBinding(rootView, leftActionButton, searchView);
    }
    // id still holds left_action_button or search_view, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
