/*
 * Gives typed, immutable references to the views of the spr_fragment_add_news layout, so callers
 * do not have to look each one up. inflate builds the view tree and passes its root to bind. bind
 * finds the six required children by id and either returns a binding that holds all of them or
 * throws, naming the first id it could not find. getRoot returns the layout's ConstraintLayout
 * root.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.spray.R;

/**
 * The constructor only stores its arguments. The existence and type checks happen in bind, which
 * is how inflate creates instances.
 */
public final class AddNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView toolbarCancel;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtChoose;

  @NonNull
  public final Button txtSearch;

  public AddNewsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvNews,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView toolbarCancel,
      @NonNull TextView toolbarTitle, @NonNull TextView txtChoose, @NonNull Button txtSearch) {
    this.rootView = rootView;
    this.rvNews = rvNews;
    this.toolbar = toolbar;
    this.toolbarCancel = toolbarCancel;
    this.toolbarTitle = toolbarTitle;
    this.txtChoose = txtChoose;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params from the
    // parent without adding the view yet. It also makes inflate return the inflated root itself
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.spr_fragment_add_news, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error report below. The block never
    // ends normally, because its last step returns.
    missingId: {
      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_cancel;
      AppCompatImageView toolbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_choose;
      TextView txtChoose = ViewBindings.findChildViewById(rootView, id);
      if (txtChoose == null) {
        break missingId;
      }

      id = R.id.txt_search;
      Button txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. Any other root class fails here with a
      // ClassCastException.
      return new AddNewsBinding((ConstraintLayout) rootView, rvNews, toolbar, toolbarCancel,
          toolbarTitle, txtChoose, txtSearch);
    }
    // id still holds the lookup that failed. For example, if rv_news is found but toolbar is
    // absent, id is R.id.toolbar, and getResourceName turns it into a name ending in :id/toolbar
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
