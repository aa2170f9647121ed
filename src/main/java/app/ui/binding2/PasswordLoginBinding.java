/*
 * Binds a layout whose root is a ScrollView and whose children include a PasswordEditText to typed
 * fields. inflate inflates the layout detached, attaches it when asked, and passes the root to
 * bind. bind looks up twelve child views by id in a fixed order. It stops at the first missing
 * view with a NullPointerException that names it, and otherwise builds the binding, reusing the
 * root as both rootView and scrollView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.common.widget.PasswordEditText;

public final class PasswordLoginBinding implements ViewBinding {
  public final ScrollView rootView;

  public final ShapeableImageView avatarImage;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView closeImage;

  public final TextView footerText;

  public final FrameLayout progressContainer;

  public final AppCompatImageView logoImage;

  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final TextView subtitleText;

  public final TextView helpText;

  public final TextView titleText;

  public final PasswordEditText passwordInput;

  public final ScrollView scrollView;

  /**
   * Parameter order matches bind's lookup order and ends with scrollView, which differs from the
   * field order, so adding a view means keeping the constructor, the call in bind, and the fields
   * consistent.
   */
  public PasswordLoginBinding(ScrollView rootView, TextView footerText, TextView helpText,
      AppCompatImageView closeImage, TextView subtitleText, PasswordEditText passwordInput,
      ShapeableImageView avatarImage, AppCompatImageView logoImage, TextView titleText,
      ConstraintLayout contentLayout, FrameLayout progressContainer, Guideline endGuideline,
      Guideline startGuideline, ScrollView scrollView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.footerText = footerText;
    this.progressContainer = progressContainer;
    this.logoImage = logoImage;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.subtitleText = subtitleText;
    this.helpText = helpText;
    this.titleText = titleText;
    this.passwordInput = passwordInput;
    this.scrollView = scrollView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This class has no overload without a parent, so every caller passes the parent and the attach
   * flag.
   */
  public static PasswordLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps root pointing at the inflated ScrollView
    // rather than at parent; a null parent works only when attachToParent is false.
    View root = inflater.inflate(2131493008, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is also a type check: findChildViewById is generic, so if a view with the id has a
   * different class, the assignment throws ClassCastException instead of reporting a missing view.
   */
  public static PasswordLoginBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so the first missing view decides the message;
      // if footerText and helpText are both absent, only footerText's id is reported.
      id = 2131296508;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296516;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = 2131296541;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131296649;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // passwordInput has to be a PasswordEditText or a subclass in the layout, because the
      // generic lookup is cast to that type.
      id = 2131296752;
      PasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131296873;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296956;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131296968;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296976;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296993;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = 2131297005;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // This is the last child lookup; if it fails, id holds this value when control reaches the
      // throw.
      id = 2131297293;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // scrollView comes from casting the root, not from a child lookup, so it can never be
      // missing and refers to the same object as rootView.
      ScrollView scrollView = (ScrollView) rootView;

      // The constructor casts the root again; a root that is not a ScrollView has already failed
      // on the line above with ClassCastException.
      return new PasswordLoginBinding((ScrollView) rootView, footerText, helpText, closeImage,
          subtitleText, passwordInput, avatarImage, logoImage, titleText, contentLayout,
          progressContainer, endGuideline, startGuideline, scrollView);
    }
    // Reached only through a break, with id set to the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
