/*
 * Binds the group photo picker screen, cht_fragment_choose_group_photo, to its toolbar and back
 * button, camera and gallery text buttons, the images RecyclerView and a Guideline. bind finds the
 * six views by id, in order, under the given root and throws a NullPointerException naming the
 * first one absent. inflate creates the layout, attaches it if asked and delegates to bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.chat.R;

public final class ChatFragmentChooseGroupPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextView btnCamera;

  @NonNull
  public final TextView btnGallery;

  /**
   * Resolved from R.id.rv_images and not from an id matching the field name.
   */
  @NonNull
  public final RecyclerView imagesList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Resolved from R.id.vertical_guideline_50; a Guideline is a ConstraintLayout helper that
   * positions other views and draws nothing, yet bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  public ChatFragmentChooseGroupPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull TextView btnCamera,
      @NonNull TextView btnGallery, @NonNull RecyclerView imagesList, @NonNull Toolbar toolbar,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.imagesList = imagesList;
    this.toolbar = toolbar;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentChooseGroupPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs for its
    // ConstraintLayout cast; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.cht_fragment_choose_group_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentChooseGroupPhotoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      TextView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The Guideline lookup goes through the same findChildViewById path as ordinary views, so a
      // layout that drops this guideline fails binding just as a missing button would.
      id = R.id.vertical_guideline_50;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new ChatFragmentChooseGroupPhotoBinding((ConstraintLayout) rootView, btnBack, btnCamera,
          btnGallery, imagesList, toolbar, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
