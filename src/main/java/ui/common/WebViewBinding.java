/*
 * Binds a web page screen: a title bar with a left image button, a right text button and a title,
 * stacked in a LinearLayout with an ObservableWebView. The three bar ids match those of
 * ActionBarBinding, yet this class finds them itself instead of nesting that binding. inflate
 * creates the layout detached and can add it to parent. bind checks the four ids in order and
 * throws naming the first missing one.
 */
package ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.R;
import com.dorrimex.android.common.widget.ObservableWebView;

public final class WebViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Shares the id left_action_button with the other app bar bindings.
   */
  public final AppCompatImageView leftActionButton;

  public final TextView rightActionButton;

  /**
   * Bound to tv_action_title.
   */
  public final TextView titleText;

  public final ObservableWebView webView;

  public WebViewBinding(LinearLayout rootView,
      AppCompatImageView leftActionButton, TextView rightActionButton,
      TextView titleText, ObservableWebView webView) {
    this.rootView = rootView;
    this.leftActionButton = leftActionButton;
    this.rightActionButton = rightActionButton;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scw_fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WebViewBinding.bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.left_action_button;
      AppCompatImageView leftActionButton = ViewBindings.findChildViewById(rootView, id);
      if (leftActionButton == null) {
        break missingId;
      }

      id = R.id.right_action_button;
      TextView rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Searched last, so a missing web view is reported only when all three bar views exist.
      id = R.id.web_view;
      ObservableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast follows all the lookups, so a wrong root type surfaces only once the
      // children are found.
      return new WebViewBinding((LinearLayout) rootView, leftActionButton, rightActionButton, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
