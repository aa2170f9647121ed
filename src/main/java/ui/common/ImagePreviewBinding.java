/*
 * Holds a zoomable PhotoView and a placeholder image inside a RelativeLayout for an image preview.
 * inflate builds the layout detached, optionally adds it to parent, and hands it to bind. bind
 * requires both children and throws naming the first one that is absent.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrimex.android.common.R;

public final class ImagePreviewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Bound to the id imageView; PhotoView adds pinch zoom to an ImageView.
   */
  public final PhotoView imageView;

  /**
   * Bound to img_spray_placeholder, so the field name does not match its id.
   */
  public final AppCompatImageView placeholder;

  public ImagePreviewBinding(RelativeLayout rootView, PhotoView imageView,
      AppCompatImageView placeholder) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.placeholder = placeholder;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImagePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scw_fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImagePreviewBinding.bind(root);
  }

  public static ImagePreviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Searched only after imageView was found, so if both are missing the error names imageView.
      id = R.id.img_spray_placeholder;
      AppCompatImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new ImagePreviewBinding((RelativeLayout) rootView, imageView, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
