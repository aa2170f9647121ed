/*
 * Binds a layout whose root is a ScrollView and that holds a country code picker and a phone input
 * to typed fields. inflate inflates the layout detached, attaches it when asked, and passes the
 * root to bind. bind looks up fifteen child views by id in a fixed order and casts the root once
 * more for scrollView. The first null lookup throws a NullPointerException that names its
 * resource; otherwise all views go into the constructor. Several of these ids are the same
 * literals PasswordLoginBinding looks up, though the helpText lookup uses a different id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class PhoneSignupBinding implements ViewBinding {
  public final ScrollView rootView;

  public final ShapeableImageView avatarImage;

  public final ConstraintLayout contentLayout;

  public final CountryCodePicker countryCodePicker;

  public final AppCompatImageView closeImage;

  public final TextView footerText;

  public final FrameLayout progressContainer;

  public final LinearLayout formLayout;

  public final AppCompatImageView logoImage;

  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final TextView subtitleText;

  public final TextView hintText;

  public final TextView helpText;

  public final AppCompatEditText phoneInput;

  public final TextView titleText;

  public final ScrollView scrollView;

  /**
   * hintText is the last parameter, after scrollView, which matches where bind finds it; the order
   * differs from the field order, so callers must follow this signature.
   */
  public PhoneSignupBinding(ScrollView rootView, TextView footerText, TextView helpText,
      AppCompatImageView closeImage, TextView subtitleText, CountryCodePicker countryCodePicker,
      AppCompatEditText phoneInput, ShapeableImageView avatarImage,
      AppCompatImageView logoImage, TextView titleText, ConstraintLayout contentLayout,
      LinearLayout formLayout, FrameLayout progressContainer, Guideline endGuideline,
      Guideline startGuideline, ScrollView scrollView, TextView hintText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.countryCodePicker = countryCodePicker;
    this.closeImage = closeImage;
    this.footerText = footerText;
    this.progressContainer = progressContainer;
    this.formLayout = formLayout;
    this.logoImage = logoImage;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.helpText = helpText;
    this.phoneInput = phoneInput;
    this.titleText = titleText;
    this.scrollView = scrollView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static PhoneSignupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps root as the inflated ScrollView;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131493012, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so a view found with the wrong class throws ClassCastException
   * at its assignment rather than the missing-view exception.
   */
  public static PhoneSignupBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception
    int id;
    missingId: {
      // Each step overwrites id before looking up its view, so the message names the first view
      // that is missing; if footerText is absent, no later view is checked.
      id = 2131296508;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296524;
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

      // The picker comes from a third-party widget library; the layout must declare that class or
      // a subclass under this id, or the cast fails.
      id = 2131296658;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      // phoneInput must be an AppCompatEditText or a subclass, for the same reason.
      id = 2131296729;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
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

      // formLayout is the only LinearLayout in this binding, so the view with this id must be one,
      // or a subclass.
      id = 2131296987;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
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

      id = 2131297293;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root is cast here, before the hintText lookup, so a root that is not a ScrollView
      // throws ClassCastException even when hintText is also missing.
      ScrollView scrollView = (ScrollView) rootView;

      // The final lookup; if it returns null, id still holds this value when the throw runs.
      id = 2131297615;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // rootView and scrollView end up as the same object, since both come from the same root
      // view.
      return new PhoneSignupBinding((ScrollView) rootView, footerText, helpText, closeImage,
          subtitleText, countryCodePicker, phoneInput, avatarImage, logoImage, titleText,
          contentLayout, formLayout, progressContainer, endGuideline, startGuideline, scrollView,
          hintText);
    }
    // Reached only by a break, with id holding the failed lookup, so the resource name in the
    // message points to the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
