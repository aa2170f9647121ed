/*
 * Inflates the news fragment layout: a TabLayout and ViewPager2 pair, a divider and a progress
 * list. bind checks four required children in order and casts the root to ConstraintLayout. A
 * missing child throws with that child's resource name.
 */
package news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorrimex.android.news.R;
import com.dorrimex.android.spray.ui.feed.widget.ProgressBarList;

public final class NewsFragmentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBarList progressList;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only a plain View, since the divider is used just for its place in the layout.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 viewPager;

  public NewsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarList progressList, @NonNull TabLayout tabLayout,
      @NonNull View viewDivider, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progressList = progressList;
    this.tabLayout = tabLayout;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; attaching to parent, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.sns_fragment_news, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentBinding bind(@NonNull View rootView) {
    // After a break, holds the id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.progress_list;
      ProgressBarList progressList = ViewBindings.findChildViewById(rootView, id);
      if (progressList == null) {
        break missingId;
      }

      // This camelCase id is also bound by NewsTabBinding and SearchFeedBinding, each in its own
      // layout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NewsFragmentBinding((ConstraintLayout) rootView, progressList, tabLayout,
          viewDivider, viewPager);
    }
    // Runs only after a break and turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
