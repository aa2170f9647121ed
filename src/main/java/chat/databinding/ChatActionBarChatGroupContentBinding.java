/*
 * Holds direct references to the child views of a ChatActionBarChatGroupContent action bar, so
 * callers need not look them up by id. The static bind method finds each child under the given
 * root in a fixed order. It stops at the first absent child and reports that child's resource name
 * in a NullPointerException. Otherwise it casts the root and passes every view to the constructor.
 * The instance keeps nothing beyond these final references, so a binding stays tied to the one
 * view tree it was built from.
 */
package chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.chat.widget.ChatActionBarChatGroupContent;
import com.dorrimex.chat.R;

public final class ChatActionBarChatGroupContentBinding implements ViewBinding {
  @NonNull
  public final ChatActionBarChatGroupContent rootView;

  @NonNull
  public final AppCompatImageView addUser;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final TextView name;

  public ChatActionBarChatGroupContentBinding(@NonNull ChatActionBarChatGroupContent rootView,
      @NonNull AppCompatImageView addUser, @NonNull ShapeableImageView avatar,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView menu, @NonNull TextView name) {
    this.rootView = rootView;
    this.addUser = addUser;
    this.avatar = avatar;
    this.icon = icon;
    this.menu = menu;
    this.name = name;
  }

  @Override
  @NonNull
  public ChatActionBarChatGroupContent getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActionBarChatGroupContentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that
    // failed; if avatar is absent, for example, the message names R.id.avatar and not addUser.
    missingId: {
      id = R.id.addUser;
      AppCompatImageView addUser = ViewBindings.findChildViewById(rootView, id);
      if (addUser == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu;
      AppCompatImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ChatActionBarChatGroupContentBinding((ChatActionBarChatGroupContent) rootView,
          addUser, avatar, icon, menu, name);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
