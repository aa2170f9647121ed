/*
 * Binds the ChatActionBarRed title bar to its three children, btn, icon and title, through the
 * static bind method, which looks each one up by id in that order. The first child not found ends
 * binding with a NullPointerException naming that id; when all three are present, the root is cast
 * and the binding is returned.
 */
package chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.chat.widget.ChatActionBarRed;
import com.dorrimex.chat.R;

public final class ChatActionBarRedBinding implements ViewBinding {
  @NonNull
  public final ChatActionBarRed rootView;

  @NonNull
  public final AppCompatImageView btn;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  public ChatActionBarRedBinding(@NonNull ChatActionBarRed rootView,
      @NonNull AppCompatImageView btn, @NonNull AppCompatImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ChatActionBarRed getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActionBarRedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn;
      AppCompatImageView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChatActionBarRedBinding((ChatActionBarRed) rootView, btn, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
