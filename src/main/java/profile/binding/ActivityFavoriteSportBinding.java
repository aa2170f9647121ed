/*
 * Holds typed references to the favorite-sport screen: an action bar, a sport list and a favorite
 * search bar. inflate builds the layout and passes the root to bind. bind checks the three
 * children in the order action_bar, sport_list, v_search_bar and stops at the first one missing.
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

import com.dorrimex.android.common.widget.ActionBar;
import com.dorrimex.android.common.widget.FavoriteSearchAppBar;
import com.dorrimex.android.profile.R;

public final class ActivityFavoriteSportBinding implements ViewBinding {
  /**
   * Layout root; bind casts the passed view to LinearLayout, so any other root type fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final RecyclerView sportList;

  /**
   * Found under the id v_search_bar rather than a name matching the field.
   */
  @NonNull
  public final FavoriteSearchAppBar searchBar;

  public ActivityFavoriteSportBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull RecyclerView sportList,
      @NonNull FavoriteSearchAppBar searchBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.sportList = sportList;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root manually when asked; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.pf_activity_favorite_sport_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteSportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.sport_list;
      RecyclerView sportList = ViewBindings.findChildViewById(rootView, id);
      if (sportList == null) {
        break missingId;
      }

      // Checked last, so if the sport list and the search bar are both absent, the exception names
      // sport_list.
      id = R.id.v_search_bar;
      FavoriteSearchAppBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new ActivityFavoriteSportBinding((LinearLayout) rootView, actionBar, sportList,
          searchBar);
    }
    // The id still holds the value of the check that failed, and its resource name becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
