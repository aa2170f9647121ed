/*
 * Holds typed references to the views of the pf_activity_setting_detail layout: a LinearLayout
 * root with an ActionBar and a FrameLayout below it. A caller gets an instance from inflate, which
 * builds the tree and hands its root to bind, or from bind directly on a tree that already exists.
 * bind resolves each child by id and throws before construction if one is absent, so an instance
 * returned by bind has every field set.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.widget.ActionBar;
import com.dorrimex.android.profile.R;

public final class ActivitySettingDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivitySettingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull FrameLayout fragmentContainer) {
    this.root = rootView;
    this.actionBar = actionBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout's own root and not the parent. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.pf_activity_setting_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-id message, if the root of the tree is
      // not a LinearLayout.
      return new ActivitySettingDetailBinding((LinearLayout) rootView, actionBar,
          fragmentContainer);
    }
    // id still holds the last id assigned before the break. For example, if action_bar is found
    // but fragment_container is not, the message names fragment_container in the
    // package:id/fragment_container form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
