/*
 * Binds the group settings screen, cht_fragment_group_settings, to its views: the toolbar and back
 * button, the group photo with its change-photo text and a more icon, the group name and members
 * rows, the name text with its placeholder, and three delimiter views. inflate creates the layout
 * and hands the root to bind, which resolves twelve child views by id in a fixed order. The first
 * id not found ends the lookup with a NullPointerException carrying that id's resource name. The
 * constructor therefore runs only when every view exists and the root is a ConstraintLayout.
 */
package chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.chat.R;

public final class ChatFragmentGroupSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextView btnChangePhoto;

  /**
   * groupMembers and groupName are nested ConstraintLayouts; findChildViewById searches the whole
   * subtree under the root, so views inside these rows can still be found from the root.
   */
  @NonNull
  public final ConstraintLayout groupMembers;

  @NonNull
  public final ConstraintLayout groupName;

  @NonNull
  public final ShapeableImageView imgGroupPhoto;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtGroupName;

  /**
   * txtGroupName and txtGroupNamePlaceholder are both bound unconditionally, so the layout must
   * contain both ids for bind to succeed.
   */
  @NonNull
  public final TextView txtGroupNamePlaceholder;

  /**
   * The three delimiter views are plain Views looked up last, in the order first, second, third; a
   * layout missing one of them reports that delimiter's id only after all earlier views were
   * found.
   */
  @NonNull
  public final View viewDelimiterFirst;

  @NonNull
  public final View viewDelimiterSecond;

  @NonNull
  public final View viewDelimiterThird;

  public ChatFragmentGroupSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull TextView btnChangePhoto,
      @NonNull ConstraintLayout groupMembers, @NonNull ConstraintLayout groupName,
      @NonNull ShapeableImageView imgGroupPhoto, @NonNull AppCompatImageView imgMore,
      @NonNull Toolbar toolbar, @NonNull TextView txtGroupName,
      @NonNull TextView txtGroupNamePlaceholder, @NonNull View viewDelimiterFirst,
      @NonNull View viewDelimiterSecond, @NonNull View viewDelimiterThird) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangePhoto = btnChangePhoto;
    this.groupMembers = groupMembers;
    this.groupName = groupName;
    this.imgGroupPhoto = imgGroupPhoto;
    this.imgMore = imgMore;
    this.toolbar = toolbar;
    this.txtGroupName = txtGroupName;
    this.txtGroupNamePlaceholder = txtGroupNamePlaceholder;
    this.viewDelimiterFirst = viewDelimiterFirst;
    this.viewDelimiterSecond = viewDelimiterSecond;
    this.viewDelimiterThird = viewDelimiterThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation; attaching happens through
    // addView so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.cht_fragment_group_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentGroupSettingsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_change_photo;
      TextView btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.group_members;
      ConstraintLayout groupMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.group_name;
      ConstraintLayout groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.img_group_photo;
      // Typed as ShapeableImageView, so the view under R.id.img_group_photo must be that class or
      // a subclass; otherwise the assignment from the generic lookup throws ClassCastException.
      ShapeableImageView imgGroupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupPhoto == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_group_name;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txt_group_name_placeholder;
      TextView txtGroupNamePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupNamePlaceholder == null) {
        break missingId;
      }

      id = R.id.view_delimiter_first;
      View viewDelimiterFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewDelimiterFirst == null) {
        break missingId;
      }

      id = R.id.view_delimiter_second;
      View viewDelimiterSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewDelimiterSecond == null) {
        break missingId;
      }

      id = R.id.view_delimiter_third;
      View viewDelimiterThird = ViewBindings.findChildViewById(rootView, id);
      if (viewDelimiterThird == null) {
        break missingId;
      }

      return new ChatFragmentGroupSettingsBinding((ConstraintLayout) rootView, btnBack,
          btnChangePhoto, groupMembers, groupName, imgGroupPhoto, imgMore, toolbar, txtGroupName,
          txtGroupNamePlaceholder, viewDelimiterFirst, viewDelimiterSecond, viewDelimiterThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
