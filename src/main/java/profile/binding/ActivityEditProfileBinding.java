/*
 * Holds typed references to the views of the edit-profile screen. inflate builds the view tree and
 * passes it to bind, which looks up each required child by id in a fixed order. bind either
 * returns a binding or throws with the resource name of the first id it could not find.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.widget.ActionBar;
import com.dorrimex.android.profile.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Layout root; bind casts the passed view to ConstraintLayout, so a root of any other type fails
   * with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final RecyclerView editProfileList;

  public ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull RecyclerView editProfileList) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.editProfileList = editProfileList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards; parent must be non-null
    // when attachToParent is true, or the addView call throws.
    View root = inflater.inflate(R.layout.pf_activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.edit_profile_list;
      RecyclerView editProfileList = ViewBindings.findChildViewById(rootView, id);
      if (editProfileList == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((ConstraintLayout) rootView, actionBar,
          editProfileList);
    }
    // Converts the numeric id of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
