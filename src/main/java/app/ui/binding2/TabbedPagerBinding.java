/*
 * Binds a layout whose root is a ConstraintLayout holding an avatar image, a TabLayout and a
 * ViewPager2 to typed fields. Both inflate overloads inflate the layout detached and pass the root
 * to bind, and the full overload also attaches it when asked. bind looks up the three children by
 * id in order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView avatarImage;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabbedPagerBinding(ConstraintLayout rootView,
      ShapeableImageView avatarImage, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from, so the root's
   * own layout_ attributes are not applied until the caller adds the view to a container.
   */
  public static TabbedPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabbedPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the returned root as the inflated view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131492893, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * As in the other bindings, each step overwrites id before its lookup, so if both tabLayout and
   * viewPager are absent, the message names tabLayout.
   */
  public static TabbedPagerBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception
    int id;
    missingId: {
      id = 2131296536;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297503;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297734;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout.
      return new TabbedPagerBinding((ConstraintLayout) rootView, avatarImage, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
