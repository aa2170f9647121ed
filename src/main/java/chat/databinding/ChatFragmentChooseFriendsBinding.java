/*
 * Binds the friend picker screen, cht_fragment_choose_friends, to its toolbar with back and search
 * controls, a friends RecyclerView, add-friend and invite buttons, and an empty-state panel with
 * its text. inflate creates the layout, and bind gathers the eight views by id, failing with a
 * NullPointerException on the first absent one.
 */
package chat.databinding;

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

import com.dorrimex.chat.R;

public final class ChatFragmentChooseFriendsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFriend;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final RecyclerView friendsList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEmpty;

  /**
   * A nested ConstraintLayout found by R.id.view_empty; it is a separate view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout viewEmpty;

  public ChatFragmentChooseFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFriend, @NonNull AppCompatImageView btnBack, @NonNull Button btnInvite,
      @NonNull TextView btnSearch, @NonNull RecyclerView friendsList, @NonNull Toolbar toolbar,
      @NonNull TextView txtEmpty, @NonNull ConstraintLayout viewEmpty) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.btnBack = btnBack;
    this.btnInvite = btnInvite;
    this.btnSearch = btnSearch;
    this.friendsList = friendsList;
    this.toolbar = toolbar;
    this.txtEmpty = txtEmpty;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentChooseFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind then
    // searches and casts.
    View root = inflater.inflate(R.layout.cht_fragment_choose_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentChooseFriendsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_add_friend;
      Button btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The only lookup here whose id name does not match its field; renaming either the layout id
      // or this field has to keep R.id.rv_friends.
      id = R.id.rv_friends;
      RecyclerView friendsList = ViewBindings.findChildViewById(rootView, id);
      if (friendsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.view_empty;
      ConstraintLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is another type, and only after all eight lookups
      // have succeeded.
      return new ChatFragmentChooseFriendsBinding((ConstraintLayout) rootView, btnAddFriend, btnBack,
          btnInvite, btnSearch, friendsList, toolbar, txtEmpty, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
