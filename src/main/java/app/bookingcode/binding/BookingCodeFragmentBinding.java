/*
 * Binds the booking code fragment layout to typed fields: three image buttons, two plain View
 * dividers, two Guidelines and a BookingCodePanel. inflate creates the layout inside an optional
 * parent and passes the root to bind. bind resolves all eight children by ID and fails fast with
 * the name of the first one it cannot find. Only a three-argument inflate exists, so callers
 * always decide on a parent and whether to attach.
 */
package app.bookingcode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorrimex.bookingcode.R;
import com.dorrimex.bookingcode.ui.BookingCodePanel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookingCodeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBookingCode;

  @NonNull
  public final AppCompatImageView btnGallery;

  @NonNull
  public final AppCompatImageView btnNews;

  /**
   * Typed as plain View, so any view type under the divider IDs satisfies the binding.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Guidelines are kept as fields even though they draw nothing, so code can move them, for
   * example by changing their percentage, after binding.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final BookingCodePanel panelBookingCode;

  public BookingCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBookingCode, @NonNull AppCompatImageView btnGallery,
      @NonNull AppCompatImageView btnNews, @NonNull View divider1, @NonNull View divider2,
      @NonNull Guideline guideline33, @NonNull Guideline guideline66,
      @NonNull BookingCodePanel panelBookingCode) {
    this.rootView = rootView;
    this.btnBookingCode = btnBookingCode;
    this.btnGallery = btnGallery;
    this.btnNews = btnNews;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guideline33 = guideline33;
    this.guideline66 = guideline66;
    this.panelBookingCode = panelBookingCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; when attachToParent is true the root is added to the
    // parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.sbc_fragment_booking_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error path with id still set to
    // the failed lookup, so all eight views must exist for a binding to be made.
    missingId: {
      id = R.id.btn_booking_code;
      AppCompatImageView btnBookingCode = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingCode == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      AppCompatImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_news;
      AppCompatImageView btnNews = ViewBindings.findChildViewById(rootView, id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.guideline_33;
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline_66;
      Guideline guideline66 = ViewBindings.findChildViewById(rootView, id);
      if (guideline66 == null) {
        break missingId;
      }

      id = R.id.panel_booking_code;
      // findChildViewById is generic, so if the view under this ID is not a BookingCodePanel, the
      // assignment throws ClassCastException instead of returning null.
      BookingCodePanel panelBookingCode = ViewBindings.findChildViewById(rootView, id);
      if (panelBookingCode == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's top element to be of that type.
      return new BookingCodeFragmentBinding((ConstraintLayout) rootView, btnBookingCode, btnGallery,
          btnNews, divider1, divider2, guideline33, guideline66, panelBookingCode);
    }
    // The numeric ID is turned into its resource name, so the message names the missing view
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
