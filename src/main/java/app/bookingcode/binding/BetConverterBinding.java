/*
 * Holds typed references to the views of the bet converter screen so callers reach them without
 * looking up IDs. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind finds each required child by ID and calls the constructor only when all nine are
 * present. The fields are final and set once, so a binding stays tied to the tree it was built
 * from, and getRoot returns that tree's top view for use as screen content.
 */
package app.bookingcode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.dorrimex.bookingcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BetConverterBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts whatever root it is given to ConstraintLayout, so
   * the layout's outer element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClearAll;

  @NonNull
  public final TextView btnConvert;

  @NonNull
  public final AppCompatEditText etBookingCode;

  @NonNull
  public final PowerSpinnerView spinnerConvertFrom;

  @NonNull
  public final PowerSpinnerView spinnerConvertTo;

  @NonNull
  public final PowerSpinnerView spinnerCountry;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView toolbarCancel;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the views without checking them; when the binding comes from bind, each one has already
   * been found, but direct callers must pass views from the same layout.
   */
  public BetConverterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClearAll,
      @NonNull TextView btnConvert, @NonNull AppCompatEditText etBookingCode,
      @NonNull PowerSpinnerView spinnerConvertFrom, @NonNull PowerSpinnerView spinnerConvertTo,
      @NonNull PowerSpinnerView spinnerCountry, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView toolbarCancel, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.btnConvert = btnConvert;
    this.etBookingCode = etBookingCode;
    this.spinnerConvertFrom = spinnerConvertFrom;
    this.spinnerConvertTo = spinnerConvertTo;
    this.spinnerCountry = spinnerCountry;
    this.toolbar = toolbar;
    this.toolbarCancel = toolbarCancel;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is still passed so the root gets layout
    // parameters from it, and attaching is done explicitly below. attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.sbc_activity_bet_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetConverterBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after any failed lookup the code past the labeled
    // block knows which ID to report.
    int id;
    // The first missing view breaks out of this block, and the return inside runs only when all
    // nine lookups succeed; if two views are missing, the one looked up first is reported.
    missingId: {
      id = R.id.btn_clear_all;
      AppCompatImageView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btn_convert;
      TextView btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.et_booking_code;
      AppCompatEditText etBookingCode = ViewBindings.findChildViewById(rootView, id);
      if (etBookingCode == null) {
        break missingId;
      }

      id = R.id.spinner_convert_from;
      PowerSpinnerView spinnerConvertFrom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConvertFrom == null) {
        break missingId;
      }

      id = R.id.spinner_convert_to;
      PowerSpinnerView spinnerConvertTo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConvertTo == null) {
        break missingId;
      }

      id = R.id.spinner_country;
      PowerSpinnerView spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new BetConverterBinding((ConstraintLayout) rootView, btnClearAll, btnConvert,
          etBookingCode, spinnerConvertFrom, spinnerConvertTo, spinnerCountry, toolbar,
          toolbarCancel, toolbarTitle);
    }
    // getResourceName turns the numeric ID into a readable name such as one ending in
    // id/btn_clear_all, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
