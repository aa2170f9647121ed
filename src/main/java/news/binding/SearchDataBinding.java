/*
 * Inflates the search results layout: a RelativeLayout with a result list and an empty-search view
 * with its image. bind finds three required children in order and throws with the first missing
 * one's resource name.
 */
package news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.news.R;

public final class SearchDataBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView emptySearchImage;

  /**
   * Filled from the constructor's searchRecycler parameter.
   */
  @NonNull
  public final RecyclerView rvSearch;

  /**
   * Filled from the constructor's emptySearchView parameter; it is the ConstraintLayout found
   * under sns_empty_search.
   */
  @NonNull
  public final ConstraintLayout snsEmptySearch;

  public SearchDataBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView emptySearchImage, @NonNull RecyclerView searchRecycler,
      @NonNull ConstraintLayout emptySearchView) {
    this.rootView = rootView;
    this.emptySearchImage = emptySearchImage;
    this.rvSearch = searchRecycler;
    this.snsEmptySearch = emptySearchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sns_fragment_search_data, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDataBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.img_search_empty;
      AppCompatImageView emptySearchImage = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchImage == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.sns_empty_search;
      // Here the id must resolve to a ConstraintLayout; NewsDataBinding expects a TextView under
      // the same name in its layout.
      ConstraintLayout emptySearchView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SearchDataBinding((RelativeLayout) rootView, emptySearchImage, searchRecycler,
          emptySearchView);
    }
    // Only reached through a break; builds the message from the failed id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
