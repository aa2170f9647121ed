/*
 * Inflates the news data layout, a RelativeLayout with a swipe-to-refresh news list and an empty
 * state of title, description, icon and get-started button. inflate delegates to bind, which looks
 * up eight required children in a fixed order. The first absent child aborts the lookup and is
 * named in the thrown exception.
 */
package news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.news.R;

public final class NewsDataBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * A TextView acting as the get-started button, found under btn_get_started.
   */
  @NonNull
  public final TextView getStartedButton;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyPartnershipIcon;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final TextView searchEmptyText;

  /**
   * The ConstraintLayout from sns_empty_view that holds the empty-state views.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  public NewsDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView getStartedButton,
      @NonNull TextView emptyDescription, @NonNull ImageView emptyPartnershipIcon,
      @NonNull TextView emptyTitle, @NonNull RecyclerView newsRecycler,
      @NonNull TextView searchEmptyText, @NonNull ConstraintLayout emptyView,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.emptyDescription = emptyDescription;
    this.emptyPartnershipIcon = emptyPartnershipIcon;
    this.emptyTitle = emptyTitle;
    this.newsRecycler = newsRecycler;
    this.searchEmptyText = searchEmptyText;
    this.emptyView = emptyView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies LayoutParams; attaching is done
    // below.
    View root = inflater.inflate(R.layout.sns_fragment_news_data, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDataBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress for the error path after the block.
    int id;
    missingId: {
      id = R.id.btn_get_started;
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment.
      TextView getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.empty_description;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.empty_partnership_icon;
      ImageView emptyPartnershipIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyPartnershipIcon == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView newsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) {
        break missingId;
      }

      id = R.id.sns_empty_search;
      // Bound here as a TextView, while SearchDataBinding binds the same id name as a
      // ConstraintLayout; each class follows its own layout.
      TextView searchEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyText == null) {
        break missingId;
      }

      id = R.id.sns_empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NewsDataBinding((RelativeLayout) rootView, getStartedButton, emptyDescription,
          emptyPartnershipIcon, emptyTitle, newsRecycler, searchEmptyText, emptyView,
          swipeToRefresh);
    }
    // Reached only via a break; if rv_news is absent, the message ends with a resource name
    // containing rv_news.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
