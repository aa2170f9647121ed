/*
 * Exposes the single RecyclerView child of the pf_fragment_blocked_account layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind performs one lookup by
 * id and either returns the binding or throws naming the absent id.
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

import com.dorrimex.android.profile.R;

public final class FragmentBlockedAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView list;

  public FragmentBlockedAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list) {
    this.root = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBlockedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.pf_fragment_blocked_account, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockedAccountBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The list is confirmed present before the root is cast, so a root that is not a
      // LinearLayout fails with ClassCastException.
      return new FragmentBlockedAccountBinding((LinearLayout) rootView, list);
    }
    // The only id that can reach this point is R.id.list, so the message always names the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
