/*
 * Gives typed access to the pf_item_favorite_title layout: a ConstraintLayout root with two
 * TextViews. inflate builds the tree and passes its root to bind. bind checks btn_add_more, then
 * tv_title, and builds the instance only if both are found; otherwise it throws naming the first
 * absent one.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.profile.R;

public final class ItemFavoriteTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A TextView despite the btn prefix of its id, btn_add_more, so treat it with the TextView API.
   */
  @NonNull
  public final TextView btnAddMore;

  @NonNull
  public final TextView title;

  public ItemFavoriteTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddMore, @NonNull TextView title) {
    this.root = rootView;
    this.btnAddMore = btnAddMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFavoriteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root for bind. The parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.pf_item_favorite_title, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_add_more;
      TextView btnAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both TextViews share a type, so btnAddMore and title must stay in constructor order.
      return new ItemFavoriteTitleBinding((ConstraintLayout) rootView, btnAddMore, title);
    }
    // For example, a tree with btn_add_more but no tv_title leaves id at R.id.tv_title, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
