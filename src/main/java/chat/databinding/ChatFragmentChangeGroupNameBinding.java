/*
 * Binds the rename-group screen, cht_fragment_change_group_name, to its toolbar, its back and
 * clear-text image buttons, its save button and the EditText holding the group name. Only the
 * three-argument inflate exists, so callers always state the parent and whether to attach. bind
 * checks the five ids in order and throws a NullPointerException with the resource name of the
 * first missing one. When all five are present, the root, which must be a ConstraintLayout, is
 * wrapped in a new binding.
 */
package chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.chat.R;

public final class ChatFragmentChangeGroupNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnRemoveTxt;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText txtGroupName;

  public ChatFragmentChangeGroupNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnRemoveTxt,
      @NonNull Button btnSave, @NonNull Toolbar toolbar, @NonNull EditText txtGroupName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRemoveTxt = btnRemoveTxt;
    this.btnSave = btnSave;
    this.toolbar = toolbar;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentChangeGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cht_fragment_change_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentChangeGroupNameBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    // Lookups run in the order btn_back, btn_remove_txt, btn_save, toolbar, txt_group_name, so
    // when several views are absent the message names whichever comes first in that order.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_remove_txt;
      AppCompatImageView btnRemoveTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveTxt == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_group_name;
      EditText txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      return new ChatFragmentChangeGroupNameBinding((ConstraintLayout) rootView, btnBack,
          btnRemoveTxt, btnSave, toolbar, txtGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
