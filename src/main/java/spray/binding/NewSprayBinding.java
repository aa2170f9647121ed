/*
 * Gives typed, immutable references to the views of the spr_fragment_new_spray layout. This
 * includes paired horizontal and vertical buttons, ConstraintLayout Groups, media and link preview
 * widgets, an editable post field and a set of views whose ids carry the unavailable prefix.
 * inflate builds the tree and passes its root to bind. bind checks each required id in a fixed
 * order and either returns a fully populated binding or throws on the first missing one. No partly
 * filled binding is ever returned.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.common.widget.UrlPreview;
import com.dorrimex.android.spray.R;
import com.dorrimex.android.spray.ui.newspray.widget.MediaPreview;

/**
 * Fields map to layout ids one to one. Adding a view means adding a field, a constructor
 * parameter, a lookup in bind and a constructor argument, each in matching position.
 */
public final class NewSprayBinding implements ViewBinding {
  /**
   * This is the same view that bind receives, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The booking-code, gallery and news buttons each exist as separate horizontal and vertical
   * views with their own ids. Both copies are looked up, so the layout must contain both.
   */
  @NonNull
  public final AppCompatImageView btnBookingCodeHorizontal;

  @NonNull
  public final AppCompatImageView btnBookingCodeVertical;

  /**
   * A ConstraintLayout Group lists other views by id instead of containing them. bind finds it by
   * its own id like any other child, and visibility set on the Group is applied to the views it
   * references.
   */
  @NonNull
  public final Group btnBookingVerticalGroup;

  @NonNull
  public final AppCompatImageView btnGalleryHorizontal;

  @NonNull
  public final AppCompatImageView btnGalleryVertical;

  @NonNull
  public final Group btnGalleryVerticalGroup;

  @NonNull
  public final AppCompatImageView btnNewsHorizontal;

  @NonNull
  public final AppCompatImageView btnNewsVertical;

  @NonNull
  public final Group btnNewsVerticalGroup;

  /**
   * The dividers are bound as plain View, so the lookup accepts any view class at these ids and
   * can fail only when the id is absent.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * groupHorizontal and groupVertical are further Groups. Changing their visibility changes every
   * view each one references in a single call.
   */
  @NonNull
  public final Group groupHorizontal;

  @NonNull
  public final Group groupVertical;

  @NonNull
  public final AppCompatImageView imgUnavailable;

  /**
   * mediaContainer is a nested ConstraintLayout separate from rootView. It is found by id like the
   * other children and is not cast the way the root is.
   */
  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final MediaPreview mediaPreview;

  @NonNull
  public final ShapeableImageView photoAvatar;

  @NonNull
  public final AppCompatImageView postIcon;

  @NonNull
  public final TextView postText;

  @NonNull
  public final LinearLayout postVisibility;

  @NonNull
  public final AppCompatImageView resprayCancel;

  @NonNull
  public final RecyclerView rvMultipleMedia;

  @NonNull
  public final RecyclerView rvRespray;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView toolbarCancel;

  @NonNull
  public final TextView toolbarPost;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtAddPhotoVideo;

  @NonNull
  public final TextView txtBookingCode;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNewsFromSporty;

  /**
   * txtPost is an EditText, unlike the txt fields declared as TextView. Callers therefore get the
   * editable text API on it without casting.
   */
  @NonNull
  public final EditText txtPost;

  @NonNull
  public final TextView txtUnavailableDescription;

  @NonNull
  public final TextView txtUnavailableTitle;

  @NonNull
  public final AppCompatImageView unavailableCancel;

  @NonNull
  public final UrlPreview urlPreview;

  /**
   * viewUnavailable is bound independently of the other views with the unavailable prefix. The
   * binding does not record any parent-child relation among them.
   */
  @NonNull
  public final ConstraintLayout viewUnavailable;

  /**
   * Every parameter is stored as given, with no checks. bind is the path that confirms each view
   * exists and has the declared class before it calls this constructor.
   */
  public NewSprayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBookingCodeHorizontal,
      @NonNull AppCompatImageView btnBookingCodeVertical, @NonNull Group btnBookingVerticalGroup,
      @NonNull AppCompatImageView btnGalleryHorizontal, @NonNull AppCompatImageView btnGalleryVertical,
      @NonNull Group btnGalleryVerticalGroup, @NonNull AppCompatImageView btnNewsHorizontal,
      @NonNull AppCompatImageView btnNewsVertical, @NonNull Group btnNewsVerticalGroup,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull Group groupHorizontal, @NonNull Group groupVertical,
      @NonNull AppCompatImageView imgUnavailable, @NonNull ConstraintLayout mediaContainer,
      @NonNull MediaPreview mediaPreview, @NonNull ShapeableImageView photoAvatar,
      @NonNull AppCompatImageView postIcon, @NonNull TextView postText,
      @NonNull LinearLayout postVisibility, @NonNull AppCompatImageView resprayCancel,
      @NonNull RecyclerView rvMultipleMedia, @NonNull RecyclerView rvRespray,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView toolbarCancel, @NonNull TextView toolbarPost,
      @NonNull TextView toolbarTitle, @NonNull TextView txtAddPhotoVideo,
      @NonNull TextView txtBookingCode, @NonNull TextView txtName,
      @NonNull TextView txtNewsFromSporty, @NonNull EditText txtPost,
      @NonNull TextView txtUnavailableDescription, @NonNull TextView txtUnavailableTitle,
      @NonNull AppCompatImageView unavailableCancel, @NonNull UrlPreview urlPreview,
      @NonNull ConstraintLayout viewUnavailable) {
    this.rootView = rootView;
    this.btnBookingCodeHorizontal = btnBookingCodeHorizontal;
    this.btnBookingCodeVertical = btnBookingCodeVertical;
    this.btnBookingVerticalGroup = btnBookingVerticalGroup;
    this.btnGalleryHorizontal = btnGalleryHorizontal;
    this.btnGalleryVertical = btnGalleryVertical;
    this.btnGalleryVerticalGroup = btnGalleryVerticalGroup;
    this.btnNewsHorizontal = btnNewsHorizontal;
    this.btnNewsVertical = btnNewsVertical;
    this.btnNewsVerticalGroup = btnNewsVerticalGroup;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.groupHorizontal = groupHorizontal;
    this.groupVertical = groupVertical;
    this.imgUnavailable = imgUnavailable;
    this.mediaContainer = mediaContainer;
    this.mediaPreview = mediaPreview;
    this.photoAvatar = photoAvatar;
    this.postIcon = postIcon;
    this.postText = postText;
    this.postVisibility = postVisibility;
    this.resprayCancel = resprayCancel;
    this.rvMultipleMedia = rvMultipleMedia;
    this.rvRespray = rvRespray;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarCancel = toolbarCancel;
    this.toolbarPost = toolbarPost;
    this.toolbarTitle = toolbarTitle;
    this.txtAddPhotoVideo = txtAddPhotoVideo;
    this.txtBookingCode = txtBookingCode;
    this.txtName = txtName;
    this.txtNewsFromSporty = txtNewsFromSporty;
    this.txtPost = txtPost;
    this.txtUnavailableDescription = txtUnavailableDescription;
    this.txtUnavailableTitle = txtUnavailableTitle;
    this.unavailableCancel = unavailableCancel;
    this.urlPreview = urlPreview;
    this.viewUnavailable = viewUnavailable;
  }

  /**
   * Returns the root narrowed to ConstraintLayout. That is the view a caller places on screen
   * after inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSprayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind, while parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.spr_fragment_new_spray, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any existing tree whose root is a ConstraintLayout containing every id below,
   * not only on trees built by inflate.
   */
  @NonNull
  public static NewSprayBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out here. Control then skips the constructor call and
    // reaches the error report with id still set.
    missingId: {
      id = R.id.btn_booking_code_horizontal;
      // findChildViewById is generic in its return type, so the assignment casts the result. A
      // view of a different class at this id raises ClassCastException rather than the
      // missing-view error.
      AppCompatImageView btnBookingCodeHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingCodeHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_booking_code_vertical;
      AppCompatImageView btnBookingCodeVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingCodeVertical == null) {
        break missingId;
      }

      id = R.id.btn_booking_vertical_group;
      Group btnBookingVerticalGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingVerticalGroup == null) {
        break missingId;
      }

      id = R.id.btn_gallery_horizontal;
      AppCompatImageView btnGalleryHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_gallery_vertical;
      AppCompatImageView btnGalleryVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryVertical == null) {
        break missingId;
      }

      id = R.id.btn_gallery_vertical_group;
      Group btnGalleryVerticalGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryVerticalGroup == null) {
        break missingId;
      }

      id = R.id.btn_news_horizontal;
      AppCompatImageView btnNewsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (btnNewsHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_news_vertical;
      AppCompatImageView btnNewsVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnNewsVertical == null) {
        break missingId;
      }

      id = R.id.btn_news_vertical_group;
      Group btnNewsVerticalGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnNewsVerticalGroup == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // A View-typed lookup can fail only on absence, never on class.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.group_horizontal;
      Group groupHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (groupHorizontal == null) {
        break missingId;
      }

      id = R.id.group_vertical;
      Group groupVertical = ViewBindings.findChildViewById(rootView, id);
      if (groupVertical == null) {
        break missingId;
      }

      id = R.id.img_unavailable;
      AppCompatImageView imgUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (imgUnavailable == null) {
        break missingId;
      }

      id = R.id.media_container;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.media_preview;
      // MediaPreview and UrlPreview are project view classes. The layout must declare exactly
      // those classes, or a subclass, at these ids.
      MediaPreview mediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreview == null) {
        break missingId;
      }

      id = R.id.photo_avatar;
      ShapeableImageView photoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (photoAvatar == null) {
        break missingId;
      }

      id = R.id.post_icon;
      AppCompatImageView postIcon = ViewBindings.findChildViewById(rootView, id);
      if (postIcon == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.post_visibility;
      LinearLayout postVisibility = ViewBindings.findChildViewById(rootView, id);
      if (postVisibility == null) {
        break missingId;
      }

      id = R.id.respray_cancel;
      AppCompatImageView resprayCancel = ViewBindings.findChildViewById(rootView, id);
      if (resprayCancel == null) {
        break missingId;
      }

      id = R.id.rv_multiple_media;
      RecyclerView rvMultipleMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMultipleMedia == null) {
        break missingId;
      }

      id = R.id.rv_respray;
      RecyclerView rvRespray = ViewBindings.findChildViewById(rootView, id);
      if (rvRespray == null) {
        break missingId;
      }

      // This id is written scrollView, not in underscore form. The constant has to match the
      // layout's id attribute exactly for the lookup to succeed.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The ids toolbar, toolbar_cancel and toolbar_title also appear in other bindings. Each
      // lookup searches only under this rootView, so a shared id in another layout does not
      // interfere.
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

      id = R.id.toolbar_post;
      TextView toolbarPost = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPost == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_add_photo_video;
      TextView txtAddPhotoVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtAddPhotoVideo == null) {
        break missingId;
      }

      id = R.id.txt_booking_code;
      TextView txtBookingCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBookingCode == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_news_from_sporty;
      TextView txtNewsFromSporty = ViewBindings.findChildViewById(rootView, id);
      if (txtNewsFromSporty == null) {
        break missingId;
      }

      id = R.id.txt_post;
      // The declared class here is EditText, so a plain TextView at txt_post would fail the cast
      // even though the id exists.
      EditText txtPost = ViewBindings.findChildViewById(rootView, id);
      if (txtPost == null) {
        break missingId;
      }

      id = R.id.txt_unavailable_description;
      TextView txtUnavailableDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtUnavailableDescription == null) {
        break missingId;
      }

      id = R.id.txt_unavailable_title;
      TextView txtUnavailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUnavailableTitle == null) {
        break missingId;
      }

      id = R.id.unavailable_cancel;
      AppCompatImageView unavailableCancel = ViewBindings.findChildViewById(rootView, id);
      if (unavailableCancel == null) {
        break missingId;
      }

      id = R.id.url_preview;
      UrlPreview urlPreview = ViewBindings.findChildViewById(rootView, id);
      if (urlPreview == null) {
        break missingId;
      }

      id = R.id.view_unavailable;
      // This is the last check. Only after it passes is an object created, so callers never see a
      // binding with some fields unset.
      ConstraintLayout viewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (viewUnavailable == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order. Many neighbours share
      // AppCompatImageView, TextView or Group, so swapping two of them would still compile and
      // silently bind the wrong view to a field.
      return new NewSprayBinding((ConstraintLayout) rootView, btnBookingCodeHorizontal,
          btnBookingCodeVertical, btnBookingVerticalGroup, btnGalleryHorizontal,
          btnGalleryVertical, btnGalleryVerticalGroup, btnNewsHorizontal, btnNewsVertical,
          btnNewsVerticalGroup, divider1, divider2, divider3, groupHorizontal, groupVertical,
          imgUnavailable, mediaContainer, mediaPreview, photoAvatar, postIcon, postText,
          postVisibility, resprayCancel, rvMultipleMedia, rvRespray, scrollView, toolbar,
          toolbarCancel, toolbarPost, toolbarTitle, txtAddPhotoVideo, txtBookingCode, txtName,
          txtNewsFromSporty, txtPost, txtUnavailableDescription, txtUnavailableTitle,
          unavailableCancel, urlPreview, viewUnavailable);
    }
    // Only the first missing id is reported. For example, if every lookup through divider_2
    // succeeds and divider_3 is absent, id is R.id.divider_3 and the message ends in
    // :id/divider_3. Any later missing ids stay hidden until the earlier ones exist.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate delegates to bind, so callers of either method receive this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
