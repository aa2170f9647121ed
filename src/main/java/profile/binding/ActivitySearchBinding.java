/*
 * Holds typed references to the search screen, a search bar above a result list, with no action
 * bar. inflate creates the layout and passes the root to bind. bind checks search_list and then
 * v_search_bar, and throws naming the first one not found.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.widget.SimpleSearchAppBar;
import com.dorrimex.android.profile.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Layout root; bind casts the given view to LinearLayout, so a root of another type throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchList;

  /**
   * The SimpleSearchAppBar found under v_search_bar, the same id the favorite screens use for a
   * different search bar class.
   */
  @NonNull
  public final SimpleSearchAppBar searchBar;

  public ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchList, @NonNull SimpleSearchAppBar searchBar) {
    this.rootView = rootView;
    this.searchList = searchList;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually when attachToParent is true; a null parent
    // then makes addView throw.
    View root = inflater.inflate(R.layout.pf_activity_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // Only checked after the list was found, so when both are missing the message names
      // search_list.
      id = R.id.v_search_bar;
      SimpleSearchAppBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, searchList, searchBar);
    }
    // The message uses the resource name of the failing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
