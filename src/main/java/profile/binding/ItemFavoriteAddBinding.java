/*
 * Binds the pf_item_favorite_add layout: a ConstraintLayout root holding a RelativeLayout, a
 * ShapeableImageView, a nested ConstraintLayout and two TextViews. inflate creates the tree and
 * passes its root to bind. bind resolves five children by id in a fixed order. The root is also
 * exposed a second time as container. Construction happens only after every lookup succeeds;
 * otherwise a NullPointerException names the first absent id.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.profile.R;

public final class ItemFavoriteAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root, assigned from rootView in bind and not from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout btnAdd;

  @NonNull
  public final ShapeableImageView icon;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout. It is resolved like any other
   * child.
   */
  @NonNull
  public final ConstraintLayout noDataItem;

  @NonNull
  public final TextView tvNoDataTitle;

  /**
   * Bound from R.id.tv_title, while tvNoDataTitle comes from R.id.tv_no_data_title. The two are
   * separate views.
   */
  @NonNull
  public final TextView title;

  public ItemFavoriteAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout btnAdd,
      @NonNull ShapeableImageView icon, @NonNull ConstraintLayout noDataItem,
      @NonNull TextView tvNoDataTitle, @NonNull TextView title) {
    this.root = rootView;
    this.container = container;
    this.btnAdd = btnAdd;
    this.icon = icon;
    this.noDataItem = noDataItem;
    this.tvNoDataTitle = tvNoDataTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFavoriteAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root that bind needs. parent
    // contributes only layout params.
    View root = inflater.inflate(R.layout.pf_item_favorite_add, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException immediately.
      // Because container is taken directly, it never sets id and never appears in the
      // missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.btn_add;
      RelativeLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.no_data_item;
      ConstraintLayout noDataItem = ViewBindings.findChildViewById(rootView, id);
      if (noDataItem == null) {
        break missingId;
      }

      id = R.id.tv_no_data_title;
      TextView tvNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time here, and container and root end up as the same instance.
      return new ItemFavoriteAddBinding((ConstraintLayout) rootView, container, btnAdd, icon,
          noDataItem, tvNoDataTitle, title);
    }
    // For example, if btn_add, icon and no_data_item resolve but tv_no_data_title does not, id is
    // R.id.tv_no_data_title and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
