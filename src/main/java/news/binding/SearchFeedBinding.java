/*
 * Inflates the search feed screen, a LinearLayout holding a search app bar, a search history
 * section and a TabLayout with ViewPager2. The history section is a container with a label, a
 * clear text and a FlowLayout. Both inflate overloads end in bind, which checks seven required
 * children in order. The first one missing stops the lookup and is named in the thrown exception.
 */
package news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorrimex.android.common.ui.FlowLayout;
import com.dorrimex.android.common.widget.SimpleSearchAppBar;
import com.dorrimex.android.news.R;

public final class SearchFeedBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * The TextView under the id clear, inside the history section.
   */
  @NonNull
  public final TextView clearText;

  /**
   * The FlowLayout under the id flow, next to the history label.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ConstraintLayout historyContainer;

  @NonNull
  public final TextView historyLabel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SimpleSearchAppBar searchAppBar;

  public SearchFeedBinding(@NonNull LinearLayout rootView, @NonNull TextView clearText,
      @NonNull FlowLayout flowLayout, @NonNull ConstraintLayout historyContainer,
      @NonNull TextView historyLabel, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull SimpleSearchAppBar searchAppBar) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.flowLayout = flowLayout;
    this.historyContainer = historyContainer;
    this.historyLabel = historyLabel;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.searchAppBar = searchAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent LayoutParams; this suits setting
    // it as a whole content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets a non-null parent supply LayoutParams while the layout's own root is
    // returned.
    View root = inflater.inflate(R.layout.sns_activity_search_feed, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedBinding bind(@NonNull View rootView) {
    // Records each lookup's id so a break leaves the missing one in place.
    int id;
    missingId: {
      id = R.id.clear;
      // findChildViewById infers the target type, so a non-TextView under clear fails with
      // ClassCastException here.
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.flow;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.history_container;
      ConstraintLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.history_label;
      TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The app bar is looked up last, so when several views are absent the first missing one in
      // this order is reported.
      id = R.id.view_search_bar;
      SimpleSearchAppBar searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchFeedBinding((LinearLayout) rootView, clearText, flowLayout, historyContainer,
          historyLabel, tabLayout, viewPager, searchAppBar);
    }
    // Reached only through a break; if view_search_bar is absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every field non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
