/*
 * Binds the media preview screen: a ViewPager2 of pages, a page counter text, and download and
 * exit buttons wrapped in FrameLayouts, all under a ConstraintLayout root. The one-argument
 * inflate builds a detached hierarchy with no parent, while the three-argument form can also
 * attach it. Both delegate to bind, which checks the four ids in order and stops at the first
 * absent one.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrimex.android.common.R;

public final class MediaPreviewActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Bound as a FrameLayout rather than a Button; the same holds for btnExit.
   */
  public final FrameLayout btnDownload;

  public final FrameLayout btnExit;

  public final TextView pageCount;

  public final ViewPager2 viewPager;

  public MediaPreviewActivityBinding(ConstraintLayout rootView,
      FrameLayout btnDownload, FrameLayout btnExit,
      TextView pageCount, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnExit = btnExit;
    this.pageCount = pageCount;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MediaPreviewActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent. Passing attachToParent
    // false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  public static MediaPreviewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scw_media_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MediaPreviewActivityBinding.bind(root);
  }

  public static MediaPreviewActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnDownload;
      FrameLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnExit;
      FrameLayout btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.pageCount;
      TextView pageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after every child lookup has succeeded.
      return new MediaPreviewActivityBinding((ConstraintLayout) rootView, btnDownload, btnExit, pageCount, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
