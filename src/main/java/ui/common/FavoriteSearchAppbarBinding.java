/*
 * Exposes the single search text view of the favourite-search app bar. It either inflates the
 * layout into a caller-supplied parent or binds an existing hierarchy.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.R;

public final class FavoriteSearchAppbarBinding implements ViewBinding {
  public final View rootView;

  /**
   * Typed as a plain TextView even though it is bound to the id search_view.
   */
  public final TextView searchView;

  public FavoriteSearchAppbarBinding(View rootView, TextView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FavoriteSearchAppbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejected early because attaching the layout needs a parent. The binding's root is then that
    // parent, which may also hold other children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflated straight into the parent, which then serves as the root view.
    inflater.inflate(R.layout.scw_view_favorite_search_appbar, parent);
    return FavoriteSearchAppbarBinding.bind(parent);
  }

  public static FavoriteSearchAppbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.search_view;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FavoriteSearchAppbarBinding(rootView, searchView);
    }
    // Reached only when search_view is absent; the message then ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
